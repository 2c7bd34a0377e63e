/*
 * Request body for adding or editing a light: its number, device id and chosen route nodes, each
 * given by name and code.
 */
package com.talnelin.module.system.bean.request;

import java.util.List;

public class ManageBtLightBean {

    /** 蓝牙编号 **/
    public String deviceNo;

    /** 下一站信息 **/
    public List<ItemManageBtBean> nodes;

    /** 对应的设备id **/
    public long deviceId;

    public static class ItemManageBtBean {

        /** 路由网点名称 **/
        public String routeNodeName;

        /** 路由网点code **/
        public String number;

    }

}
