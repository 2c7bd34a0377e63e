/*
 * Ties the light-list screen's views to a LightManagerActivity: it stores the list and the
 * select-all checkbox in the activity, and routes clicks on the select-all box, the
 * delete-selected button and the self-check button to their handlers. unbind() can run once; it
 * nulls the stored fields and detaches every listener.
 */
package com.talnelin.module.system.ui.light;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.quavalio.hyco_light.LightManager;
import com.quavalio.hyco_light.callbacks.CheckSelfCallback;
import com.quavalio.hyco_light.callbacks.ConnectCallback;
import com.quavalio.hyco_light.entity.BaseStationInfo;
import com.quavalio.hyco_light.entity.Errors;
import com.quavalio.hyco_light.entity.Light;
import com.talnelin.log.YtoLog;
import com.talnelin.module.system.R;
import com.talnelin.module.system.R2;
import com.talnelin.module.system.bean.BtListBean;
import com.talnelin.module.system.ui.adapter.LightManagerAdapter;
import com.talnelin.module.system.vm.LightViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;
import com.talnelin.module.view.checkhelper.CheckHelper;
import com.talnelin.module.view.checkhelper.MultiCheckHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Lists the user's light devices, lets them be checked singly or all at once, deletes one or all
 * checked devices, and runs a self-check on checked devices through LightManager. The list is
 * re-queried in every onResume, so returning from AddLightActivity after an add or an edit shows
 * fresh data. Delete requests remember their device numbers in mDeviceNos so the success result
 * can remove matching rows locally without a new query. Check state lives in MultiCheckHelper,
 * shared with the adapter, and its checker callbacks keep the select-all box in step.
 */
