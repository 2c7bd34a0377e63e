/*
 * Lists dispatch or sign records in the shared row layout, keeping only the waybill and the upload
 * outcome. The weight and unit columns are hidden on every bind.
 */
package com.talnelin.module.deliver.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.deliver.R;
import com.talnelin.module.entity.RecordEntity;

/**
 * The latest dispatch or sign records: the waybill and whether the server took it.
 */
public class DispatchOpAdapter extends BaseQuickAdapter<RecordEntity, BaseViewHolder> {

    public DispatchOpAdapter() {
        super(R.layout.common_item_record_weight_unit);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEntity item) {
        helper.setText(R.id.tv_four_item_waybill, item.waybillNo)
                .setGone(R.id.tv_four_item_weight, false)
                .setGone(R.id.tv_four_item_unit, false)
                .setText(R.id.tv_four_item_status, item.upLoad ? R.string.text_success : R.string.text_fail);
    }
}
