/*
 * Plain order data: a waybill, the consignee's contact details, and cod and taxes amounts held as
 * doubles.
 */
package com.talnelin.app.home.bean;

/**
 * 功能描述：订单信息bean
 */
public class OrderInfoBean {
    public double cod;
    public String consigneeAddr;
    public String consigneeName;
    public String consigneeTel;
    public double taxes;

    public String waybillNo;
}
