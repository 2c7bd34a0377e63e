/*
 * Serializable set of long counters for the home screen's parcel states, from pending exceptions
 * and delays to collection, receipt and signing.
 */
package com.talnelin.app.home.bean;

import java.io.Serializable;

public class HomeOperationCountBean implements Serializable {

    public long lossPendingArbitration;//待处理异常
    public long delayTotal;//异常延误
    public long issued;//已揽收
    public long signed;//已签收
    public long incomed;//已收件
    public long tobeSigned;//待签收

}
