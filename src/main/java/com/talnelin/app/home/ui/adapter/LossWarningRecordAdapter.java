/*
 * Shows an ItemLossWarningBean in the same four-column layout as the record adapters, putting the
 * client and the reason in the views whose ids are named for weight and unit.
 */
package com.talnelin.app.home.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.app.home.R;
import com.talnelin.app.home.bean.ItemLossWarningBean;

/**
 * A loss warning: waybill, client, exception reason, exception time.
 */
public class LossWarningRecordAdapter extends BaseQuickAdapter<ItemLossWarningBean, BaseViewHolder> {

    public LossWarningRecordAdapter() {
        super(R.layout.common_item_record_weight_unit);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemLossWarningBean item) {
        helper.setText(R.id.tv_four_item_waybill, item.waybillNo)
                .setText(R.id.tv_four_item_weight, item.clientName)
                .setText(R.id.tv_four_item_unit, item.exceptionReason)
                .setText(R.id.tv_four_item_status, item.exceptionTime);
    }
}
