package com.briraria.app;

/**
 * 自动生成的
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briraria.app";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "7.2";
  public static final int VERSION_CODE = 720;
}
