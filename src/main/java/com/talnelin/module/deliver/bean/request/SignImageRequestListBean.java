/*
 * Plain request body that asks for a waybill's signs by its number.
 */
package com.talnelin.module.deliver.bean.request;

/**
 * Body of DeliverApi.querySignImgList.
 */
public class SignImageRequestListBean {
    public String waybillNo;
}
