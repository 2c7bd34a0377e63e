/*
 * An eager singleton holding one Room database. init must run before getAppDb, which returns null
 * until then, and a second init replaces the database object.
 */
package com.talnelin.module.db;

import android.content.Context;

import androidx.room.Room;

/**
 * The record database; screens write it on the main thread.
 */
public final class AppDbInstance {

    private static final AppDbInstance INSTANCE = new AppDbInstance();
    private AppDb mAppDb;

    private AppDbInstance() {
    }

    public static AppDbInstance getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // allowMainThreadQueries lets Room run queries on the UI thread instead of throwing.
        mAppDb = Room.databaseBuilder(context, AppDb.class, "pda_record.db").allowMainThreadQueries().build();
    }

    public AppDb getAppDb() {
        return mAppDb;
    }
}
