/*
 * Room row for one scan record. createEntity pre-fills the time, station and device fields and
 * leaves the scan-specific fields for the caller to set before saving.
 */
package com.talnelin.module.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.talnelin.core.utils.MmkvManager;
import com.talnelin.lib.device.device.DeviceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One scan record of an operation screen, kept in the record database.
 */
@Entity(tableName = "record")
public class RecordEntity {
    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns one on insert, so new records
     * keep the default 0.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String waybillNo;
    public String sigtag;
    public String weight;
    public String unit;
    public String operationMenu;
    public String signStatus;
    public String signatory;
    public String reason;
    public String reasonCode;
    public String remarks;
    public String opTime;
    public String stCode;
    public String stName;
    public String equipment;
    /**
     * Starts false; the record adapters show this flag as the uploaded or not-uploaded status.
     */
    public boolean upLoad;
    public boolean isErrorOrder;

    /**
     * A record stamped with the time, the signed-in station and this device.
     */
    public static RecordEntity createEntity() {
        RecordEntity entity = new RecordEntity();
        // A fixed pattern and locale keep the stored text independent of the device language, at
        // one-second resolution.
        entity.opTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        entity.stCode = MmkvManager.getInstance().getString("ST_CODE");
        entity.stName = MmkvManager.getInstance().getString("ST_NAME");
        entity.equipment = DeviceManager.getInstance().getDeviceMode();
        return entity;
    }
}
