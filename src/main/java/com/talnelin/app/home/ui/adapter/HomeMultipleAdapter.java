/*
 * Renders the home tab from HomeOpNoticeMultipleItem entries: headers go through convertHead with
 * the head layout, and items are drawn by getItemType, type 1 as operation tiles and type 2 as
 * notices. An operation's icon is found by reducing its permissionUrl to an Android route for
 * AppOpUtil. Clickable child views are registered, so the screen's child-click listener receives
 * taps on the more link, a tile or a notice title.
 */
package com.talnelin.app.home.ui.adapter;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.app.home.R;
import com.talnelin.app.home.bean.HomeOpNoticeItemBean;
import com.talnelin.app.home.bean.HomeOpNoticeMultipleItem;
import com.talnelin.app.home.utils.AppOpUtil;

import java.util.List;

/**
 * The home grid: headers with their "more" link, common operations (type 1) and notices (type 2).
 */
public class HomeMultipleAdapter extends BaseSectionMultiItemQuickAdapter<HomeOpNoticeMultipleItem, BaseViewHolder> {

    public HomeMultipleAdapter(List<HomeOpNoticeMultipleItem> data) {
        super(R.layout.item_op_menu_head, data);
        addItemType(1, R.layout.item_op_menu_op);
        addItemType(2, R.layout.item_home_notice);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, HomeOpNoticeMultipleItem item) {
        // moreType 3 takes its title from a string resource; every other header shows its own
        // header text.
        helper.setText(R.id.tv_op_menu_head, item.moreType == 3 ? getString(R.string.text_common_op) : item.header);
        // This setGone shows the view when its argument is true, so the more link appears for
        // moreType 3 or 4 and is hidden for 0.
        helper.setGone(R.id.tv_home_op_more, item.moreType != 0);
        helper.addOnClickListener(R.id.tv_home_op_more);
    }

    private String getString(int resId) {
        return mContext.getString(resId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOpNoticeMultipleItem item) {
        HomeOpNoticeItemBean bean = item.getOpNoticeItemBean();
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_op_title, bean.permissionName);
            helper.setImageResource(R.id.iv_op_img, AppOpUtil.getOpIcon(AppOpUtil.getAndroidRouteUrl(bean.permissionUrl)));
            helper.addOnClickListener(R.id.cl_root_op_menu);
        } else {
            helper.setText(R.id.tv_home_notice_title, bean.noticeTitle);
            helper.setText(R.id.tv_home_notice_time, bean.noticeCreateTime);
            helper.addOnClickListener(R.id.tv_home_notice_title);
        }
    }
}
