/*
 * One code/value pair returned by the basic-data and route-node queries.
 */
package com.talnelin.module.cars.bean;

public class ItemStealStatusBean {
    public String code;
    public String value;
}
