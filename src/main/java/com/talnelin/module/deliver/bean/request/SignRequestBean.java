/*
 * Body of signScanSaveData; every field, including signer, failure details and image URL, is a
 * String.
 */
package com.talnelin.module.deliver.bean.request;

public class SignRequestBean {

    public String waybillNo;
    public String statusCode;
    public String signatory;
    public String causeOfFailure;
    public String failureCode;
    public String descriptionContent;
    public String signImgUrl;
}
