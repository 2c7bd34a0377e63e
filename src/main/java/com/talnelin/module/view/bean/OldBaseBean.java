/*
 * Old envelope; its payload is in body, not data.
 */
package com.talnelin.module.view.bean;

/**
 * Envelope of the old dwapp API: code "0" is success.
 */
public class OldBaseBean<T> {
    public String code;
    public String message;
    public T body;
}
