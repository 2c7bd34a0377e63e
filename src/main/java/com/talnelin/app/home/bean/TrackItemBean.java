/*
 * One element of the queryTrackDetail list: when the event happened and what it was.
 */
package com.talnelin.app.home.bean;

/**
 * One event of a waybill's track.
 */
public class TrackItemBean {
    public String opTime;
    public String description;
}
