package com.talnelin.module.system;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.talnelin.module.system";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final String BaseOpUrl = "https://op.example/";
  public static final String BasePortalUrl = "url_name:https://panel.example/";
  public static final String WAREHOUSE_APP_URL = "url_name:http://depot.example/";
  public static final String YTO_UPDATE = "http://updates.example:9093/";
}
