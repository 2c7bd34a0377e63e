/*
 * Request body that CarsApi.airDelivery posts for both air delivery and pickup.
 */
package com.talnelin.module.cars.bean;

public class AirDeliveryBean {
    public String sigtag;
    public String airMainNumber;
    public String statusCode;//	单据状态码（HKJH:航空交货 HKTH:航空提货）
    public String statusName;//	单据状态名称（HKJH:航空交货 HKTH:航空提货）
}
