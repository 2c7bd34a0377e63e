/*
 * Plain holder for three public strings: bid, dataCode and dataName.
 */
package com.talnelin.module.view.bean;

public class OptionBean {
    public String bid;
    public String dataCode;
    public String dataName;
}
