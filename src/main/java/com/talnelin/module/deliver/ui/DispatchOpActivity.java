/*
 * Dispatch-scan screen. A waybill typed by hand, read by the camera or passed to onResultCallback
 * is stored in mWaybill and sent with the courier code and name from MMKV via
 * DispatchViewModel.deliverScanSaveData. On success or failure the input is cleared, a
 * RecordEntity flagged uploaded or not is added through the list adapter, and camera decoding
 * restarts. The same route opens in two modes: with isInitCamera true, manual entry and the submit
 * button are hidden and the list sits below the viewfinder. Tapping the scan icon opens a new
 * instance in that mode.
 */
package com.talnelin.module.deliver.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.button.MaterialButton;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.module.deliver.R;
import com.talnelin.module.deliver.R2;
import com.talnelin.module.deliver.bean.request.DispatchRequestBean;
import com.talnelin.module.deliver.ui.adapter.DispatchOpAdapter;
import com.talnelin.module.deliver.vm.DispatchViewModel;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.view.base.BaseLocationActivity;

@Route(path = "/DeliverOp/DispatchOpActivity")
public class DispatchOpActivity extends BaseLocationActivity<DispatchViewModel> {

    @BindView(R2.id.btn_submit)
    MaterialButton mBtnSubmit;
    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;
    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;
    @BindView(R2.id.tv_record_weight)
    AppCompatTextView mTvRecordWeight;
    @BindView(R2.id.tv_record_unit)
    AppCompatTextView mTvRecordUnit;
    @BindView(R2.id.group_camera_gone)
    Group mGroupCameraGone;
    @BindView(R2.id.cl_layout_waybill)
    ConstraintLayout mClLayoutWaybill;
    @BindView(R2.id.ll_dispatch_container)
    LinearLayout mLlDispatchContainer;

    private DispatchOpAdapter mAdapter;

    /**
     * Filled from the route extra of the same name; the default false means manual-entry mode.
     */
    @Autowired(name = "isInitCamera")
    boolean isInitCamera = false;
    /**
     * Waybill of the latest request; saveUploadData reads it when the result arrives, so each
     * entry point sets it before sending.
     */
    private String mWaybill;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_dispatch;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setTitleBar(R.string.text_op_dispatch);
        getTitleBar().setRightTitle(getString(R.string.text_dispatch_list));

        // The weight and unit columns of the record list are hidden on this screen.
        mTvRecordWeight.setVisibility(View.GONE);
        mTvRecordUnit.setVisibility(View.GONE);

        mAdapter = new DispatchOpAdapter();
        mAdapter.bindToRecyclerView(mRvRecord);

        settViewLayoutParams();
    }

    @Override
    protected void initData() {
        super.initData();
        // Hands the view model's deliver live data to the base class for observation.
        registerObserveData(mViewModel.getDeliverLiveData());
    }

    /**
     * Stretches the record container to the start, end and bottom of cl_root_dispatch with
     * MATCH_CONSTRAINT sizes. Its top is anchored below the viewfinder in camera mode or below the
     * title bar otherwise.
     */
    private void settViewLayoutParams() {
        ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        layoutParams.startToStart = R.id.cl_root_dispatch;
        layoutParams.endToEnd = R.id.cl_root_dispatch;
        layoutParams.bottomToBottom = R.id.cl_root_dispatch;
        layoutParams.orientation = ConstraintLayout.LayoutParams.VERTICAL;
        // Camera mode turns off the page scan flag and hides the waybill row and submit button,
        // leaving the camera as the only input; initCameraUI then prepares it.
        if (isInitCamera) {
            setCanScanPage(false);
            mClLayoutWaybill.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
            mGroupCameraGone.setVisibility(View.VISIBLE);

            layoutParams.topToBottom = R.id.viewfinderView;

            initCameraUI();
        } else {
            mGroupCameraGone.setVisibility(View.GONE);

            layoutParams.topToBottom = R.id.title_bar;
        }

        mLlDispatchContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);

        ARouter.getInstance()
                .build("/App/DispatchRecordListActivity")
                .navigation();
    }

    /**
     * Opens another copy of this route with isInitCamera true instead of switching modes in place.
     */
    @OnClick(R2.id.iv_waybill_scan)
    void onClickScan() {
        ARouter.getInstance()
                .build("/DeliverOp/DispatchOpActivity")
                .withBoolean("isInitCamera", true)
                .navigation();
    }

    @Override
    protected void onSuccess(Object o, String from) {
        super.onSuccess(o, from);

        mEtWaybill.setText(null);
        saveUploadData(true);
        restartPreviewAndDecode();
    }

    @Override
    protected void onFailed(String msg, int errorCode, String from) {
        super.onFailed(msg, errorCode, from);

        mEtWaybill.setText(null);
        saveUploadData(false);
        restartPreviewAndDecode();
    }

    /**
     * Records mWaybill under the dispatch scan menu label; upLoad separates successful sends from
     * failed ones in the list.
     */
    private void saveUploadData(boolean isUploadSuccess) {
        // 将数据保存到数据库中
        RecordEntity entity = RecordEntity.createEntity();
        entity.waybillNo = mWaybill;
        entity.operationMenu = "派件扫描";
        entity.upLoad = isUploadSuccess;

        addRecordEntity(entity, mAdapter);
    }

    /**
     * Camera results skip the empty check that onClickSubmit applies.
     */
    @Override
    protected void onScanned(String result) {
        super.onScanned(result);
        mWaybill = result;
        requestDeliverScanSaveData(mWaybill);
    }

    @Override
    public boolean onResultCallback(String waybillNo) {
        mWaybill = waybillNo;
        requestDeliverScanSaveData(mWaybill);
        // The request is sent first, then the base result is returned unchanged.
        return super.onResultCallback(waybillNo);
    }


    @OnClick(R2.id.btn_submit)
    void onClickSubmit() {
        String waybillNo = mEtWaybill.getText().toString();
        // TextUtils.isEmpty rejects only empty text: an input of two spaces passes and is sent as
        // the waybill.
        if (TextUtils.isEmpty(waybillNo)) {
            showErrorMessage(R.string.text_empty_waybill);
            return;
        }
        mWaybill = waybillNo;
        requestDeliverScanSaveData(mWaybill);
    }


    void requestDeliverScanSaveData(String waybill) {
        // Courier code and name come from MMKV keys ST_CODE and ST_NAME; a missing key yields an
        // empty string, which is sent as is.
        String stCode = MmkvManager.getInstance().getString("ST_CODE", "");
        String stName = MmkvManager.getInstance().getString("ST_NAME", "");
        DispatchRequestBean deliverScanSaveData = new DispatchRequestBean();
        deliverScanSaveData.waybillNo = waybill;
        deliverScanSaveData.courier = stName;
        deliverScanSaveData.courierCode = stCode;
        mViewModel.deliverScanSaveData(deliverScanSaveData);
    }
}
