package com.ixredex.game.tictactoe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ixredex.game.tictactoe.free";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "freeLive";
  public static final int VERSION_CODE = 63;
  public static final String VERSION_NAME = "3.0.3";
  public static final String FLAVOR_market = "live";
  public static final String FLAVOR_pricing = "free";
  public static final Boolean PAID = false;
  public static final Boolean UNDERGROUND = false;
  public static final Boolean AMAZON = false;
  public static final Boolean GOOGLE = true;
}
