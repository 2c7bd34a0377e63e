/*
 * Plain request body: the waybill handed over, plus the courier's name and code.
 */
package com.talnelin.module.deliver.bean.request;

/**
 * Body of DeliverApi.deliverScanSaveData.
 */
public class DispatchRequestBean {
    public String waybillNo;
    public String courier;
    public String courierCode;
}
