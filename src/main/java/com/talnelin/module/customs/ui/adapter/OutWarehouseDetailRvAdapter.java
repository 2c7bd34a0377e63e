/*
 * Shows each waybill of an outbound order in the shared four-column record row, with the plate it
 * went on in the second column; the unit and status columns keep whatever the layout sets.
 */
package com.talnelin.module.customs.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.customs.R;
import com.talnelin.module.customs.bean.OutWarehouseListBean;

/**
 * The waybills of an outbound order, each with the plate it was loaded onto.
 */
public class OutWarehouseDetailRvAdapter extends BaseQuickAdapter<OutWarehouseListBean, BaseViewHolder> {

    public OutWarehouseDetailRvAdapter() {
        super(R.layout.common_item_record_weight_unit);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutWarehouseListBean item) {
        helper.setText(R.id.tv_four_item_waybill, item.pointsWaybillNumber)
                .setText(R.id.tv_four_item_weight, item.cardNumber);
    }
}
