/*
 * Plain data for one update offer, handed to the update check's success callback.
 */
package com.talnelin.pda.update.models;

/**
 * A newer version offered by the update service; forceUpdate: the running one may no longer be used.
 */
public class AppVersion {
    public String versionName;
    public int versionCode;
    public String content;
    public String downloadUrl;
    public boolean forceUpdate;
}
