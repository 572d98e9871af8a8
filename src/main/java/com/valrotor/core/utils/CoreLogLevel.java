/*
 * Only integer log-level constants, spaced ten apart from -10 for debug up to 30 for critical.
 */
package com.valrotor.core.utils;

public class CoreLogLevel {

    public static final int LIMA_LOG_DEBUG = -10;
    public static final int LIMA_LOG_INFO = 0;
    public static final int LIMA_LOG_WARNING = 10;
    public static final int LIMA_LOG_ERROR = 20;
    public static final int LIMA_LOG_CRITICAL = 30;

    public CoreLogLevel() {
    }
}
