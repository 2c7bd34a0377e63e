/*
 * Gives an activity the ILight operations by forwarding each one to the bound LightService. Until
 * the binder arrives the forwarded calls are dropped, with some exceptions. connect is remembered
 * and replayed. The connect callback and the disconnect and reconnect callback lists are kept here
 * and handed over in afterServiceConnected. setTimeout goes straight to ConnectedInfo.
 */
package com.quavalio.hyco_light;

import android.app.Activity;

import com.quavalio.hyco_light.callbacks.CheckSelfCallback;
import com.quavalio.hyco_light.callbacks.ConnectCallback;
import com.quavalio.hyco_light.callbacks.DisConnectCallback;
import com.quavalio.hyco_light.callbacks.LightCallback;
import com.quavalio.hyco_light.callbacks.OnGetLightInfoCallback;
import com.quavalio.hyco_light.callbacks.ReconnectCallback;
import com.quavalio.hyco_light.entity.ConnectedInfo;
import com.quavalio.hyco_light.entity.Light;
import com.quavalio.hyco_light.entity.LightColor;
import com.quavalio.hyco_light.interfaces.ILight;

import java.util.ArrayList;
import java.util.List;

public class LightManager extends BaseManager implements ILight {

    List<DisConnectCallback> mDisConnectCallbacks = new ArrayList<>();
    List<ReconnectCallback> mReconnectCallbacks = new ArrayList<>();

    private ConnectCallback mConnectCallback;

    public LightManager(Activity activity) {
        super(activity);
    }

    /**
     * Set only when connect comes in before the binder; cleared once the connect is replayed, or
     * on recycle.
     */
    private boolean afterService = false;

    @Override
    protected void afterServiceConnected() {
        super.afterServiceConnected();
        // The lists are registered before the replayed connect, so callbacks added before binding
        // are in place when it runs.
        addListener();
        if (afterService) {
            connect(mConnectCallback);
            afterService = false;
        }
        // Runs after any replay, so the service's connect callback ends up as mConnectCallback,
        // which is still null if none was ever set.
        mSerice.setConnectCallback(mConnectCallback);
    }

    public void setConnectCallback(ConnectCallback connectCallback) {
        mConnectCallback = connectCallback;
        // Stored as well as forwarded, so a later bind applies it again.
        if (mSerice != null) {
            mSerice.setConnectCallback(connectCallback);
        }
    }

    private void addListener() {
        if (mSerice != null) {
            mSerice.addDisconnectCallback(mDisConnectCallbacks);
        }
        if (mSerice != null) {
            mSerice.addReconnectCallback(mReconnectCallbacks);
        }
    }

    /**
     * Detaches this manager's listener lists and recycles the service. It then drops the pending
     * connect and all callbacks, so a binder arriving late replays nothing, and unbinds the service.
     */
    @Override
    protected void recycle() {
        if (mSerice != null) {
            mSerice.removeDisconnectCallback(mDisConnectCallbacks);
            mSerice.removeReconnectCallback(mReconnectCallbacks);
            mSerice.recycle();
        }
        afterService = false;
        mConnectCallback = null;
        mDisConnectCallbacks.clear();
        mReconnectCallbacks.clear();
        super.recycle();
    }

    public void addDisconnectCallback(DisConnectCallback disconnectCallback) {
        // Duplicates, judged by equals, are skipped. The whole list is then handed over, the same
        // list that addListener hands over on bind.
        if (!mDisConnectCallbacks.contains(disconnectCallback)) {
            mDisConnectCallbacks.add(disconnectCallback);
        }
        if (mSerice != null) {
            mSerice.addDisconnectCallback(mDisConnectCallbacks);
        }
    }

    public void addReconnectCallback(ReconnectCallback reconnectCallback) {
        if (!mReconnectCallbacks.contains(reconnectCallback)) {
            mReconnectCallbacks.add(reconnectCallback);
        }
        if (mSerice != null) {
            mSerice.addReconnectCallback(mReconnectCallbacks);
        }
    }

    @Override
    public void connect(ConnectCallback connectCallback) {
        // When bound, the callback goes straight to the service and is not stored. Otherwise it
        // replaces mConnectCallback, which afterServiceConnected also installs as the service's
        // connect callback.
        if (mSerice != null) {
            mSerice.connect(connectCallback);
        } else {
            afterService = true;
            mConnectCallback = connectCallback;
        }
    }

    @Override
    public void setTimeout(int timeout) {
        // Goes to the ConnectedInfo singleton whether or not the service is bound.
        ConnectedInfo.getInstance().setTimeout(timeout);
    }

    public void disconnect() {
        // Like the calls below, this does nothing before the binder arrives, and the request is
        // not kept.
        if (mSerice != null) {
            mSerice.disconnect();
        }
    }


    @Override
    public <T extends Light> void checkDevices(List<T> devices, CheckSelfCallback checkSelfCallback) {
        if (mSerice != null) {
            mSerice.checkDevices(devices, checkSelfCallback);
        }
    }

    @Override
    public void lightOff(String mac, LightCallback lightCallback) {
        if (mSerice != null) {
            mSerice.lightOff(mac, lightCallback);
        }
    }

    @Override
    public void lightOn(String mac, long sec, LightCallback lightCallback) {
        // Green is the default colour; the time is given in seconds.
        lightOn(mac, LightColor.GREEN, sec * 1000, lightCallback);
    }

    @Override
    public void lightOn(String mac, LightCallback lightCallback) {
        // Default chain: 5 s becomes 5000 ms of green, then a 1 ms off time and one repetition.
        lightOn(mac, 5L, lightCallback);
    }

    @Override
    public void lightOn(String mac, LightColor color, long msec, LightCallback lightCallback) {
        // A single flash: a 1 ms off time and one repetition fill in the full form.
        lightOn(mac, color, msec, 1L, 1, lightCallback);
    }


    @Override
    public void lightOn(String mac, LightColor color, long on, long off, int times, LightCallback lightCallback) {
        if (mSerice != null) {
            mSerice.lightOn(mac, color, on, off, times, lightCallback);
        }
    }

    @Override
    public void lightBuzzerOn(String mac, long sec, LightCallback lightCallback) {
        // A single buzz of sec seconds: no off time and one repetition.
        lightBuzzerOn(mac, sec * 1000, 0L, 1, lightCallback);
    }

    @Override
    public void lightBuzzerOn(String mac, long on, long off, int times, LightCallback lightCallback) {
        if (mSerice != null) {
            mSerice.lightBuzzerOn(mac, on, off, times, lightCallback);
        }
    }

    @Override
    public void lightBuzzerOff(String mac, LightCallback lightCallback) {
        if (mSerice != null) {
            mSerice.lightBuzzerOff(mac, lightCallback);
        }
    }

    @Override
    public void getLightInfo(String mac, OnGetLightInfoCallback onGetLightInfoCallback) {
        if (mSerice != null) {
            mSerice.getLightInfo(mac, onGetLightInfoCallback);
        }
    }

    @Override
    public void lightBind(String mac, LightCallback lightCallback) {
        if (mSerice != null) {
            mSerice.lightBind(mac, lightCallback);
        }
    }

    @Override
    public void lightUnbind(String mac, LightCallback lightCallback) {
        if (mSerice != null) {
            mSerice.lightUnbind(mac, lightCallback);
        }
    }
}
