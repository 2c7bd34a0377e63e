/*
 * Request body for the update service, written only through setters, with the payload of type T in
 * data. versionCode is a String here while AppVersion holds an int, so a caller converts the
 * number before setting it. The two version setters are spelled setVerionName and setVerionCode,
 * and callers must use those names.
 */
package com.talnelin.pda.update.models;

/**
 * Body of a request to the update service: device, organisation, user, running version and data.
 */
public class ManageRequest<T> {
    private String deviceNo;
    private String orgCode;
    private String orgName;
    private String userCode;
    private String userName;
    private String sign;
    private String versionName;
    private String versionCode;
    private T data;

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setVerionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVerionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setData(T data) {
        this.data = data;
    }
}
