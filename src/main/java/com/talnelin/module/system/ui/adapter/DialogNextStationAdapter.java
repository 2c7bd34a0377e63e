/*
 * Bottom-dialog list adapter that shows each next station as a checkbox labelled with its value.
 */
package com.talnelin.module.system.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.system.R;
import com.talnelin.module.system.bean.NextStationBean;
import com.talnelin.module.view.checkhelper.MultiCheckHelper;

public class DialogNextStationAdapter extends BaseQuickAdapter<NextStationBean, BaseViewHolder> {

    private MultiCheckHelper mMultiCheckHelper;

    public DialogNextStationAdapter(MultiCheckHelper multiCheckHelper) {
        super(R.layout.item_dialog_next_station);
        mMultiCheckHelper = multiCheckHelper;
    }

    @Override
    protected void convert(BaseViewHolder helper, NextStationBean item) {
        // The check state of each row comes from the shared MultiCheckHelper that the dialog also
        // reads on confirm, so selections persist as rows are recycled.
        mMultiCheckHelper.bind(item, helper, R.id.cb_dialog_next_station);
        helper.setText(R.id.cb_dialog_next_station, item.value);
    }
}
