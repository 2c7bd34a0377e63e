/*
 * Response of the sign photo query: a list of signs, each with its id, waybill, signer and photo
 * addresses.
 */
package com.talnelin.module.deliver.bean;

import java.util.List;

/**
 * The signs of a waybill with their photos (signImgUrl: comma-joined addresses).
 */
public class SignImgListBean {
    public List<SignImgBean> list;

    public static class SignImgBean {
        public String signId;
        public String waybillNo;
        public String signatory;
        public String signImgUrl;
    }
}
