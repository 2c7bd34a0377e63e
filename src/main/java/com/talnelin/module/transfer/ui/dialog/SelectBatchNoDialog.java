/*
 * Bottom popup listing batches as "number  channel"; tapping one writes the choice into two views
 * owned by the caller and closes the popup. The caller supplies the list through setBatchNumList,
 * which works before or after the popup is built: before, the list waits in mBatchList for
 * onCreate; after, it replaces the adapter's data.
 */
package com.talnelin.module.transfer.ui.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.transfer.R;
import com.talnelin.module.transfer.bean.BatchNumBean;
import com.talnelin.module.view.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * 选择批次号：选中后批次号写入批次控件，渠道名写入渠道控件，渠道编码存为渠道控件的 tag
 */
public class SelectBatchNoDialog extends BottomPopupView {

    private final AppCompatTextView mBatchView;
    private final AppCompatTextView mChannelView;
    private List<BatchNumBean.BatchBean> mBatchList;
    /**
     * Null until onCreate, which is why setBatchNumList checks it.
     */
    private BaseQuickAdapter<BatchNumBean.BatchBean, BaseViewHolder> mAdapter;

    public SelectBatchNoDialog(Context context, AppCompatTextView batchView, AppCompatTextView channelView) {
        super(context);
        mBatchView = batchView;
        mChannelView = channelView;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_dialog_select_data_option;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mAdapter = new BaseQuickAdapter<BatchNumBean.BatchBean, BaseViewHolder>(R.layout.common_item_data_option, mBatchList) {
            @Override
            protected void convert(BaseViewHolder helper, BatchNumBean.BatchBean item) {
                // Two spaces separate the batch number from the channel name, so "B01" and "Air"
                // read "B01  Air".
                helper.setText(R.id.tv_common_item_option, item.batchNumber + "  " + item.channelName);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            BatchNumBean.BatchBean batch = mAdapter.getItem(position);
            mBatchView.setText(batch.batchNumber);
            mChannelView.setText(batch.channelName);
            // The code is kept as the tag so the caller can read it from the channel view later,
            // while the view shows only the name.
            mChannelView.setTag(batch.channelCode);
            dismiss();
        });
        mAdapter.bindToRecyclerView(findViewById(R.id.rv_common_option));
    }

    public void setBatchNumList(List<BatchNumBean.BatchBean> batchList) {
        mBatchList = batchList;
        if (mAdapter != null) mAdapter.setNewData(batchList);
    }
}
