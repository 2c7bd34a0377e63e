/*
 * Tells a caller whether a connection attempt succeeded or failed, with an Errors value and
 * exception on failure, and when the set of connected base stations changes.
 */
package com.quavalio.hyco_light.callbacks;

import com.quavalio.hyco_light.entity.BaseStationInfo;
import com.quavalio.hyco_light.entity.Errors;

import java.util.List;

public interface ConnectCallback {

    public void onSuccess(String msg);         //连接成功信息

    public void onFailed(Errors errors,Exception e);          //连接失败信息

    public void onConnectedChanged(List<BaseStationInfo> devices);       //连接状态变化

}
