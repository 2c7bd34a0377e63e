/*
 * Binds each pending-signature item to a row showing its waybill number, consignee name and
 * address, and marks the phone icon as a child-click target so the list owner handles the call.
 */
package com.talnelin.app.home.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.app.home.R;
import com.talnelin.app.home.bean.ItemTobeSignedBean;

public class TobeSignedAdapter extends BaseQuickAdapter<ItemTobeSignedBean, BaseViewHolder> {

    public TobeSignedAdapter() {
        super(R.layout.item_tobe_signed);
    }


    @Override
    protected void convert(BaseViewHolder helper, ItemTobeSignedBean item) {
        helper.setText(R.id.tv_tobe_signed_waybill,item.waybillNo);
        helper.setText(R.id.tv_tobe_signed_name,item.consigneeName);
        helper.setText(R.id.iv_tobe_signed_address,item.consigneeAddr);
        helper.addOnClickListener(R.id.iv_tobe_signed_phone);
    }
}
