/*
 * Bottom popup for registering a problem with one waybill row. Tapping an entry in the list of
 * problem types sets the chosen type, and confirm passes the remark, the type code and the row
 * position back to the hosting PickUpOpActivity. The dialog keeps only the chosen type, and the
 * activity makes the report itself.
 */
package com.talnelin.module.pickup.ui.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.module.pickup.R;
import com.talnelin.module.pickup.bean.ItemProblemBean;
import com.talnelin.module.pickup.ui.PickUpOpActivity;
import com.talnelin.module.view.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * 异常登记: pick a problem type, add a remark; confirm reports it for the waybill row at position.
 */
public class PickUpProblemDialog extends BottomPopupView {

    private final List<ItemProblemBean> mTypeList;
    /**
     * Position of the waybill row the dialog was opened for, passed back unchanged on confirm.
     */
    private final int mPosition;
    /**
     * Null until a type is tapped; confirm refuses to report without it.
     */
    private ItemProblemBean mProblem;

    public PickUpProblemDialog(Context context, List<ItemProblemBean> typeList, int position) {
        super(context);
        mTypeList = typeList;
        mPosition = position;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pick_up_problem;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvType = findViewById(R.id.tv_problem_type);
        BaseQuickAdapter<ItemProblemBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<ItemProblemBean, BaseViewHolder>(R.layout.common_item_data_option, mTypeList) {
                    @Override
                    protected void convert(BaseViewHolder helper, ItemProblemBean item) {
                        helper.setText(R.id.tv_common_item_option, item.value);
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            mProblem = adapter.getItem(position);
            tvType.setText(mProblem.value);
        });
        adapter.bindToRecyclerView(findViewById(R.id.rv_problem_type));
        findViewById(R.id.btn_problem_confirm).setOnClickListener(v -> {
            // The cast is unchecked, so the dialog must be shown with a PickUpOpActivity as its
            // context.
            PickUpOpActivity activity = (PickUpOpActivity) getContext();
            if (mProblem == null) {
                activity.showErrorMessage(R.string.text_choose_problem_type);
                // The dialog stays open so the user can pick a type and confirm again.
                return;
            }
            // The remark may be empty and is passed on exactly as typed.
            String remark = ((EditText) findViewById(R.id.et_problem_remark)).getText().toString();
            activity.exceptionHandle(remark, mProblem.code, mPosition);
            dismiss();
        });
    }
}
