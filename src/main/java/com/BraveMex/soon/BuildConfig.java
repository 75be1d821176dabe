package com.BraveMex.soon;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.BraveMex.soon";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.6";
  // Field from default config.
  public static final int VERSION_CODE = 106;
}
