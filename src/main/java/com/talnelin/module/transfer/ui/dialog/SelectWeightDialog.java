/*
 * Bottom popup offering the two weight units "KG" and "LB"; a tap closes it and hands the unit's
 * text to the listener.
 */
package com.talnelin.module.transfer.ui.dialog;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.transfer.R;
import com.talnelin.module.view.xpopup.core.BottomPopupView;

import java.util.Arrays;

/**
 * 选择重量单位，回调所选单位的文字
 */
public class SelectWeightDialog extends BottomPopupView {

    public interface OnSelectWeightUnitListener {
        void onSelectWeight(String unit);
    }

    /**
     * Optional and read at tap time, so it may be set after the popup is shown; without one, a tap
     * only closes the popup.
     */
    private OnSelectWeightUnitListener mListener;

    public SelectWeightDialog(Context context) {
        super(context);
    }

    public void setSelectWeightUnitListener(OnSelectWeightUnitListener listener) {
        mListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_dialog_select_data_option;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fixed list, so the callback receives exactly "KG" or "LB".
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.common_item_data_option, Arrays.asList("KG", "LB")) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_common_item_option, item);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            dismiss();
            if (mListener != null) mListener.onSelectWeight(adapter.getItem(position));
        });
        // bindToRecyclerView ties the adapter to the layout's rv_common_option list, the same list
        // id SelectBatchNoDialog uses.
        adapter.bindToRecyclerView(findViewById(R.id.rv_common_option));
    }
}
