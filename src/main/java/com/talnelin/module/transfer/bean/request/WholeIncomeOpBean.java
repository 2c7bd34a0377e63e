/*
 * Body of a whole-bag income save: bag number, new weight and unit.
 */
package com.talnelin.module.transfer.bean.request;

/**
 * 整包收入上传数据model
 */
public class WholeIncomeOpBean {

    public String bagNo;
    public String newBagWeight;
    public String unit;
}
