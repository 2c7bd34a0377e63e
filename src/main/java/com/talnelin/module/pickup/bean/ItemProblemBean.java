/*
 * Plain holder for one entry of PickUpProblemBean.typeList.
 */
package com.talnelin.module.pickup.bean;

/**
 * A problem type: code sent with the report, value shown.
 */
public class ItemProblemBean {
    public String code;
    public String value;
}
