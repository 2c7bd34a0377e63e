/*
 * Returned as the data of CustomsApi.getCarNos; plain public fields with no logic.
 */
package com.talnelin.module.customs.bean;

import java.util.List;

/**
 * The plates of an outbound order, and its waybills loaded and in all.
 */
public class GetCarNosBean {
    public int total;
    public int scanned;
    public List<String> carNos;
}
