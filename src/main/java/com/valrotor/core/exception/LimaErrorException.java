package com.valrotor.core.exception;

/**
 * A command the core refused or could not run, with the core's (negative) error code.
 */
public class LimaErrorException extends Exception {
    private final int code;

    public LimaErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
