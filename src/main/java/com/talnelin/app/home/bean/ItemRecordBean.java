/*
 * Shared by several record pages, each filling the columns it needs; IncomeRecordAdapter shows
 * weight in the second column and SendRecordAdapter shows bag.
 */
package com.talnelin.app.home.bean;

/**
 * A row of the income, sent and signed records: waybill, its weight, bag or signer / reason, time.
 */
public class ItemRecordBean {
    public String waybillNo;
    public String weight;
    public String bag;
    public String signatory;
    public String causeOfFailure;
    public String opTime;
}
