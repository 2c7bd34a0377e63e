/*
 * Request body for a send scan upload, carrying the waybill, sigtag, channel, batch, plate and
 * lamp values as strings, plus an income-check flag.
 */
package com.talnelin.module.transfer.bean.request;

/**
 * 发出扫描上传数据model
 */
public class SendOpBean {


    public String waybillNo;
    public String sigtag;
    public String channelCode;
    public String batchNumber;
    public String sigtagFlag;
    public String allowWeight;//允许交运的重量
    public String licensePlate;//车牌号
    public String pilotLamp;//集包灯参数
    public boolean notVerifyIncome = false;//不校验收入拦截
}
