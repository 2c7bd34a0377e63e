/*
 * Renders OpMultipleItem entries for the operations tab: headers go through convertHead, and
 * type-1 items use the tile layout. Once attached, the adapter installs a span lookup on the
 * RecyclerView's grid. Each icon comes from AppOpUtil, which receives the Android route taken from
 * a full permissionUrl, or the url itself when it contains no AndroidUrl key.
 */
package com.talnelin.app.home.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.app.home.R;
import com.talnelin.app.home.bean.OpItemBean;
import com.talnelin.app.home.bean.OpMultipleItem;
import com.talnelin.app.home.utils.AppOpUtil;

import java.util.List;

/**
 * The operations tab: group headers over their operations, three to a row in the list's grid.
 */
public class OpMultipleAdapter extends BaseSectionMultiItemQuickAdapter<OpMultipleItem, BaseViewHolder> {

    public OpMultipleAdapter(List<OpMultipleItem> data) {
        super(R.layout.item_op_menu_head, data);
        addItemType(1, R.layout.item_op_menu_op);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast is unchecked, so the RecyclerView must already use a GridLayoutManager when
        // this adapter is set, or this line throws.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        // headers, the empty view and the footer take the whole row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 3, a tile returns 1 so three share a row, and a header
                // returns 3 and fills the row.
                return getItemViewType(position) == 1 ? 1 : manager.getSpanCount();
            }
        });
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OpMultipleItem item) {
        helper.setText(R.id.tv_op_menu_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpMultipleItem item) {
        OpItemBean bean = item.getOpItemBean();
        String url = bean.permissionUrl;
        helper.setText(R.id.tv_op_title, bean.permissionName);
        // For example, "AndroidUrl=/Group/Screen&..." is reduced to its route first, while a url
        // without that key goes to getOpIcon unchanged.
        helper.setImageResource(R.id.iv_op_img, AppOpUtil.getOpIcon(url.contains("AndroidUrl") ? AppOpUtil.getAndroidRouteUrl(url) : url));
        helper.addOnClickListener(R.id.cl_root_op_menu);
    }
}
