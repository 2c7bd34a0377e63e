/*
 * Shows each ItemStealStatusBean as a one-line option row with only its value; the code stays off
 * screen and is read by the dialogs that use this adapter.
 */
package com.talnelin.module.cars.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.cars.bean.ItemStealStatusBean;
import com.talnelin.module.view.R;

public class StealStatusAdapter extends BaseQuickAdapter<ItemStealStatusBean, BaseViewHolder> {

    public StealStatusAdapter() {
        super(R.layout.common_item_data_option);
    }
    @Override
    protected void convert(BaseViewHolder helper, ItemStealStatusBean item) {
        helper.setText(R.id.tv_common_item_option, item.value);
    }
}
