/*
 * Lists operation menu entries in sections. Header rows show the section title, type 1 rows show
 * one operation with its icon and an edit badge, and type 2 rows show an add-common-operation
 * entry. notifyEditAction switches every row between normal and edit mode by flipping
 * mIsEditAction and rebinding all rows. Taps are registered as child-click ids, so the owner of
 * the adapter decides what each tap does.
 */
package com.talnelin.app.home.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.app.home.R;
import com.talnelin.app.home.bean.OpItemBean;
import com.talnelin.app.home.bean.OpMultipleItem;
import com.talnelin.app.home.utils.AppOpUtil;

import java.util.List;

/**
 * 常用操作的数据适配器
 */
public class CommonOpMultipleAdapter extends BaseSectionMultiItemQuickAdapter<OpMultipleItem, BaseViewHolder> {

    //是否编辑业务
    private boolean mIsEditAction = false;

    public CommonOpMultipleAdapter(List<OpMultipleItem> data) {
        super(R.layout.item_op_menu_head, data);
        // Types 1 and 2 must match the item types carried by OpMultipleItem; convert leaves rows
        // of any other type unbound.
        addItemType(1, R.layout.item_op_menu_op);
        addItemType(2, R.layout.item_common_op_add);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OpMultipleItem item) {
        // The built-in common-operation header is shown from a string resource instead of its
        // stored text; every other header is shown as stored.
        if ("常用操作".equals(item.header)) {
            helper.setText(R.id.tv_op_menu_head, R.string.text_common_op);
            return;
        }
        helper.setText(R.id.tv_op_menu_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpMultipleItem item) {
        OpItemBean bean = item.getOpItemBean();
        int itemType = item.getItemType();
        if (itemType == 1) {
            //操作类型
            helper.setText(R.id.tv_op_title, bean.permissionName);
            helper.addOnClickListener(R.id.cl_root_op_menu);
            String permissionUrl = bean.permissionUrl;
            // An empty url sets no icon, so the row keeps whatever image the recycled holder last
            // showed.
            if(!TextUtils.isEmpty(permissionUrl)){
                // A url that contains AndroidUrl is first reduced to its route by AppOpUtil, and
                // only then used for the icon lookup.
                if (permissionUrl.contains("AndroidUrl")) {
                    helper.setImageResource(R.id.iv_op_img,
                            AppOpUtil.getOpIcon(AppOpUtil.getAndroidRouteUrl(permissionUrl)));
                } else {
                    helper.setImageResource(R.id.iv_op_img, AppOpUtil.getOpIcon(permissionUrl));
                }
            }
            // In edit mode, selected entries get a delete badge and unselected ones an add badge,
            // on a framed background. Outside edit mode the background is transparent.
            if (mIsEditAction) {
                if (item.isCommonOp && item.isSelectedOp) {
                    //原来的常用操作
                    helper.setImageResource(R.id.iv_op_edit, R.drawable.icon_delete);
                } else if (item.isSelectedOp) {
                    helper.setImageResource(R.id.iv_op_edit, R.drawable.icon_delete);
                } else {
                    helper.setImageResource(R.id.iv_op_edit, R.drawable.icon_add);
                }
                helper.setBackgroundRes(R.id.ll_op_menu, R.drawable.shape_common_op_bg);
            } else {
                helper.setBackgroundRes(R.id.ll_op_menu, R.color.color_transparent);
            }
            /**编辑状态图标*/
            helper.setGone(R.id.iv_op_edit, mIsEditAction);
            helper.addOnClickListener(R.id.iv_op_edit);
            helper.addOnClickListener(R.id.ll_op_menu);
        } else if (itemType == 2) {
            /**添加常用*/
            helper.setGone(R.id.tv_add_common_op, !mIsEditAction);
            helper.addOnClickListener(R.id.tv_add_common_op);
        }
    }

    /**
     * 通知编辑状态
     */
    public void notifyEditAction(boolean flag) {
        mIsEditAction = flag;
        notifyDataSetChanged();
    }
}
