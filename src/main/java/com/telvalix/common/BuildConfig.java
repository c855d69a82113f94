package com.telvalix.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.telvalix.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean isLog = false;
  public static final String httpUrl = "https://gateway.example";
  public static final String uploadUrl = "https://upload.example";
  @Deprecated
  public static final String APPLICATION_ID = "com.telvalix.common";
}
