/*
 * Lists the reasons a connection can fail or end, as reported through the connection callbacks.
 */
package com.quavalio.hyco_light.entity;

public enum Errors {

    /**WIFI未连接*/
    NO_WIFI_CONNECTION,     //0
    /**连接失败*/
    CONNECT_FAILED,          //1
    /**超时*/
    READ_TIME_OUT,            //2
    /**断开连接*/
    DISCONNECT                //3
}
