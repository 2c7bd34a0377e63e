/*
 * Body of one income scan save, with the weight as text and its unit.
 */
package com.talnelin.module.transfer.bean.request;

/**
 * 收入扫描上传数据model
 */
public class IncomeOpBean {

    public String waybillNo;
    public String weight;
    public String unit;
}
