package com.quavalio.hyco_light.interfaces;

import com.quavalio.hyco_light.callbacks.CheckSelfCallback;
import com.quavalio.hyco_light.callbacks.ConnectCallback;
import com.quavalio.hyco_light.callbacks.LightCallback;
import com.quavalio.hyco_light.callbacks.OnGetLightInfoCallback;
import com.quavalio.hyco_light.entity.Light;
import com.quavalio.hyco_light.entity.LightColor;

import java.util.List;

/**
 * Commands are addressed by a light's serial, and results come back through the callback passed
 * with each call.
 */
public interface ILight {

    /**
     * Set the timeout for the user to connect to the light
     * 设置用户连接灯具的超时时间
     * @param time 超时时间
     */
    public void setTimeout(int time);

    /**
     * query the light by serial number
     * 按照灯具的唯一标识 查询某几个灯是否在附近
     * @param serailList
     * @param mCheckSelfCallback
     */
    public <T extends Light> void checkDevices(List<T> serailList, final CheckSelfCallback mCheckSelfCallback);

    /**
     * 获取灯的基本信息
     * @param serail   灯具唯一标识
     * @param mCallback
     */
    public void getLightInfo(String serail, final OnGetLightInfoCallback mCallback);

    /**
     * 绑定灯具
     * @param serail 灯具的唯一标识
     * @param mCallback
     */
    public void lightBind(String serail, final LightCallback mCallback);

    /**
     * 注消由绑定所产生的关系
     * @param serail 灯具的唯一标识
     * @param mCallback
     */
    public void lightUnbind(String serail, final LightCallback mCallback);

    /**
     * 关闭单灯
     * @param serail 灯具的唯一标识
     * @param mCallback
     */
    public void lightOff(String serail, final LightCallback mCallback);

    /**
     * 开启单灯
     * @param serail    灯具的唯一标识
     * @param mCallback
     */
    public void lightOn(String serail, final LightCallback mCallback);

    /**
     * 开启单灯，设置闪烁时间
     * @param serail    灯具的唯一标识
     * @param time 闪烁的时间
     * @param mCallback
     */
    public void lightOn(String serail, long time, final LightCallback mCallback);

    /**
     * 开启单灯，设置闪烁颜色
     * @param serail    灯具的唯一标识
     * @param colorType 闪烁的颜色
     * @param leapDelay 闪烁的时间
     * @param mCallback
     */
    public void lightOn(String serail, LightColor colorType, long leapDelay, final LightCallback mCallback);

    /**
     * @param serail    灯具的唯一标识
     * @param colorType 闪烁的颜色
     * @param onTimeMS  亮灯的时间
     * @param offTimeMS 熄灭的时间
     * @param leapDelay 闪烁的时间
     * @param mCallback
     */
    public void lightOn(String serail, LightColor colorType, long onTimeMS, long offTimeMS, int leapDelay, final LightCallback mCallback);

    /**
     * 打开蜂鸣器
     * @param serail    灯具的唯一标识
     * @param time 时间
     * @param mCallback
     */
    public void lightBuzzerOn(String serail, long time, final LightCallback mCallback);

    /**
     * 打开蜂鸣器
     * @param serail    灯具的唯一标识
     * @param onTimeMS  打开的时间
     * @param offTimeMS 关闭的时间
     * @param leapDelay 持续的时间
     * @param mCallback
     */
    public void lightBuzzerOn(String serail, long onTimeMS, long offTimeMS, int leapDelay, final LightCallback mCallback);

    /**
     * 停止蜂鸣器
     * @param serail 灯具的唯一标识
     * @param mCallback
     */
    public void lightBuzzerOff(String serail, final LightCallback mCallback);

    /**
     * 连接到基站
     * @param mCallback 连接的回调
     */
    public void connect(final ConnectCallback mCallback);


}
