/*
 * Parent row of the pick-up list. getItemType 0 picks the order layout, getSubItems gives the
 * waybill rows it expands to, and equality depends only on the order number.
 */
package com.talnelin.module.pickup.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A pick-up order (one list row) with its waybills as the rows it expands to. Rows of the same
 * order are equal.
 */
public class PickUpBean extends AbstractExpandableItem<ItemPickUpBean> implements MultiItemEntity {
    public MainOrder mainOrder;
    public List<ItemPickUpBean> waybillList;

    public static class MainOrder {
        public String orderNo;
        public int pieces;
        public int pickedPieces;
    }

    @Override
    public List<ItemPickUpBean> getSubItems() {
        return waybillList;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Both sides need a mainOrder, and then their orderNo texts are compared, so two answers
        // for order "A1" count as the same row whatever their waybills.
        return o instanceof PickUpBean && mainOrder != null && ((PickUpBean) o).mainOrder != null
                && String.valueOf(mainOrder.orderNo).equals(((PickUpBean) o).mainOrder.orderNo);
    }

    @Override
    public int hashCode() {
        // Hashes the same orderNo text that equals compares, so equal rows get equal hash codes.
        return mainOrder == null ? 0 : String.valueOf(mainOrder.orderNo).hashCode();
    }
}