@Route(path = "/Light/LightManagerActivity")
public class LightManagerActivity extends BaseMvvmActivity<LightViewModel>
        implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R2.id.rv_light)
    RecyclerView mRvLight;
    @BindView(R2.id.cb_all_check)
    MaterialCheckBox mCbAllCheck;

    private LightManagerAdapter mLightManagerAdapter;

    /**
     * Holds which BtListBean rows are checked; the adapter receives the same instance, so row
     * check state and the delete and self-check actions read one source.
     */
    private MultiCheckHelper mMultiCheckHelper;

    /**
     * Connected once in initData; self-check sends its device list through this instance.
     */
    private LightManager mLightManager;


    /**
     * 存储待删除设备的deviceNo
     */
    private List<String> mDeviceNos;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_light_manager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_title_light);
        getTitleBar().setRightTitle(R.string.text_add);
    }

    @Override
    protected void initData() {
        super.initData();
        mMultiCheckHelper = new MultiCheckHelper();
        mLightManagerAdapter = new LightManagerAdapter(mMultiCheckHelper);
        mLightManagerAdapter.bindToRecyclerView(mRvLight);

        // Callbacks run when a row is checked or unchecked; they update the row's checkbox and the
        // select-all box.
        mMultiCheckHelper.register(BtListBean.class, new CheckHelper.Checker<BtListBean, BaseViewHolder>() {

            @Override
            public void check(BtListBean item, BaseViewHolder helper) {
                helper.setChecked(R.id.cb_light_number, true);
                // 判断是否全选
                Set<BtListBean> checked = mMultiCheckHelper.getChecked(BtListBean.class);
                if ( checked != null ) {
                    // Example: with 3 rows, checking the third while the other two are checked
                    // gives a checked size of 3, equal to the data size, so the select-all box
                    // turns on.
                    if ( checked.size() == mLightManagerAdapter.getData().size() ) {
                        mCbAllCheck.setChecked(true);
                    }
                }
            }

            @Override
            public void unCheck(BtListBean item, BaseViewHolder helper) {
                helper.setChecked(R.id.cb_light_number, false);
                // Any single uncheck means not everything is checked, so the select-all box is
                // cleared without counting.
                mCbAllCheck.setChecked(false);
            }
        });

        /**
         * 初始化label连接
         */
        mLightManager = new LightManager(this);
        // The callbacks only log; self-check does not wait for or test a successful connection.
        mLightManager.connect(new ConnectCallback() {
            @Override
            public void onSuccess(String allSuccess) {
                YtoLog.d("====onSuccess=======>>>" + allSuccess);
            }

            @Override
            public void onFailed(Errors errors, Exception e) {
                YtoLog.d("====onFailed=======>>>" + errors.name());
            }

            @Override
            public void onConnectedChanged(List<BaseStationInfo> baseStationInfos) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLightManagerAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        registerObserveData(mViewModel.getBtListLiveData());
        registerObserveData(mViewModel.getDeleteBtLightLiveData());
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        startActivity(new Intent(this, AddLightActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh data
        mViewModel.queryBtList();
    }

    @Override
    protected void onSuccess(Object data, String type) {
        super.onSuccess(data, type);
        if (TextUtils.equals(type, mViewModel.getBtListLiveData().toString())) {
            List<BtListBean> btListDataList = (List) data;
            // A null or empty result clears the rows and shows the empty layout instead of keeping
            // old data.
            if ( btListDataList != null && !btListDataList.isEmpty() ) {
                mLightManagerAdapter.setNewData(btListDataList);
            } else {
                mLightManagerAdapter.setNewData(null);
                mLightManagerAdapter.setEmptyView(R.layout.layout_empty, mRvLight);
            }
        }

        if (TextUtils.equals(type, mViewModel.getDeleteBtLightLiveData().toString())) {
            showSuccessMessage(R.string.text_op_success);

            // Stays null if no delete was started from this screen, so the row removal below is
            // skipped.
            if ( mDeviceNos != null ) {
                // 这里可以反向循环，只循环一次
                List<BtListBean> listBeen = mLightManagerAdapter.getData();
                // Every row whose deviceNo matches a deleted number is removed through the
                // adapter, which changes its data list and the displayed rows together.
                for (String deviceNo: mDeviceNos) {
                    for (int i = 0; i < listBeen.size(); i++) {
                        BtListBean btListBean = listBeen.get(i);
                        if ( TextUtils.equals(deviceNo, btListBean.deviceNo) ) {
                            // 删除条目
                            mLightManagerAdapter.remove(i);
                        }
                    }
                }
                // 判断是否数据为空，然后显示emptyView
                if ( mLightManagerAdapter.getData().isEmpty() ) {
                    // Once the last row is gone, the empty layout replaces the list.
                    mLightManagerAdapter.setNewData(null);
                    mLightManagerAdapter.setEmptyView(R.layout.layout_empty, mRvLight);
                }
            }

            // After a delete, the select-all box is cleared and the pending numbers are dropped.
            mCbAllCheck.setChecked(false);
            mDeviceNos = null;
        }
    }

    @Override
    protected void onFailed(String msg, int code, String type) {
        super.onFailed(msg, code, type);
        // Only a failed list query clears the list; a failed delete leaves the rows unchanged.
        if (TextUtils.equals(type, mViewModel.getBtListLiveData().toString())) {
            mLightManagerAdapter.setNewData(null);
            mLightManagerAdapter.setEmptyView(R.layout.layout_empty, mRvLight);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final int id = view.getId();
        // getItem returns null for a position outside the data, and then the click is ignored.
        BtListBean btListBean = mLightManagerAdapter.getItem(position);
        if ( btListBean != null ) {
            if ( id == R.id.btn_light_delete ) {
                // delete
                mDeviceNos = Collections.singletonList(btListBean.deviceNo);
                mViewModel.deleteBtLight(mDeviceNos);
            } else if ( id == R.id.btn_light_change ) {
                // change
                Intent intent = new Intent(this, AddLightActivity.class);
                // Passing the row opens AddLightActivity in edit mode with this device's number
                // and stations filled in.
                intent.putExtra("btListItem", btListBean);
                startActivity(intent);
            }
        }
    }

    /**
     * 全选
     */
    @OnClick(R2.id.cb_all_check)
    void onCheckedAll() {
        List<BtListBean> btListDataList = mLightManagerAdapter.getData();
        // Acts as a toggle: if every row is already checked, all are unchecked; otherwise all are
        // checked.
        if (mMultiCheckHelper.isAllChecked(btListDataList)) {
            mMultiCheckHelper.unCheckAll(mLightManagerAdapter, BtListBean.class);
        } else {
            mMultiCheckHelper.checkAll(btListDataList, mLightManagerAdapter);
        }
    }

    /**
     * 删除所有
     */
    @OnClick(R2.id.btn_light_all_delete)
    void onClickLightAllDelete() {
        Set<BtListBean> checked = mMultiCheckHelper.getChecked(BtListBean.class);
        if ( checked != null && !checked.isEmpty()) {
            // Collects the numbers of every checked row into a new list that the delete success
            // branch uses to remove rows.
            mDeviceNos = new ArrayList<>();
            for (BtListBean btListBean: checked) {
                mDeviceNos.add(btListBean.deviceNo);
            }
            // delete
            mViewModel.deleteBtLight(mDeviceNos);
        } else {
            showErrorMessage(R.string.text_delete_option);
        }

    }

    /**
     * 自检
     */
    @OnClick(R2.id.btn_light_self_check)
    void onClickLightSelfCheck() {
        Set<BtListBean> checked = mMultiCheckHelper.getChecked(BtListBean.class);
        if ( checked != null && !checked.isEmpty()) {
            // One Light per checked row, built from its device number.
            List<Light> lights = new ArrayList<>();
            for (BtListBean btListBean: checked) {
                lights.add(new Light(btListBean.deviceNo));
            }
            // 所有设备列表
            List<BtListBean> btListBeans = mLightManagerAdapter.getData();
            // The loading indicator stays up until onCheckResult runs.
            onLoading();
            mLightManager.checkDevices(lights, new CheckSelfCallback() {
                @Override
                public void onCheckResult(List<Light> list) {
                    dismissLoading();
                    for (Light light: list) {
                        System.out.println("========>>>" + light.toString());
                        // 设备编号
                        String number = light.getSerail();
                        // 当前诊断
                        boolean nomal = light.isNomal();
                        // Each reported light is matched to a row by serial number against the
                        // list captured before the check started.
                        for (int i = 0; i < btListBeans.size(); i++) {
                            BtListBean btListBean = btListBeans.get(i);
                            if ( TextUtils.equals(number, btListBean.deviceNo) ) {
                                // A normal result sets status 1, anything else sets 2, and
                                // notifyItemChanged redraws that row with the new status.
                                btListBean.btLightStatus = nomal ? 1 : 2;
                                mLightManagerAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            });
        } else {
            showErrorMessage(R.string.text_hint_self_check);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
