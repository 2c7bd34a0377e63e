/*
 * Runs the pickup screen, where waybill numbers come from typing, from the base class's scanner or
 * from a separate scan screen, and each goes through PickUpViewModel.getPickUp. Results reach
 * onSuccess, which tells the three LiveData streams apart by comparing the tag with each one's
 * toString(), then places the returned PickUpBean in an expandable list. Problem types are fetched
 * once when the screen is shown and kept in mTypeList for the exception dialog. Exception reports
 * go through exceptionHandle, and mPickPosition carries the tapped row to the success handler so
 * only that row is redrawn.
 */
package com.talnelin.module.pickup.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talnelin.module.pickup.R;
import com.talnelin.module.pickup.R2;
import com.talnelin.module.pickup.bean.ItemPickUpBean;
import com.talnelin.module.pickup.bean.ItemProblemBean;
import com.talnelin.module.pickup.bean.PickUpBean;
import com.talnelin.module.pickup.bean.PickUpProblemBean;
import com.talnelin.module.pickup.ui.adapter.PickUpAdapter;
import com.talnelin.module.pickup.ui.dialog.PickUpProblemDialog;
import com.talnelin.module.pickup.vm.PickUpViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;
import com.talnelin.module.view.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/PickOp/PickUpOpActivity")
public class PickUpOpActivity extends BaseLocationActivity<PickUpViewModel> {

