/*
 * Reports a reconnect attempt as a success message, or as an Errors value with its exception.
 */
package com.quavalio.hyco_light.callbacks;

import com.quavalio.hyco_light.entity.Errors;

public interface ReconnectCallback {

    public void onSuccess(String msg);         //连接成功信息

    public void onFailed(Errors errors,Exception e);          //连接失败信息
}
