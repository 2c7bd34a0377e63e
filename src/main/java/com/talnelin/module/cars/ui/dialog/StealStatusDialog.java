/*
 * Bottom popup that lists vehicle status options supplied through setStealStatusList and lets the
 * user pick one. The adapter is created in onCreate and only filled in doAfterShow, so the list
 * should be set before the popup is shown. A pick writes the value into the caller's text view and
 * stores the code in MMKV under ArrivalCarsOpActivity.VEHICLE_STATUS, then dismisses.
 */
package com.talnelin.module.cars.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.module.cars.R;
import com.talnelin.module.cars.bean.ItemStealStatusBean;
import com.talnelin.module.cars.ui.ArrivalCarsOpActivity;
import com.talnelin.module.cars.ui.adapter.StealStatusAdapter;
import com.talnelin.module.view.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * 车辆状态选择
 */
public class StealStatusDialog extends BottomPopupView implements BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    private StealStatusAdapter mStealStatusAdapter;
    private AppCompatTextView mTvVehicleStatus;
    private List<ItemStealStatusBean> mTypeList;

    public StealStatusDialog(Context context, AppCompatTextView mTvVehicleStatus) {
        super(context);
        this.mContext = context;
        this.mTvVehicleStatus = mTvVehicleStatus;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_dialog_select_data_option;//自定义布局的资源id
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rvCommonOption = findViewById(R.id.rv_common_option);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        rvCommonOption.addItemDecoration(itemDecoration);
        mStealStatusAdapter = new StealStatusAdapter();
        mStealStatusAdapter.bindToRecyclerView(rvCommonOption);
        mStealStatusAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        // A null or empty list leaves the adapter unchanged.
        if (mTypeList != null && !mTypeList.isEmpty()) {
            mStealStatusAdapter.setNewData(mTypeList);
        }
    }


    public void setStealStatusList(List<ItemStealStatusBean> mTypeList) {
        this.mTypeList = mTypeList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null bean still dismisses the dialog, leaving both the text and the stored code
        // untouched.
        ItemStealStatusBean bean = mStealStatusAdapter.getItem(position);
        if (bean != null) {
            mTvVehicleStatus.setText(bean.value);
            // The code goes to MMKV rather than onto the view, so it is read back by key, not from
            // mTvVehicleStatus.
            MmkvManager.getInstance().put(ArrivalCarsOpActivity.VEHICLE_STATUS, bean.code);
        }
        dismiss();
    }
}
