/*
 * Turns any request error into one exception type carrying a numeric code, chosen by the
 * throwable's class. handleException tests the classes from most to least specific and falls back
 * to code 1000.
 */
package com.talnelin.module.view.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * A failed request: its code (the HTTP status, 502 without network, 1001 timeout, 1002 parse, 1003
 * other I/O, 1000 unknown) and message.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof HttpException) {
            // Keeps the server's own status and reason, e.g. a 404 response gives code 404.
            return new ApiException(((HttpException) e).message(), ((HttpException) e).code());
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException("timeout", 1001);
        } else if (e instanceof JsonParseException) {
            return new ApiException("parse error", 1002);
        } else if (e instanceof IOException) {
            return new ApiException("network error", 1003);
        }
        // String.valueOf turns a null message into the text "null" instead of failing.
        return new ApiException(String.valueOf(e.getMessage()), 1000);
    }
}
