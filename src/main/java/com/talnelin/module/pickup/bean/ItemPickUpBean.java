/*
 * Child row of PickUpBean; item type 1 selects the waybill layout registered in PickUpAdapter.
 */
package com.talnelin.module.pickup.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A waybill of a pick-up order, with its problem remark.
 */
public class ItemPickUpBean implements MultiItemEntity {
    public String waybillNo;
    public String remarks;

    @Override
    public int getItemType() {
        return 1;
    }
}
