/*
 * Shared result envelope; success builds one with only data set.
 */
package com.talnelin.module.view.base;

/**
 * Envelope of every API answer, and the value a view model posts: status 0 success, -100 loading,
 * -200 failed (with the failure's code in appCode).
 */
public class BaseData<T> {
    public int status;
    public int code;
    public int appCode;
    public String message;
    public String requestTag;
    public T data;

    public static <T> BaseData<T> success(T data) {
        // status keeps its default 0, which is the success state.
        BaseData<T> baseData = new BaseData<>();
        baseData.data = data;
        return baseData;
    }
}
