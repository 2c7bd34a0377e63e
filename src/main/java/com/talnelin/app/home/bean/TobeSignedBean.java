/*
 * Reply of queryTobeSignedDetail; unlike the other pages, its rows are ItemTobeSignedBean.
 */
package com.talnelin.app.home.bean;

import java.util.List;

/**
 * A page of records (rows) and the count of all of them (records).
 */
public class TobeSignedBean {
    public long records;
    public List<ItemTobeSignedBean> rows;
}
