/*
 * Bottom sheet that lists OptionBean names and writes the picked one back into the text view it
 * was built with. The list can come before the first show, through the field that onCreate reads,
 * or later, through the adapter. A tap writes the view's text and tag, then closes the sheet.
 */
package com.talnelin.module.view.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.view.R;
import com.talnelin.module.view.bean.OptionBean;
import com.talnelin.module.view.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * Lists options by name; a pick puts the name into the target view, the code into its tag, and
 * closes the sheet.
 */
public class SelectCommonOptionDialog extends BottomPopupView {

    private final AppCompatTextView mTarget;
    /**
     * Null until setOptionList is called; onCreate builds the adapter from whatever it holds at
     * the first show.
     */
    private List<OptionBean> mOptionList;
    private BaseQuickAdapter<OptionBean, BaseViewHolder> mAdapter;

    public SelectCommonOptionDialog(Context context, AppCompatTextView target) {
        super(context);
        mTarget = target;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_dialog_select_data_option;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Runs once, at the first show, so the adapter is built only then and is reused on later
        // shows.
        mAdapter = new BaseQuickAdapter<OptionBean, BaseViewHolder>(R.layout.common_item_data_option, mOptionList) {
            @Override
            protected void convert(BaseViewHolder helper, OptionBean item) {
                helper.setText(R.id.tv_common_item_option, item.dataName);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The option is read from the adapter, which reflects the latest setNewData, not from
            // mOptionList.
            OptionBean option = mAdapter.getItem(position);
            mTarget.setText(option.dataName);
            // The tag carries the code, so a reader of the target view gets the code while the
            // user sees the name.
            mTarget.setTag(option.dataCode);
            dismiss();
        });
        mAdapter.bindToRecyclerView(findViewById(R.id.rv_common_option));
    }

    /**
     * May be called before or while the sheet shows.
     */
    public void setOptionList(List<OptionBean> optionList) {
        mOptionList = optionList;
        // Before the first show mAdapter is still null, and storing the field is enough.
        if (mAdapter != null) mAdapter.setNewData(optionList);
    }
}
