/*
 * Key names for a share request: path is sent, and public_url is read back.
 */
package com.valrotor.core.request.corerequest;

public class ShareUrlCoreRequest {
    // Arguments
    public static final String SHARE_ARGUMENT_PATH = "path";

    // Returns
    public static final String SHARE_RETURN_PUBLIC_URL = "public_url";
}
