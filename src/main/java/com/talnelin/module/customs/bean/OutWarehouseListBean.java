/*
 * One item of the list returned by CustomsApi.outWarehouseList; plain fields only.
 */
package com.talnelin.module.customs.bean;

/**
 * A waybill of an outbound order, with the plate it was loaded onto (null when not loaded).
 */
public class OutWarehouseListBean {
    public String pointsWaybillNumber;
    public String cardNumber;
}
