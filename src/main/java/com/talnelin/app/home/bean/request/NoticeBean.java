/*
 * Body of getNotice: an author filter, a page number and a page size.
 */
package com.talnelin.app.home.bean.request;

/**
 * A page of an author's notices; pages start at 1.
 */
public class NoticeBean {
    public String author;
    public int page;
    public int pageSize;
}
