/*
 * Plain row data for one waybill awaiting signature, with the consignee's contact details.
 */
package com.talnelin.app.home.bean;

/**
 * 功能描述：待签收列表item
 */
public class ItemTobeSignedBean {

    public String consigneeAddr;
    public String consigneeTel;
    public String consigneeName;
    public String waybillNo;
}
