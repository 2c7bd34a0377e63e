/*
 * Result body of signScanSaveData, wrapping a nested object with one image URL.
 */
package com.talnelin.module.deliver.bean;

import java.io.Serializable;

public class SignScanBean implements Serializable {

    public SignScanDtoBean signScanDto;

    public static class SignScanDtoBean {

        public String signImgUrl;
    }
}
