/*
 * One loss-warning row, shown by LossWarningRecordAdapter in four columns.
 */
package com.talnelin.app.home.bean;

public class ItemLossWarningBean {
    public String waybillNo;
    public String clientName;
    public String exceptionReason;
    public String exceptionTime;
}
