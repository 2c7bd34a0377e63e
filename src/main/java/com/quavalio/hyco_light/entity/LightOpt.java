/*
 * Carries one command to a light together with its outcome. It holds the command bytes, the target
 * serial, send and receive timestamps, a timeout, the callbacks to answer, and the reply data,
 * error code and message filled in when a response arrives. It is a plain mutable holder shared
 * between the code that sends and the code that handles the reply. Only setSendTime guards against
 * a value being overwritten.
 */
package com.quavalio.hyco_light.entity;

import com.quavalio.hyco_light.callbacks.LightCallback;
import com.quavalio.hyco_light.callbacks.OnGetBaseStationInfoCallback;
import com.quavalio.hyco_light.callbacks.OnGetLightInfoCallback;

import java.util.Arrays;

public class LightOpt {
    /**命令*/
    private byte[] cmd;
    /** 灯具序列号*/
    private String serail;
    /**发送开始时间*/
    private long sendTime = 0L;
    /**发送接收时间*/
    private long receiveTime = 0L;
    /**超时时间*/
    private long time;
    /**
     * Callback for plain light commands. The two fields below answer light-info and
     * base-station-info queries, and nothing here stops more than one from being set.
     */
    private LightCallback mCallback;
    private OnGetLightInfoCallback mGetLightInfoCallback;
    private OnGetBaseStationInfoCallback mGetBaseStationInfoCallback;
    /**灯具信息*/
    private LightInfo mLightInfo;
    /**
     * Reply data for base-station queries, paired with mGetBaseStationInfoCallback as mLightInfo
     * is paired with mGetLightInfoCallback.
     */
    private BaseStationInfo mBaseStationInfo;
    /**错误码*/
    private int result;     //错误的编码
    /**错误信息*/
    private String resMsg;
    /**
     * 是否处于监听响应结果的状态
     **/
    private boolean isCancel = true;
    /**
     * Starts false and changes only through setSuccess.
     */
    private boolean isSuccess = false;

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        // Only the first non-zero send time is kept. For example, setSendTime(1000) followed by
        // setSendTime(2500) leaves 1000. Passing 0 leaves the field unset, so a later call can
        // still set it.
        if(this.sendTime == 0) {
            this.sendTime = sendTime;
        }
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    /**
     * Unlike sendTime, every call overwrites the receive time.
     */
    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public LightInfo getLightInfo() {
        return mLightInfo;
    }

    public void setLightInfo(LightInfo lightInfo) {
        this.mLightInfo = lightInfo;
    }

    public BaseStationInfo getBaseStationInfo() {
        return mBaseStationInfo;
    }

    public void setBaseStationInfo(BaseStationInfo baseStationInfo) {
        this.mBaseStationInfo = baseStationInfo;
    }

    public OnGetLightInfoCallback getGetLightInfoCallback() {
        return mGetLightInfoCallback;
    }

    public void setGetLightInfoCallback(OnGetLightInfoCallback getLightInfoCallback) {
        this.mGetLightInfoCallback = getLightInfoCallback;
    }

    public OnGetBaseStationInfoCallback getGetBaseStationInfoCallback() {
        return mGetBaseStationInfoCallback;
    }

    public void setGetBaseStationInfoCallback(OnGetBaseStationInfoCallback getBaseStationInfoCallback) {
        this.mGetBaseStationInfoCallback = getBaseStationInfoCallback;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public byte[] getCmd() {
        return cmd;
    }

    /**
     * Stores the caller's array as given, without copying, so later changes to that array show up
     * here.
     */
    public void setCmd(byte[] cmd) {
        this.cmd = cmd;
    }

    public String getSerail() {
        return serail;
    }

    public void setSerail(String serail) {
        this.serail = serail;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public LightCallback getCallback() {
        return mCallback;
    }

    public void setCallback(LightCallback callback) {
        this.mCallback = callback;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "LightOpt{" +
                "cmd=" + Arrays.toString(cmd) +
                ", serail='" + serail + '\'' +
                ", sendTime=" + sendTime +
                ", receiveTime=" + receiveTime +
                ", time=" + time +
                ", mCallback=" + mCallback +
                ", mGetLightInfoCallback=" + mGetLightInfoCallback +
                ", mGetBaseStationInfoCallback=" + mGetBaseStationInfoCallback +
                ", mLightInfo=" + mLightInfo +
                ", mBaseStationInfo=" + mBaseStationInfo +
                ", result=" + result +
                ", resMsg='" + resMsg + '\'' +
                ", isCancel=" + isCancel +
                ", isSuccess=" + isSuccess +
                '}';
    }
}
