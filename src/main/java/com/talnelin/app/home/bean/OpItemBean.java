/*
 * A plain holder for a menu operation; the three-argument constructor fills every field, and the
 * empty constructor leaves all of them null.
 */
package com.talnelin.app.home.bean;

/**
 * A menu operation; permissionUrl "AndroidUrl=/Group/Screen&..." names its screen.
 */
public class OpItemBean {
    public String permissionName;
    /**
     * Passed through AppOpUtil.getAndroidRouteUrl to pick the operation's icon.
     */
    public String permissionUrl;
    public String permissionCode;

    public OpItemBean() {
    }

    public OpItemBean(String permissionName, String permissionUrl, String permissionCode) {
        this.permissionName = permissionName;
        this.permissionUrl = permissionUrl;
        this.permissionCode = permissionCode;
    }
}
