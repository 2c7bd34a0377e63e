/*
 * The body shared by the five detail queries in HomeApi; any field a query does not use keeps its
 * default, 0 or null.
 */
package com.talnelin.app.home.bean.request;

/**
 * A page of records; delayLevel for loss warnings, statsCode (SIGN_01 signed, SIGN_02 sign failed)
 * for signed records.
 */
public class SignedDetailBean {
    public int currentPage;
    public int pageSize;
    public int delayLevel;
    public String statsCode;
}
