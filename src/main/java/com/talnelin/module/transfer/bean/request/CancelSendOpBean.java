/*
 * Body of a cancel-send save: the waybill and the chosen reason.
 */
package com.talnelin.module.transfer.bean.request;

/**
 * 撤销发出上传数据model
 */
public class CancelSendOpBean {

    public String waybillNo;
    public String cancelReason;
}
