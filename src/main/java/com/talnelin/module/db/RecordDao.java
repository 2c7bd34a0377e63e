/*
 * A Room DAO for adding records; @Insert uses the ABORT strategy, so a duplicate primary key
 * throws.
 */
package com.talnelin.module.db;

import androidx.room.Dao;
import androidx.room.Insert;

import com.talnelin.module.entity.RecordEntity;

@Dao
public interface RecordDao {
    @Insert
    void insertRecord(RecordEntity record);
}
