/*
 * Binds one customs upload record per row of the shared four-column layout, setting every column's
 * text or visibility on each bind so recycled rows keep nothing from an earlier record.
 */
package com.talnelin.module.customs.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.customs.R;
import com.talnelin.module.entity.RecordEntity;

/**
 * The customs uploads: the bag (sigtag), its waybill (none for whole bags) and whether it went up.
 */
public class UploadRecordAdapter extends BaseQuickAdapter<RecordEntity, BaseViewHolder> {

    public UploadRecordAdapter() {
        super(R.layout.common_item_record_weight_unit);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEntity item) {
        // setGone shows a view when its flag is true, so the waybill column appears only when
        // waybillNo is non-empty; the unit column is always hidden and the status reads success or
        // fail from upLoad.
        helper.setText(R.id.tv_four_item_waybill, item.sigtag)
                .setText(R.id.tv_four_item_weight, item.waybillNo)
                .setGone(R.id.tv_four_item_weight, !TextUtils.isEmpty(item.waybillNo))
                .setGone(R.id.tv_four_item_unit, false)
                .setText(R.id.tv_four_item_status, item.upLoad ? R.string.text_success : R.string.text_fail);
    }
}
