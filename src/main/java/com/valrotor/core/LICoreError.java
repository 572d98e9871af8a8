/*
 * Negative error codes to match against Core replies. Some share a value, such as OpenPathNotExist
 * and ShareLinkPathNotFound at -2, so the meaning depends on which command failed.
 */
package com.valrotor.core;

public class LICoreError {
    public static final int OpenPathNotExist = -2;
    public static final int ShareLinkNotAllowed = -1;
    public static final int ShareLinkPathNotFound = -2;
    public static final int ShareLinkNoLimaAvailable = -8301;
    public static final int ShareLinkNotPersisted = -8302;
    public static final int ShareLinkNoLimaOnline = -8303;
    public static final int ShareLinkLimaFailure = -8304;
    public static final int ShareLinkInvalidArgs = -22;
}
