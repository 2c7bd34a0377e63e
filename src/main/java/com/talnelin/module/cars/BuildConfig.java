package com.talnelin.module.cars;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.talnelin.module.cars";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final String BasePortalUrl = "url_name:https://web.example/";
  public static final String BaseOpUrl = "https://ops.example/";
  public static final String WAREHOUSE_APP_URL = "url_name:http://warehouse.example/";
  public static final String YTO_UPDATE = "http://upgrade.example:9093/";
}
