/*
 * One bean serves both row kinds, so only the three fields of its own kind are set and the other
 * three stay null.
 */
package com.talnelin.app.home.bean;

/**
 * A home grid row: a common operation (permission*) or a notice (notice*).
 */
public class HomeOpNoticeItemBean {
    public String permissionName;
    public String permissionUrl;
    public String permissionCode;
    public String noticeTitle;
    public String noticeUrl;
    public String noticeCreateTime;
}
