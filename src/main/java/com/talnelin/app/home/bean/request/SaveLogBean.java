/*
 * Body of saveLog, naming the operation that was used and its code.
 */
package com.talnelin.app.home.bean.request;

/**
 * One use of a menu operation, for the usage log.
 */
public class SaveLogBean {
    public String operatorMenu;
    public String menuCode;
}
