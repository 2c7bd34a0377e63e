/*
 * Response model for one light: its Bluetooth number, linked device id, status code and the next
 * stations it points to.
 */
package com.talnelin.module.system.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class BtListBean implements Serializable {

    /** 蓝牙编码 **/
    public String deviceNo;

    /** 对应的设备id **/
    public long deviceId;

    /** 小灯状态：1 正常 2 损坏 **/
    public int btLightStatus;

    /** 下一站 **/
    public List<NextStationBean> nextNodes;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof BtListBean)) {
            return false;
        }

        BtListBean btListBean = (BtListBean) obj;

        // Two lights are equal when their deviceNo values match, and hashCode uses the same field.
        // This dereferences the receiver's deviceNo, so that field must be set before the light is
        // compared.
        return deviceNo.equals(btListBean.deviceNo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceNo);
    }
}
