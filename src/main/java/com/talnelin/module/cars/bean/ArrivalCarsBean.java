package com.talnelin.module.cars.bean;

/**
 * Body for arrivalCars. ArrivalCarsOpActivity sends arrivalCarsNew with the plate string instead.
 */
public class ArrivalCarsBean {
    public String licensePlate;//车牌号
    public String remark;//备注
    public String plateState;//车牌状态
    public String statusCode;//单据状态
    public String statusName;//单据状态名称
}
