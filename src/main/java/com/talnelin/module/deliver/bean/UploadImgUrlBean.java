/*
 * Response body of a file upload, read only for its url field.
 */
package com.talnelin.module.deliver.bean;

/**
 * The address of an uploaded file.
 */
public class UploadImgUrlBean {
    public String url;
}
