/*
 * Serializable wrapper for a response: a code, a message and a typed body.
 */
package com.talnelin.module.view.bean;

import java.io.Serializable;

public class OldWarehouseBaseBean<T> implements Serializable {
    public String code;
    public String message;
    public T body;
}
