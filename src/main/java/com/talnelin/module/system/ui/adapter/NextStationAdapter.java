/*
 * Plain read-only list adapter that shows each next station's value in a single text view.
 */
package com.talnelin.module.system.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.system.R;
import com.talnelin.module.system.bean.NextStationBean;

public class NextStationAdapter extends BaseQuickAdapter<NextStationBean, BaseViewHolder> {

    public NextStationAdapter() {
        super(R.layout.item_next_station);
    }

    @Override
    protected void convert(BaseViewHolder helper, NextStationBean item) {
        helper.setText(R.id.tv_item_next_station, item.value);
    }
}
