/*
 * Writes messages to Logcat under one fixed tag at four priority levels, building each message
 * with join.
 */
package com.talnelin.log;

import android.util.Log;

/**
 * Logcat logger; the arguments of a call are joined with spaces.
 */
public final class YtoLog {
    private static final String TAG = "YtoLog";

    private YtoLog() {
    }

    public static void i(Object... msg) {
        Log.i(TAG, join(msg));
    }

    public static void d(Object... msg) {
        Log.d(TAG, join(msg));
    }

    public static void w(Object... msg) {
        Log.w(TAG, join(msg));
    }

    public static void e(Object... msg) {
        Log.e(TAG, join(msg));
    }

    private static String join(Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // A Throwable becomes its full stack trace and null becomes "null"; e.g. i("scan", 3)
            // logs "scan 3", and no arguments log an empty message.
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        return sb.toString();
    }
}
