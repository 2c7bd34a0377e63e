/*
 * Wraps a HomeOpNoticeItemBean as a section entity for the home grid: the first constructor makes
 * a header that carries its moreType, and the second makes an item that carries the view type
 * getItemType hands to the adapter.
 */
package com.talnelin.app.home.bean;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

/**
 * A home grid row: a header (moreType 3 common operations, 4 notices) or an item of type 1
 * (operation) or 2 (notice).
 */
public class HomeOpNoticeMultipleItem extends SectionMultiEntity<HomeOpNoticeItemBean> {
    /**
     * Stays 0 on items; HomeMultipleAdapter shows the "more" link only when it is non-zero.
     */
    public int moreType;
    private int mItemType;

    public HomeOpNoticeMultipleItem(boolean isHeader, String header, int moreType) {
        super(isHeader, header);
        this.moreType = moreType;
    }

    public HomeOpNoticeMultipleItem(HomeOpNoticeItemBean bean, int itemType) {
        super(bean);
        mItemType = itemType;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public HomeOpNoticeItemBean getOpNoticeItemBean() {
        return t;
    }
}
