/*
 * Binds each TrackItemBean to a row of the item_home_notice layout. The event's description goes
 * in the title view and its opTime in the time view, once for every row that BaseQuickAdapter
 * shows.
 */
package com.talnelin.app.home.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.app.home.R;
import com.talnelin.app.home.bean.TrackItemBean;

/**
 * A waybill's track events, newest first as the server sends them.
 */
public class TrackInfoAdapter extends BaseQuickAdapter<TrackItemBean, BaseViewHolder> {

    public TrackInfoAdapter() {
        super(R.layout.item_home_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackItemBean item) {
        helper.setText(R.id.tv_home_notice_title, item.description);
        helper.setText(R.id.tv_home_notice_time, item.opTime);
    }
}
