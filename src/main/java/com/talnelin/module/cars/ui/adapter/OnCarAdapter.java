/*
 * Renders each upload record as a list row: waybill number, the sigtag value in the weight column,
 * and a status that reads 成功 when upLoad is true or 失败 otherwise, coloured to match, with the unit
 * column hidden.
 */
package com.talnelin.module.cars.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.cars.R;
import com.talnelin.module.entity.RecordEntity;

public class OnCarAdapter extends BaseQuickAdapter<RecordEntity, BaseViewHolder> {

    public OnCarAdapter() {
        super(R.layout.common_item_record_weight_unit);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEntity item) {
        helper.setText(R.id.tv_four_item_waybill, item.waybillNo);
        helper.setText(R.id.tv_four_item_weight, item.sigtag);
        // The second argument is visibility, so false hides the unit view.
        helper.setGone(R.id.tv_four_item_unit, false);
        helper.setText(R.id.tv_four_item_status, item.upLoad ? "成功" : "失败");
        if (item.upLoad) {
            helper.setTextColor(R.id.tv_four_item_status, ContextCompat.getColor(mContext, R.color.color_success));
        } else {
            helper.setTextColor(R.id.tv_four_item_status, ContextCompat.getColor(mContext, R.color.color_fail));
        }
    }
}
