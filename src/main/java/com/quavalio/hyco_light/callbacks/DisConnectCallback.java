/*
 * Reports a dropped connection with its Errors reason and exception.
 */
package com.quavalio.hyco_light.callbacks;

import com.quavalio.hyco_light.entity.Errors;

public interface DisConnectCallback {

    public void onDisconnect(Errors errors, Exception e);     //断开连接
}
