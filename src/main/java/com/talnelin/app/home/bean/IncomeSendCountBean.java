/*
 * The two counters returned by queryIncomeSendCount: incomed and issued waybills.
 */
package com.talnelin.app.home.bean;

public class IncomeSendCountBean {
    public long incomed;
    public long issued;
}