    @BindView(R2.id.tv_record_status)
    AppCompatTextView mTvRecordStatus;
    @BindView(R2.id.tv_record_weight)
    AppCompatTextView mTvRecordWeight;
    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;
    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;
    @BindView(R2.id.tv_record_unit)
    AppCompatTextView mTvRecordUnit;
    private PickUpAdapter mPickUpAdapter;
    /**
     * Starts empty and is replaced by the loaded list in onSuccess; a dialog opened before that
     * load gets the empty list.
     */
    private List<ItemProblemBean> mTypeList = new ArrayList<>();
    /**
     * Row index of the last exception report, read when its success result arrives; a newer report
     * overwrites it.
     */
    private int mPickPosition;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_pick_up;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_op_pickup);
    }

    @Override
    protected void initData() {
        super.initData();
        // The record header shows a piece count, so the unit label is hidden.
        mTvRecordWeight.setText(R.string.text_pieces);
        mTvRecordUnit.setVisibility(View.GONE);
        mTvRecordStatus.setText(R.string.text_check_detail);
        mPickUpAdapter = new PickUpAdapter(null);
        mPickUpAdapter.bindToRecyclerView(mRvRecord);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mPickUpAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity itemBean = mPickUpAdapter.getItem(position);
                int viewId = view.getId();
                if (itemBean != null) {
                    if (viewId == R.id.tv_pick_up_check) {
                        // Rows with the check button are cast to PickUpBean group rows; expand and
                        // collapse toggle their child rows in the adapter.
                        if (((PickUpBean) itemBean).isExpanded()) {
                            mPickUpAdapter.collapse(position);
                        } else {
                            mPickUpAdapter.expand(position);
                        }
                    } else if (viewId == R.id.tv_remark_exception) {
                        // The dialog is given mTypeList as it is at the time of the tap, plus the
                        // tapped position.
                        new XPopup.Builder(PickUpOpActivity.this).enableDrag(false).asCustom(new
                                PickUpProblemDialog(PickUpOpActivity.this, mTypeList, position))
                                .show();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        // Each LiveData is registered before its request is made; the problem-type list is
        // requested only here, while waybill and exception requests start from user actions.
        registerObserveData(mViewModel.getPickUpProblemLiveData());
        mViewModel.getPickUpProblem();
        registerObserveData(mViewModel.getPickUpLiveData());
        registerObserveData(mViewModel.getExceptionHandleLiveData());
    }

    //手动录入提交
    @OnClick(R2.id.btn_submit)
    void onClickSubmit() {
        String waybill = mEtWaybill.getText().toString();
        // Only a zero-length entry is rejected; a value of only spaces is still sent.
        if (TextUtils.isEmpty(waybill)) {
            showErrorMessage(R.string.text_empty_waybill);
            return;
        }
        mViewModel.getPickUp(waybill);
    }

    //快捷扫描
    @OnClick(R2.id.iv_waybill_scan)
    void onClickWaybillScan() {
        // The request code 20000 must match the one checked in onActivityResult.
        ARouter.getInstance().build("/SysManager/SingleScanActivity").navigation(this, 20000);
    }

    @Override
    protected void onScanned(String result) {
        super.onScanned(result);
        mViewModel.getPickUp(result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match the scan screen's launch and reply; the extra is passed on as
        // read.
        if (requestCode == 20000 && resultCode == 20001 && data != null) {
            String barCode = data.getStringExtra("SCAN_CODE_RESULT");
            mViewModel.getPickUp(barCode);
        }
    }

    //异常处理
    public void exceptionHandle(String remark, String exceptionTypeCode, int position) {
        mPickPosition = position;
        // The position must point at an ItemPickUpBean child row, or the cast fails. The remark is
        // written into the row before the request, so the row already holds it when it is redrawn
        // on success.
        ItemPickUpBean itemBean = (ItemPickUpBean) mPickUpAdapter.getItem(position);
        if (itemBean != null) {
            itemBean.remarks = remark;
            mViewModel.exceptionHandle(itemBean.waybillNo, exceptionTypeCode, remark);
        }
    }

    @Override
    protected void onSuccess(Object t, String liveDataTag) {
        super.onSuccess(t, liveDataTag);
        // Each branch is chosen by comparing the tag with the toString() of the matching LiveData.
        if (TextUtils.equals(liveDataTag, mViewModel.getPickUpProblemLiveData().toString())) {
            mTypeList = ((PickUpProblemBean) t).typeList;
        }
        if (TextUtils.equals(liveDataTag, mViewModel.getPickUpLiveData().toString())) {
            PickUpBean pickUpBean = (PickUpBean) t;
            if (pickUpBean != null) {
                // Results without a mainOrder are dropped without a message.
                if (pickUpBean.mainOrder != null) {
                    //新数据加到首位，重复数据在原位置更新
                    List<MultiItemEntity> data = mPickUpAdapter.getData();
                    // Matching uses PickUpBean's equals. With rows [A, B, C], a new D gives [D, A,
                    // B, C]; a repeat of B is removed at index 1 and the new B inserted there,
                    // giving [A, B', C].
                    if (!data.contains(pickUpBean)) {
                        mPickUpAdapter.addData(0, pickUpBean);
                    } else {
                        int index = data.indexOf(pickUpBean);
                        mPickUpAdapter.remove(index);
                        mPickUpAdapter.addData(index, pickUpBean);
                    }
                }
            }
        }
        if (TextUtils.equals(liveDataTag, mViewModel.getExceptionHandleLiveData().toString())) {
            // Redraws the row stored by the latest exceptionHandle call.
            mPickUpAdapter.notifyItemChanged(mPickPosition);
        }
    }

    @Override
    protected void onFailed(String errorCode, int errorType, String liveDataTag) {
        // Loading is dismissed for every failure, but only waybill and exception failures show a
        // message; a failed problem-type load shows none.
        dismissLoading();
        if (TextUtils.equals(liveDataTag, mViewModel.getPickUpLiveData().toString())) {
            showErrorMessage(errorMsg(errorCode));
        }
        if (TextUtils.equals(liveDataTag, mViewModel.getExceptionHandleLiveData().toString())) {
            showErrorMessage(errorMsg(errorCode));
        }
    }

    /**
     * Maps server error codes to messages; both "1" and "REPEAT_SAVE" mean a repeat submit, and
     * any other code gets null from the map.
     */
    private String errorMsg(String errorCode) {
        Map<String, String> errorMsgMaps = new HashMap<>(4);
        errorMsgMaps.put("1", getString(R.string.text_repeat_submit));
        errorMsgMaps.put("REPEAT_SAVE", getString(R.string.text_repeat_submit));
        errorMsgMaps.put("order_empty", getString(R.string.text_no_order));
        errorMsgMaps.put("SQL0010", getString(R.string.text_sql_exception));

        return errorMsgMaps.get(errorCode);
    }
}
