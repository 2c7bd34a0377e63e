/*
 * Fields read from the dwapp waybill query answer.
 */
package com.talnelin.module.transfer.bean;

/**
 * 按单号查询的快运单信息
 */
public class QueryWaybillInfoBean {

    public String transportModeName;//运输方式
    public String destinationName;//目的地
}
