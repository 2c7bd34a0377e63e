/*
 * Shows each ItemNoticeBean in the notice row layout as its title and creation time; detailUrl is
 * not shown, and no child clicks are registered here.
 */
package com.talnelin.app.home.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.app.home.R;
import com.talnelin.app.home.bean.ItemNoticeBean;

public class NoticeListAdapter extends BaseQuickAdapter<ItemNoticeBean, BaseViewHolder> {

    public NoticeListAdapter() {
        super(R.layout.item_home_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemNoticeBean item) {
        helper.setText(R.id.tv_home_notice_title, item.title);
        helper.setText(R.id.tv_home_notice_time, item.createTime);
    }
}
