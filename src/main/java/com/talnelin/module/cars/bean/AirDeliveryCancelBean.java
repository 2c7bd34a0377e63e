/*
 * Body that CarsApi.airDeliveryCancel posts to undo one scanned sigtag's air operation.
 */
package com.talnelin.module.cars.bean;

public class AirDeliveryCancelBean {
    public String sigtag;
    public String statusCode;//	单据状态码（HKJH:航空交货 HKTH:航空提货）
}
