/*
 * Plain public fields only; which of them are filled depends on whether the bag is scanned,
 * cancelled or reported.
 */
package com.talnelin.module.customs.bean.request;

/**
 * A bag (and waybill) scanned under a menu code, cancelled, or reported with an error reason.
 */
public class CustomsScanBean {
    public String bagNo;
    public String waybillNo;
    public String userMenuCode;
    public String userMenu;
    public String reasonCode;
}
