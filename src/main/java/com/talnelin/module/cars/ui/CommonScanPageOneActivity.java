/*
 * Generic scan screen whose title and menu code come from route extras; the menu code picks the
 * labels shown and is sent as the status code of each request. Codes come from the submit button,
 * the hardware scanner or the camera callback, and each one is queued as a record before
 * airDelivery sends it. Each success or failure on the cars live data takes the oldest queued
 * record, marks it uploaded or not and lists it. Opening with isInitCamera true swaps the manual
 * input for a camera viewfinder layout.
 */
package com.talnelin.module.cars.ui;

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
import com.talnelin.module.cars.R;
import com.talnelin.module.cars.R2;
import com.talnelin.module.cars.bean.AirDeliveryBean;
import com.talnelin.module.cars.ui.adapter.OnCarAdapter;
import com.talnelin.module.cars.utils.AppCodeUtils;
import com.talnelin.module.cars.vm.CarsViewModel;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.view.base.BaseLocationActivity;

import java.util.LinkedList;
import java.util.Queue;

@Route(path = "/CarsOp/CommonScanPageOneActivity")
public class CommonScanPageOneActivity extends BaseLocationActivity<CarsViewModel> {
    @BindView(R2.id.tv_title_bag)
    AppCompatTextView mTvTitleBag;
    @BindView(R2.id.et_bag)
    AppCompatEditText mEtBag;
    @BindView(R2.id.tv_record_waybill)
    AppCompatTextView mTvRecordWaybill;
    @BindView(R2.id.tv_record_weight)
    AppCompatTextView mTvRecordWeight;
    @BindView(R2.id.tv_record_unit)
    AppCompatTextView mTvRecordUnit;
    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;
    @BindView(R2.id.ll_customs_zb)
    LinearLayout mLlCustomsZb;
    @BindView(R2.id.group_camera_gone)
    Group mGroupCameraGone;
    @BindView(R2.id.cl_layout_bag)
    ConstraintLayout mClLayoutBag;
    @BindView(R2.id.btn_submit)
    MaterialButton mBtnSubmit;

    @Autowired(name = "isInitCamera")
    boolean isInitCamera = false;
    @Autowired(name = "userMenuCode")
    String userMenuCode;
    @Autowired(name = "title")
    String title;
    private OnCarAdapter mAdapter;
    /** The records of the requests sent, answered in order. */
    private final Queue<RecordEntity> mSentQueue = new LinkedList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_customs_zb;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(title);
        getTitleBar().setRightTitle(R.string.text_shelf_scan_cancel);
        settViewLayoutParams();
        // The submit button is wired here, not by an annotation, so its clicks call submit with
        // the current input text.
        mBtnSubmit.setOnClickListener(v -> submit(mEtBag.getText().toString()));
    }

    @Override
    protected void initData() {
        super.initData();
        mTvRecordUnit.setVisibility(View.GONE);
        mTvRecordWeight.setVisibility(View.GONE);
        // TRUNK_SHORT_ZB relabels only the record list column; TRUNK_SHORT_CB relabels the input
        // title and hint; other menu codes keep the layout's text.
        if (TextUtils.equals(AppCodeUtils.TRUNK_SHORT_ZB, userMenuCode)) {
            mTvRecordWaybill.setText(R.string.text_bag);
        } else if (TextUtils.equals(AppCodeUtils.TRUNK_SHORT_CB, userMenuCode)) {
            mTvTitleBag.setText(R.string.text_item_waybill);
            mEtBag.setHint(R.string.text_item_waybill_hint);
        }
        mAdapter = new OnCarAdapter();
        mAdapter.bindToRecyclerView(mRvRecord);
        registerObserveData(mViewModel.getCarsLiveData());
    }

    // Sends the code with the menu code as its status; the cancel screen takes it back by both.
    private void submit(String code) {
        // Empty codes are rejected before queueing, which keeps one queued record per airDelivery
        // call.
        if (TextUtils.isEmpty(code)) {
            showErrorMessage(R.string.text_data_empty);
            return;
        }
        RecordEntity record = RecordEntity.createEntity();
        record.waybillNo = code;
        record.operationMenu = title;
        // Queued before sending so that the answer, which polls the head, finds this record; with
        // codes A then B pending, the first answer is recorded against A.
        mSentQueue.add(record);
        AirDeliveryBean bean = new AirDeliveryBean();
        bean.sigtag = code;
        bean.statusCode = userMenuCode;
        mViewModel.airDelivery(bean);
    }

    // Lists the answered record, marked uploaded or not.
    private void addRecord(boolean upLoad, String requestTag) {
        // Answers to other requests leave the queue untouched.
        if (TextUtils.equals(requestTag, mViewModel.getCarsLiveData().toString())) {
            RecordEntity record = mSentQueue.poll();
            record.upLoad = upLoad;
            addRecordEntity(record, mAdapter);
        }
    }

    // in camera mode the manual input is hidden and the record list sits below the viewfinder
    private void settViewLayoutParams(){
        // MATCH_CONSTRAINT for both sizes makes the list fill the space between its constraints:
        // the parent's start, end and bottom, with the top set below.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        layoutParams.startToStart = R.id.root_cl_customs_zb;
        layoutParams.endToEnd = R.id.root_cl_customs_zb;
        layoutParams.bottomToBottom = R.id.root_cl_customs_zb;
        layoutParams.orientation = LinearLayout.VERTICAL;
        // Camera mode hides the manual input row and submit button, shows the camera group and
        // places the list under viewfinderView.
        if (isInitCamera){
            setCanScanPage(false);
            mClLayoutBag.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
            mGroupCameraGone.setVisibility(View.VISIBLE);
            layoutParams.topToBottom = R.id.viewfinderView;
            initCameraUI();
        }else {
            // Manual mode hides the camera group and places the list directly under the title bar.
            mGroupCameraGone.setVisibility(View.GONE);
            layoutParams.topToBottom = R.id.title_bar;
        }
        mLlCustomsZb.setLayoutParams(layoutParams);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The menu code is passed as opType, so the cancellation names the same operation this
        // screen submits.
        ARouter.getInstance().build("/CarsOp/CancelCarsActivity")
                .withString("title", getString(R.string.text_shelf_scan_cancel))
                .withString("opType", userMenuCode)
                .navigation();
    }

    @OnClick(R2.id.iv_bag_scan)
    void onClickBagScan(){
        // Opens a new instance of this same route in camera mode, carrying over the title and menu
        // code.
        ARouter.getInstance().build("/CarsOp/CommonScanPageOneActivity")
                .withBoolean("isInitCamera", true)
                .withString("title", title)
                .withString("userMenuCode", userMenuCode)
                .navigation();
    }

    @Override
    protected void onScanned(String barcodestring) {
        super.onScanned(barcodestring);
        mEtBag.setText(barcodestring);
        submit(barcodestring);
    }

    @Override
    public boolean onResultCallback(String result) {
        // Camera results are submitted before the base handler sees them, and its return value is
        // passed back unchanged.
        submit(result);
        return super.onResultCallback(result);
    }

    @Override
    protected void onSuccess(Object result, String requestFun) {
        super.onSuccess(result, requestFun);
        addRecord(true, requestFun);
        // Decoding restarts after every answer, whether or not its tag matches.
        restartPreviewAndDecode();
    }

    @Override
    protected void onFailed(String errorMessage, int code, String requestFun) {
        super.onFailed(errorMessage, code, requestFun);
        // A failure still takes the oldest record, marked not uploaded, so later answers stay
        // paired with their own codes.
        addRecord(false, requestFun);
        restartPreviewAndDecode();
    }
}
