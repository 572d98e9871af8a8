/*
 * Holds a dissociate call's result code, set only by the constructor; named values are 0
 * (DISSOCIATE_OK) and -1 (DISSOCIATE_ERROR).
 */
package com.valrotor.core.rpc.boot.dissociate;

public class DissociateResponse {
    public static final int DISSOCIATE_OK = 0;
    public static final int DISSOCIATE_ERROR = -1;

    private int resultCode = DISSOCIATE_OK;

    public DissociateResponse(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
