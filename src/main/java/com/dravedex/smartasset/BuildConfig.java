package com.dravedex.smartasset;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravedex.smartasset";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.5.0";
  public static final String API_KEY = "YOUR_API_KEY";
}
