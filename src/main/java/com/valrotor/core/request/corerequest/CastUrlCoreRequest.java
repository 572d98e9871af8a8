/*
 * Key names for a cast-URL request: path, hostname and mimetype are sent as arguments, and url is
 * read from the reply.
 */
package com.valrotor.core.request.corerequest;

public class CastUrlCoreRequest {
    // Arguments
    public static final java.lang.String CAST_URL_ARGUMENT_PATH = "path";
    public static final java.lang.String CAST_URL_ARGUMENT_HOSTNAME = "hostname";
    public static final java.lang.String CAST_URL_ARGUMENT_MIME_TYPE = "mimetype";

    // Returns
    public static final java.lang.String CAST_URL_RETURN_URL = "url";
}
