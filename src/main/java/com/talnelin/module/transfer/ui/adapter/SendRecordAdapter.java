/*
 * Lists send records in the four-column record layout: the waybill number, then the bag number,
 * then the upload status.
 */
package com.talnelin.module.transfer.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.transfer.R;

/**
 * 发出记录：运单号、包号、上传状态
 */
public class SendRecordAdapter extends BaseQuickAdapter<RecordEntity, BaseViewHolder> {

    public SendRecordAdapter() {
        super(R.layout.common_item_record_weight_unit);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEntity item) {
        helper.setText(R.id.tv_four_item_waybill, item.waybillNo);
        // The weight column is reused for sigtag, the bag number, and the unit column is hidden.
        helper.setText(R.id.tv_four_item_weight, item.sigtag);
        helper.setGone(R.id.tv_four_item_unit, false);
        IncomeRecordAdapter.setStatus(helper, item);
    }
}
