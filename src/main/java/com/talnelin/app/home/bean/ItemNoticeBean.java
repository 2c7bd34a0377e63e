/*
 * One notice from getNotice, shown by NoticeListAdapter as its title and creation time.
 */
package com.talnelin.app.home.bean;

public class ItemNoticeBean {
    public String title;
    public String detailUrl;
    public String createTime;
}
