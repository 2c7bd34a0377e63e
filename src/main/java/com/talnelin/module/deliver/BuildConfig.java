package com.talnelin.module.deliver;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.talnelin.module.deliver";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";
    public static final String BasePortalUrl = "url_name:https://portal.example/";
    public static final String YTO_UPDATE = "http://update.example:9093/";
    public static final String WAREHOUSE_APP_URL = "url_name:http://customs.example/";
    public static final String BaseOpUrl = "https://op.example/";
}
