/*
 * Fills the four-column record row from an ItemRecordBean and hides the unit column; second picks
 * column two's value, weight here, so a subclass can change that column without rewriting convert.
 */
package com.talnelin.app.home.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.app.home.R;
import com.talnelin.app.home.bean.ItemRecordBean;

/**
 * An income record: waybill, weight, scan time.
 */
public class IncomeRecordAdapter extends BaseQuickAdapter<ItemRecordBean, BaseViewHolder> {

    public IncomeRecordAdapter() {
        super(R.layout.common_item_record_weight_unit);
    }

    /** The second column. */
    protected String second(ItemRecordBean item) {
        return item.weight;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemRecordBean item) {
        // The calls chain because each BaseViewHolder setter returns the holder.
        helper.setText(R.id.tv_four_item_waybill, item.waybillNo)
                .setText(R.id.tv_four_item_weight, second(item))
                .setGone(R.id.tv_four_item_unit, false)
                .setText(R.id.tv_four_item_status, item.opTime);
    }
}
