/*
 * Lists cancel-send records in the shared four-column record layout, showing only the number and
 * the upload status.
 */
package com.talnelin.module.transfer.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.transfer.R;

/**
 * 撤销发出记录：运单号/整包号、上传状态
 */
public class CancelSendRecordAdapter extends BaseQuickAdapter<RecordEntity, BaseViewHolder> {

    public CancelSendRecordAdapter() {
        super(R.layout.common_item_record_weight_unit);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEntity item) {
        helper.setText(R.id.tv_four_item_waybill, item.waybillNo);
        // Weight and unit columns are hidden, because setGone with false hides the view.
        helper.setGone(R.id.tv_four_item_weight, false);
        helper.setGone(R.id.tv_four_item_unit, false);
        // Status text and colour come from the helper that all three record adapters share.
        IncomeRecordAdapter.setStatus(helper, item);
    }
}
