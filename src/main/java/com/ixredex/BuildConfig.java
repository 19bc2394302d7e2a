package com.ixredex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixredex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "freeGoogle";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  // Fields from product flavor: free
  public static final Boolean PAID = false;
  public static final String FLAVOR_pricing = "free";
  // Fields from product flavor: google
  public static final Boolean UNDERGROUND = false;
  public static final Boolean AMAZON = false;
  public static final Boolean GOOGLE = true;
  public static final String FLAVOR_market = "google";
}
