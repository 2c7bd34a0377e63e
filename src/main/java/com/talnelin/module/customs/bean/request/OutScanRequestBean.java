/*
 * Request holding only an outbound order number; one public field and no logic.
 */
package com.talnelin.module.customs.bean.request;

public class OutScanRequestBean {
    public String outWarehouseNumber;
}
