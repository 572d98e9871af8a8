/*
 * Holds the integer status of a login attempt, with named constants for success (0) and each
 * negative failure code; the status can be set at construction or later through the setter.
 */
package com.valrotor.core.rpc.boot.login;

public class LoginResponse {

    public static final int LOGIN_OK = 0;
    public static final int LOGIN_ERROR_NO_CREDENTIALS = -1;
    public static final int LOGIN_ALREADY_LOGGED_IN = -114;
    public static final int LOGIN_NO_USER = -2;
    public static final int LOGIN_OUT_OF_MEMORY = -12;
    public static final int LOGIN_WRONG_PASSWORD = -13;
    public static final int LOGIN_NULL_RESPONSE = -3;
    public static final int LOGIN_WRONG_USERNAME = -10001;
    public final static int LOGIN_DEVICE_BLOCKED = -10016;
    public static final int LOGIN_UNABLE_TO_TALK_TO_AUTH_SERVER = -10002;
    public static final int LOGIN_CANCELED_BY_AUTH_SERVER = -125;

    /**
     * Starts at -1, the value of LOGIN_ERROR_NO_CREDENTIALS, so an instance built with the empty
     * constructor reports that code until a value is set.
     */
    private int loginStatusResponse = -1;

    public  LoginResponse(){

    }

    public LoginResponse(int loginStatusResponse){
        this.loginStatusResponse = loginStatusResponse;
    }


    public int getLoginStatusResponse() {
        return loginStatusResponse;
    }

    public void setLoginStatusResponse(int loginStatusResponse) {
        this.loginStatusResponse = loginStatusResponse;
    }
}
