/*
 * Adapter for the light list rows. Each row shows the light's number, its next stations on
 * separate lines, and a status background. It shares a MultiCheckHelper with its owner for
 * multi-selection, and it reports taps on the delete and change buttons through the adapter's
 * child-click callbacks.
 */
package com.talnelin.module.system.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.system.R;
import com.talnelin.module.system.bean.BtListBean;
import com.talnelin.module.system.bean.NextStationBean;
import com.talnelin.module.view.checkhelper.MultiCheckHelper;

import java.util.List;

public class LightManagerAdapter extends BaseQuickAdapter<BtListBean, BaseViewHolder> {

    private MultiCheckHelper mMultiCheckHelper;

    public LightManagerAdapter(MultiCheckHelper multiCheckHelper) {
        super(R.layout.item_light);
        mMultiCheckHelper = multiCheckHelper;
    }

    @Override
    protected void convert(BaseViewHolder helper, BtListBean item) {
        // Both the whole row and the checkbox are bound to the same item in the helper, so either
        // view is tied to that light's selection.
        mMultiCheckHelper.bind(item, helper, helper.itemView);
        mMultiCheckHelper.bind(item, helper, R.id.cb_light_number);

        helper.addOnClickListener(R.id.btn_light_delete, R.id.btn_light_change);

        helper.setText(R.id.tv_light_number, item.deviceNo);

        List<NextStationBean> nextNodes = item.nextNodes;
        StringBuffer stringBuffer = new StringBuffer();
        // With an empty list the name text is cleared, so a recycled row shows no other stations.
        if (!nextNodes.isEmpty()) {
            for (NextStationBean nextStationBean : nextNodes) {
                stringBuffer.append(nextStationBean.value);
                stringBuffer.append("\n");
            }
            // Removes the trailing newline. For stations "A" and "B" the buffer holds "A\nB\n" and
            // ends as "A\nB".
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        helper.setText(R.id.tv_light_name, stringBuffer.toString());

        // Status 1 shows the normal drawable and 2 the error drawable. Any other value, such as 0,
        // falls back to the unchecked drawable.
        if (item.btLightStatus == 1) {
            helper.setBackgroundRes(R.id.v_light_status, R.drawable.light_normal);
        } else if (item.btLightStatus == 2) {
            helper.setBackgroundRes(R.id.v_light_status, R.drawable.light_error);
        } else {
            helper.setBackgroundRes(R.id.v_light_status, R.drawable.light_unchecked);
        }
    }
}
