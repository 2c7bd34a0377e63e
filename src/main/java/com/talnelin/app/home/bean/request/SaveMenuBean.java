/*
 * Body of saveCommonMenu; appCode matches the one that the menu queries take.
 */
package com.talnelin.app.home.bean.request;

/**
 * The user's common operations: their codes, comma separated.
 */
public class SaveMenuBean {
    public String appCode;
    public String menuCodes;
}
