/*
 * Reports how a light command turned out through its LightOpt: success, failure, or a reply
 * carrying an error message. The String overloads report connection success and failure.
 */
package com.quavalio.hyco_light.callbacks;

import com.quavalio.hyco_light.entity.LightOpt;

public interface Callback {

    public void onSuccess(LightOpt lightOpt);         //回传成功信息

    public void onFailed(LightOpt lightOpt);          //回传失败信息

    public void onErrorResult(LightOpt lightOpt, String resMsg);  //回复信息有错误

    public void onSuccess(String msg);         //连接成功信息

    public void onFailed(String serail, String msg);          //连接失败信息

}
