/*
 * Reply of querySignedDetail for both statsCode values, SIGN_01 and SIGN_02.
 */
package com.talnelin.app.home.bean;

import java.util.List;

/**
 * A page of records (rows) and the count of all of them (records).
 */
public class SignSuccessFailBean {
    public long records;
    public List<ItemRecordBean> rows;
}
