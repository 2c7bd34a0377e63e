/*
 * Holds process-wide connection state in a lazily created singleton: the list of ConnectRunnable
 * workers, one per base station, and a timeout that defaults to ten seconds. The connection counts
 * as up exactly when that list is non-empty. The connected devices are read from each worker's
 * current base station. getConnectRunnables returns the live list, so callers change shared state
 * directly.
 */
package com.quavalio.hyco_light.entity;

import com.quavalio.hyco_light.LightService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectedInfo {

    /**
     * volatile is what makes the double-checked locking in getInstance hold, so another thread
     * cannot see a half-built instance.
     */
    private static volatile ConnectedInfo instance = null;

    // written by the scan's pool threads while the main thread iterates it
    List<LightService.ConnectRunnable> mConnectRunnables = new CopyOnWriteArrayList<>();

    /**
     * Private, so the only instance comes from getInstance.
     */
    private ConnectedInfo() {
    }

    /** 设置超时时间*/
    private long timeout = 10*1000;

    public void setTimeout(long timeout){
        this.timeout = timeout;
    }

    public long getTimeout(){
        return timeout;
    }

    public static ConnectedInfo getInstance() {
        if (instance == null) {
            synchronized (ConnectedInfo.class) {
                if (instance == null) {
                    instance = new ConnectedInfo();
                }
            }
        }
        return instance;
    }
    /**
     * 是否处于连接的状态
     */
    public boolean isConnected(){
        if (mConnectRunnables.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前已经连接的设备
     */
    public List<BaseStationInfo> getConnectDevices(){
        List<BaseStationInfo> list = new ArrayList<>();
        // Iterating a CopyOnWriteArrayList walks a snapshot, so workers added or removed during
        // the loop do not throw here. Null entries are skipped.
        for(LightService.ConnectRunnable temp : mConnectRunnables){
            if(temp != null){
                list.add(temp.getCurrentBaseStation());
            }
        }
        return list;
    }

    /**
     * 获取基站线程列表
     */
    public List<LightService.ConnectRunnable> getConnectRunnables(){
        return mConnectRunnables;
    }

    /**
     * 设置基站线程列表
     */
    public void setConnectRunnables(List<LightService.ConnectRunnable> connectRunnables){
        // Replaces the shared list as a whole; later reads see the new list, not a copy of it.
        this.mConnectRunnables = connectRunnables;
    }

}
