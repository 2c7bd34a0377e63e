/*
 * Request pairing an outbound order number with the scanningState filter for its waybill list.
 */
package com.talnelin.module.customs.bean.request;

public class OutWarehouseDetailBean {
    public String outWarehouseNumber;
    public int scanningState;
}
