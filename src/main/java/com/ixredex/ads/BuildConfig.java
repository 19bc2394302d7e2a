package com.ixredex.ads;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixredex.ads";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "admobsdk";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
