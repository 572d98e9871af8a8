package com.valrotor.core;

/**
 * What the native callSync returns: an error code (negative on failure) and the msgpack-encoded
 * result bytes, which may be null.
 */
public class CoreResponse {
    private final int errorCode;
    private final byte[] result;

    public CoreResponse(int errorCode, byte[] result) {
        this.errorCode = errorCode;
        this.result = result;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public byte[] getResult() {
        return result;
    }
}
