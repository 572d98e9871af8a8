package com.sylemex.shadow;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sylemex.shadow.beyond";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "classicProd";
  public static final int VERSION_CODE = 1210;
  public static final String VERSION_NAME = "1.2.10";
  public static final String FLAVOR_api = "classic";
  public static final String FLAVOR_mode = "prod";
  public static final boolean BETA = false;
  public static final boolean QA = false;
}
