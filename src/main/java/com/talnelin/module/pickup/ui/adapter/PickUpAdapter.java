/*
 * Binds a mixed list of PickUpBean order rows and ItemPickUpBean waybill rows, choosing the layout
 * by getItemType and the binding by the item's class.
 */
package com.talnelin.module.pickup.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talnelin.module.pickup.R;
import com.talnelin.module.pickup.bean.ItemPickUpBean;
import com.talnelin.module.pickup.bean.PickUpBean;

import java.util.List;

/**
 * Pick-up orders, each expanding to its waybills.
 */
public class PickUpAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public PickUpAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type numbers must match getItemType of PickUpBean (0) and ItemPickUpBean (1).
        addItemType(0, R.layout.item_pick_up_order);
        addItemType(1, R.layout.item_pick_up_waybill);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof PickUpBean) {
            PickUpBean.MainOrder order = ((PickUpBean) item).mainOrder;
            // Order rows show the number and the picked/total count, so 3 picked of 5 pieces reads
            // "3/5"; taps on the check button reach the adapter's item-child click listener.
            helper.setText(R.id.tv_pick_up_order, order.orderNo)
                    .setText(R.id.tv_pick_up_pieces, order.pickedPieces + "/" + order.pieces)
                    .addOnClickListener(R.id.tv_pick_up_check);
        } else {
            // Every item that is not an order is cast to ItemPickUpBean, so the list may hold only
            // these two types.
            ItemPickUpBean bean = (ItemPickUpBean) item;
            helper.setText(R.id.tv_pick_up_waybill, bean.waybillNo)
                    .setText(R.id.tv_pick_up_remarks, bean.remarks)
                    .addOnClickListener(R.id.tv_remark_exception);
        }
    }
}
