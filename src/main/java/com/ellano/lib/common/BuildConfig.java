package com.ellano.lib.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ellano.lib.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String DEBUG_LOG_AC = "/debug/debugLogAc";
  public static final String MINE_FG = "/user/mineFg";
  public static final String LOGIN_AC = "/user/loginAc";
  public static final String DEBUG_AC = "/debug/debugAc";
}
