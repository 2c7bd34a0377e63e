/*
 * Request body for the loading and finished calls. Object fields left unset stay null.
 */
package com.talnelin.module.customs.bean.request;

/**
 * A waybill (pointsWaybillNumber) loaded onto a plate (cardNumber); the finish sends the plate alone.
 */
public class OutWarehouseLoadingBean {
    public String outWarehouseNumber;
    public String pointsWaybillNumber;
    public String cardNumber;
    public String macAddress;
}
