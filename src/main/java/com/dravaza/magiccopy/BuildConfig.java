package com.dravaza.magiccopy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dravaza.magiccopy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.1.10";
  public static final String DATABASE_URL = "https://app-database.example";
}
