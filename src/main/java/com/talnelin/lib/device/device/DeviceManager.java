/*
 * A shared holder of the application context that reports the app's version, a device identifier
 * and the model name. init must run first, because every getter except getDeviceMode reads through
 * mContext.
 */
package com.talnelin.lib.device.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息：应用版本、设备号、机型
 */
public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();

    private Context mContext;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    /** Called by the Application. */
    public void init(Context context) {
        // Keeps the application context, so an activity passed in is not held.
        mContext = context.getApplicationContext();
    }

    private PackageInfo packageInfo() throws Exception {
        return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
    }

    public String getVersionName() {
        try {
            return packageInfo().versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public int getVersionCode() {
        try {
            return packageInfo().versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The IMEI where READ_PHONE_STATE allows it, else ANDROID_ID, else "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getDeviceIMEI() {
        String id = null;
        try {
            // Without the phone permission or a telephony service this throws and is ignored. That
            // leaves id null, so ANDROID_ID is tried next.
            id = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(id)) {
            try {
                id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
            }
        }
        return id == null ? "" : id;
    }

    public String getDeviceMode() {
        return Build.MODEL;
    }
}
