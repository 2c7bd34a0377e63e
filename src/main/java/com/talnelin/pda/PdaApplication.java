/*
 * Application class that wraps the base context for language selection, then sets up routing, the
 * app holder, key-value storage, the database and the device and scanner managers when the process
 * starts.
 */
package com.talnelin.pda;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.core.language.MultiLanguages;
import com.talnelin.core.utils.ActivityUtils;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.lib.device.device.DeviceManager;
import com.talnelin.lib.device.device.DeviceScannerManager;
import com.talnelin.lib.device.util.SoundUtils;
import com.talnelin.module.db.AppDbInstance;

public class PdaApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapped here, before any component is created, so resources resolve through the wrapped
        // context.
        super.attachBaseContext(MultiLanguages.attach(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        // ImageUtils and other helpers get the application through ActivityUtils.getApp(), so this
        // must run before they are used.
        ActivityUtils.init(this);
        MmkvManager.getInstance().init(this);
        AppDbInstance.getInstance().init(this);
        DeviceManager.getInstance().init(this);
        SoundUtils.getInstance().init(this);
        DeviceScannerManager.getInstance().init(this);
    }
}
