/*
 * Small helpers: a guard that turns null text into an empty string, and a connectivity check.
 */
package com.talnelin.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * @return "" for null, else the text itself
     */
    public static String isEmptyStr(String str) {
        return str == null ? "" : str;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives false when the connectivity service is unavailable or no network is active; a
        // network that exists but is not connected also gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
