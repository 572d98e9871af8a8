package com.valrotor.core.rpc.boot.login;

import java.util.HashMap;
import java.util.Map;

/**
 * Login payload. CoreRequestManager sends the first element of msgpackRequest as it is for the
 * login command: a map of the account's login and password.
 */
public class LoginRequest {

    private final Object[] msgpackRequest;

    public LoginRequest(String username, String password) {
        Map<String, String> credentials = new HashMap<>();
        credentials.put("login", username);
        credentials.put("password", password);
        msgpackRequest = new Object[]{credentials};
    }

    public Object[] getMsgpackRequest() {
        return msgpackRequest;
    }
}
