/*
 * Sigtag-to-vehicle pair, sent by onBoardScanAdd and listed by queryDepartDataList.
 */
package com.talnelin.module.cars.bean;

public class OnCarsBean {
    public String sigtag;
    public String vehicle;
}
