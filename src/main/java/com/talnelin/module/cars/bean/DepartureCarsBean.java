package com.talnelin.module.cars.bean;

/**
 * Body for departureCars. departureCarsNew sends only the vehicle string as a query.
 */
public class DepartureCarsBean {
    public String licensePlate;//车牌号
    public String carNumber;//车编号
    public String routeNode;//路由节点
    public String statusCode;//单据状态
    public String statusName;//单据状态名称
}
