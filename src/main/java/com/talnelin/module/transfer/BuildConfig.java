package com.talnelin.module.transfer;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.talnelin.module.transfer";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";
    public static final String BaseOpUrl = "https://api-one.example/";
    public static final String BasePortalUrl = "url_name:https://web-two.example/";
    public static final String WAREHOUSE_APP_URL = "url_name:http://service-three.example/";
    public static final String YTO_UPDATE = "http://update-four.example:9093/";
}
