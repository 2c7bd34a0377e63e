package com.talnelin.module.transfer.bean;

/**
 * Transfer response: the equipment code of the light to turn on, if any.
 */
public class TransferOpBean {

    public String equipmentCode;
}
