package com.dalmenex.lima.mobile;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalmenex.lima.mobile";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "classicShadow";
    public static final String FLAVOR_mode = "classic";
    public static final String FLAVOR_company = "shadow";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean FEATURE_SUBTITLE = true;
    public static final boolean FEATURE_MULTI_SELECT = false;
    public static final boolean FEATURE_PIN = false;
    public static final boolean FEATURE_STATUS = false;
    public static final String COMMIT = "738eabb";
    public static final boolean QA_MODE = false;
    public static final boolean SHOW_COMMIT = true;
}
