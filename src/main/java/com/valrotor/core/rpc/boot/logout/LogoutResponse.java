package com.valrotor.core.rpc.boot.logout;

/**
 * Whether the logout command went through.
 */
public class LogoutResponse {

    private boolean loggedOut;

    public boolean getLoggedOut() {
        return loggedOut;
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }
}
