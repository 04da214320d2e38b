package com.calnoto.mamafoodb;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.calnoto.mamafoodb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qq";
  public static final int VERSION_CODE = 205;
  public static final String VERSION_NAME = "2.0.5";
}
