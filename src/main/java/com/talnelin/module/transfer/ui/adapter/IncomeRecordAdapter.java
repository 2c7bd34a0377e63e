/*
 * Lists income records in the four-column record layout and holds setStatus, the upload-status
 * drawing that the other record adapters reuse.
 */
package com.talnelin.module.transfer.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.transfer.R;

/**
 * 收入记录：10000 收入扫描显示运单号，10001 整包收入显示包号（存于 sigtag）；另有重量、单位、上传状态
 */
public class IncomeRecordAdapter extends BaseQuickAdapter<RecordEntity, BaseViewHolder> {

    /**
     * Screen type; only 10001 changes what the first column shows.
     */
    private final int mType;

    public IncomeRecordAdapter(int type) {
        super(R.layout.common_item_record_weight_unit);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEntity item) {
        // Any type other than 10001, not only 10000, shows the waybill number.
        helper.setText(R.id.tv_four_item_waybill, mType == 10001 ? item.sigtag : item.waybillNo);
        helper.setText(R.id.tv_four_item_weight, item.weight);
        helper.setText(R.id.tv_four_item_unit, item.unit);
        setStatus(helper, item);
    }

    /** 上传状态列，三个记录列表共用 */
    static void setStatus(BaseViewHolder helper, RecordEntity item) {
        // Package-private and static so the sibling adapters can call it. The one upLoad flag
        // picks both the text and its colour: the success colour when uploaded, otherwise the fail
        // colour.
        helper.setText(R.id.tv_four_item_status, item.upLoad ? R.string.text_record_uploaded : R.string.text_record_not_uploaded);
        helper.setTextColor(R.id.tv_four_item_status, ContextCompat.getColor(helper.itemView.getContext(),
                item.upLoad ? R.color.color_success : R.color.color_fail));
    }
}
