/*
 * A Room database of RecordEntity rows only; changing that entity's columns requires raising
 * version with a migration.
 */
package com.talnelin.module.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.talnelin.module.entity.RecordEntity;

@Database(entities = {RecordEntity.class}, version = 1, exportSchema = false)
public abstract class AppDb extends RoomDatabase {
    public abstract RecordDao getRecordDao();
}
