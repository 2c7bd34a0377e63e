/*
 * Plain request body that names the sign by signId alongside its photo list.
 */
package com.talnelin.module.deliver.bean.request;

/**
 * Body of DeliverApi.saveSignImg: the whole photo list (comma-joined) a sign keeps.
 */
public class SignImageRequestBean {
    public String signId;
    public String signImgUrl;
}
