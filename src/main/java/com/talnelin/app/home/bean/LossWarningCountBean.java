/*
 * Reply of queryLossWarningCount; each count matches one delayLevel of the detail query.
 */
package com.talnelin.app.home.bean;

/**
 * Loss warnings by delay level: 3 pending arbitration, 2 suspected loss, 1 delay.
 */
public class LossWarningCountBean {
    public long lossPendingArbit;
    public long suspectedLoss;
    public long delay;
}
