/*
 * Request body for the sign result of a single waybill, carrying the status code, signer,
 * description and failure details.
 */
package com.talnelin.app.home.bean.request;

/**
 * 功能描述：单条签收request
 */
public class SingleSignRequestBean {
    public String waybillNo;//运单号
    public String statusCode;//状态码
    public String signatory;//签收人
    public String descriptionContent;//描述

    public String causeOfFailure;
    public String failureCode;

}
