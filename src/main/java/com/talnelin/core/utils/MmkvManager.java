/*
 * One shared wrapper over the "mmkv" preferences file. init must run before any read or write,
 * because until then mPreferences is null.
 */
package com.talnelin.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved key-value pairs (token, user, language). Kept in SharedPreferences: MMKV has no
 * native library for the JVM the tests run on.
 */
public final class MmkvManager {

    private static final MmkvManager INSTANCE = new MmkvManager();
    private SharedPreferences mPreferences;

    private MmkvManager() {
    }

    public static MmkvManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mPreferences = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        // A key stored as another type makes SharedPreferences throw a ClassCastException rather
        // than return the default.
        return mPreferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk later, so a read that follows sees the
        // value before the write ends.
        mPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void clearAll() {
        mPreferences.edit().clear().apply();
    }
}
