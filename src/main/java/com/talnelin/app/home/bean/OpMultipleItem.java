/*
 * Wraps an OpItemBean as a section entity for the menu list, with one constructor for headers and
 * one for items that sets the view type. The caller sets keyUrl, and it alone decides equals and
 * hashCode, so contains, indexOf and remove on a list of these find items by route.
 */
package com.talnelin.app.home.bean;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

import java.util.Objects;

/**
 * A menu row: a group header, an operation (type 1) or the add tile (type 2). Operations are equal
 * when they open the same route (keyUrl), so a menu item matches its pinned copy.
 */
public class OpMultipleItem extends SectionMultiEntity<OpItemBean> {
    public String keyUrl;
    public boolean isCommonOp;
    public boolean isSelectedOp;
    private int mItemType;

    public OpMultipleItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public OpMultipleItem(OpItemBean bean, int itemType) {
        super(bean);
        mItemType = itemType;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public OpItemBean getOpItemBean() {
        return t;
    }

    @Override
    public boolean equals(Object o) {
        // Items whose keyUrl is null, headers included, are all equal to one another.
        return o instanceof OpMultipleItem && Objects.equals(keyUrl, ((OpMultipleItem) o).keyUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(keyUrl);
    }
}
