/*
 * Dispatch counters: waybills still to be signed, signed, and failed to sign.
 */
package com.talnelin.app.home.bean;

public class DispatchCountBean {
    public long tobeSigned;
    public long signOk;
    public long signFail;
}
