package com.talnelin.module.transfer.bean;

/**
 * Transfer request body holding only the equipment code, set directly.
 */
public class TransferOpBean {

    public String equipmentCode;
}
