/*
 * Shelf scan request: report type (default 0), position code and transport code.
 */
package com.talnelin.module.transfer.bean.request;

public class ShelfScanOpBean {
    public int reportType = 0;
    public String positionCode;//货位编码
    public String transportCode;//运单号或集包码

}
