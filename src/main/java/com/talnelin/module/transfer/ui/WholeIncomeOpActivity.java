/*
 * Runs whole-bag income scanning: each bag number, with its weight and unit, becomes a
 * WholeIncomeOpBean sent through the view model's wholeIncomeSaveData, and each reply adds an
 * upload record to the list. The isInitCamera route extra picks one of two modes: a typed form
 * with a submit button, or a camera view that onClickScan opens by launching this same route
 * again. Requests start from the submit button, a device scan (onScanned) or a camera decode
 * (onResultCallback). Each passes through requestIncomeData, which queues the bean it sends so
 * that onSuccess and onFailed can record what that request carried.
 */
package com.talnelin.module.transfer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.transfer.R;
import com.talnelin.module.transfer.R2;
import com.talnelin.module.transfer.bean.request.WholeIncomeOpBean;
import com.talnelin.module.transfer.ui.adapter.IncomeRecordAdapter;
import com.talnelin.module.transfer.ui.dialog.SelectWeightDialog;
import com.talnelin.module.transfer.vm.IncomeViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;
import com.talnelin.module.view.utils.DecimalInputTextWatcher;
import com.talnelin.module.view.xpopup.XPopup;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 整包扫描
 */
@Route(path = "/TransferOp/WholeIncomeOpActivity")
public class WholeIncomeOpActivity extends BaseLocationActivity<IncomeViewModel> implements SelectWeightDialog.OnSelectWeightUnitListener {
    @BindView(R2.id.group_camera_gone)
    Group mGroupCameraGone;
    @BindView(R2.id.cl_layout_waybill)
    ConstraintLayout mClLayoutWaybill;
    @BindView(R2.id.tv_weight_unit)
    AppCompatTextView mTvWeightUnit;
    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;
    @BindView(R2.id.et_weight)
    AppCompatEditText mEtWeight;
    @BindView(R2.id.sm_lock_weight)
    SwitchMaterial mSmLockWeight;
    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;
    @BindView(R2.id.tv_record_waybill)
    AppCompatTextView mTvRecordWaybill;
    @BindView(R2.id.tv_title_waybill)
    AppCompatTextView mTvTitleWaybill;
    @BindView(R2.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R2.id.btn_submit)
    MaterialButton mBtnSubmit;

    /**
     * These are route extras with the same names, set by onClickScan when it opens camera mode.
     * The weight and unit are applied only when weightLock is true.
     */
    @Autowired
    boolean isInitCamera = false;
    @Autowired
    String weight = "";
    @Autowired
    String weightUnit = "";
    @Autowired
    boolean weightLock = false;

    private IncomeRecordAdapter mAdapter;
    private SelectWeightDialog mSelectWeightDialog;

    /**
     * These hold the last values read for a request; records are built from mSentQueue instead.
     */
    private String mWaybill;
    private String mWeight;
    private String mWeightUnit;
    /** What each income request sent, in order, so its answer records what was sent. */
    private final Queue<WholeIncomeOpBean> mSentQueue = new LinkedList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_income;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(getString(R.string.text_op_whole_income));

        mTvRecordWaybill.setText(R.string.text_whole_bag);
        mTvTitleWaybill.setText(R.string.text_whole_bag);
        mEtWeight.addTextChangedListener(new DecimalInputTextWatcher(DecimalInputTextWatcher.Type.decimal, 3));
        mEtWaybill.setHint(R.string.text_bag_hint);

        mSelectWeightDialog = new SelectWeightDialog(this);
        mSelectWeightDialog.setSelectWeightUnitListener(this);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRvRecord.addItemDecoration(itemDecoration);

        mAdapter = new IncomeRecordAdapter(10001);
        mAdapter.bindToRecyclerView(mRvRecord);

        settViewLayoutParams();

    }

    /**
     * Builds the list container's constraints: it spans the root's width and reaches its bottom.
     * Its top sits under the viewfinder in camera mode and under the title bar otherwise.
     */
    private void settViewLayoutParams() {
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        );
        lp.startToStart = R.id.cl_root_income;
        lp.endToEnd = R.id.cl_root_income;
        lp.bottomToBottom = R.id.cl_root_income;
        lp.orientation = ConstraintLayout.LayoutParams.VERTICAL;
        if (isInitCamera) {
            // Camera mode hides the typed bag row and the submit button, so bag numbers come from
            // the camera. A locked weight is carried over and its field disabled.
            setCanScanPage(false);
            mClLayoutWaybill.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
            mGroupCameraGone.setVisibility(View.VISIBLE);
            lp.topToBottom = R.id.viewfinderView;
            initCameraUI();
            if (weightLock) {
                mEtWeight.setText(weight);
                mTvWeightUnit.setText(weightUnit);
                mSmLockWeight.setChecked(weightLock);
                mEtWeight.setEnabled(false);
            }
        } else {
            mGroupCameraGone.setVisibility(View.GONE);
            lp.topToBottom = R.id.title_bar;
        }
        mLlContainer.setLayoutParams(lp);
    }

    @Override
    protected void initData() {
        super.initData();
        registerObserveData(mViewModel.getTransferLiveData());
    }

    @OnClick(R2.id.iv_waybill_scan)
    void onClickScan() {
        // A locked weight and its unit are copied into the extras, so the camera screen starts
        // with the same values. When unlocked, weightLock false tells that screen to ignore the
        // weight values still sent with it.
        if (mSmLockWeight.isChecked()) {
            weight = mEtWeight.getText().toString();
            weightUnit = mTvWeightUnit.getText().toString();
            weightLock = true;
        } else {
            weightLock = false;
        }
        ARouter.getInstance().build("/TransferOp/WholeIncomeOpActivity")
                .withBoolean("isInitCamera", true)
                .withString("weight", weight)
                .withString("weightUnit", weightUnit)
                .withBoolean("weightLock", weightLock)
                .navigation();

    }

    @OnClick(R2.id.tv_weight_unit)
    void onSelectWeightDialog() {
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(mSelectWeightDialog)
                .show();
    }

    @OnCheckedChanged(R2.id.sm_lock_weight)
    void onLockWeight(boolean isChecked) {
        String weight = mEtWeight.getText().toString();
        if (isChecked && TextUtils.isEmpty(weight)) {
            showErrorMessage(R.string.text_weight_not_null);
            // Locking needs a weight. Resetting the switch runs this method again with false,
            // which re-enables the field.
            mSmLockWeight.setChecked(false);
            return;
        }
        // While locked, the weight can't be edited, so it is reused for every bag.
        mEtWeight.setEnabled(!isChecked);
    }

    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        // On success the bag field clears, and the weight also clears unless locked. The oldest
        // queued request is then recorded and decoding restarts for the next bag.
        mEtWaybill.setText(null);
        if (!mSmLockWeight.isChecked()) {
            mEtWeight.setText(null);
        }
        saveUploadData(true);
        restartPreviewAndDecode();
    }

    @Override
    protected void onFailed(String message, int code, String tag) {
        super.onFailed(message, code, tag);
        // A failure clears only the bag number and keeps the weight for the next attempt, then
        // records the failed request the same way.
        mEtWaybill.setText(null);
        saveUploadData(false);
        restartPreviewAndDecode();
    }

    /**
     * Records use the values the answered request was built with, not the current field text.
     */
    private void saveUploadData(boolean isSuccess) {
        // Each reply is paired with the oldest unanswered request, so replies are taken to come
        // back in send order. Example: after sending bags A and then B, the first reply is
        // recorded against A.
        WholeIncomeOpBean sent = mSentQueue.poll();
        // An answer with no request of its own left records nothing.
        if (sent == null) {
            return;
        }
        RecordEntity record = RecordEntity.createEntity();
        record.sigtag = sent.bagNo;
        record.weight = sent.newBagWeight;
        record.unit = sent.unit;
        record.operationMenu = "整包收入扫描";
        // upLoad marks whether this request's reply came through onSuccess or onFailed.
        record.upLoad = isSuccess;
        addRecordEntity(record, mAdapter);
    }

    @Override
    protected void onScanned(String result) {
        // A device scan fills the bag field and goes through the same checks as the submit button.
        mEtWaybill.setText(result);
        onSaveData();
    }

    @Override
    public boolean onResultCallback(String result) {
        // A camera result skips onSaveData's bag-number checks and upper-casing, and is sent as
        // decoded.
        mWaybill = result;
        requestIncomeData(result);
        return true;
    }

    @OnClick(R2.id.btn_submit)
    void onSaveData() {
        // The bag number is upper-cased before it is checked and sent, so "ab12" goes out as
        // "AB12".
        mWaybill = mEtWaybill.getText().toString().toUpperCase();
        if (TextUtils.isEmpty(mWaybill)) {
            showErrorMessage(R.string.text_bg_not_null);
            return;
        }
        String weight = mEtWeight.getText().toString();
        if (TextUtils.isEmpty(weight)) {
            showErrorMessage(R.string.text_weight_not_null);
            return;
        }
        requestIncomeData(mWaybill);
    }

    private void requestIncomeData(String waybill) {
        // Weight is checked again here because onResultCallback reaches this method directly. Each
        // rejection restarts decoding so the camera keeps scanning.
        mWeight = mEtWeight.getText().toString();
        if (TextUtils.isEmpty(mWeight)) {
            showErrorMessage(R.string.text_weight_not_null);
            restartPreviewAndDecode();
            return;
        }
        // Only the exact text "0" is refused; "0.0" or "00" pass this check.
        if ("0".equals(mWeight)) {
            restartPreviewAndDecode();
            showErrorMessage(R.string.text_weight_not_zero);
            return;
        }
        mWeightUnit = mTvWeightUnit.getText().toString();
        WholeIncomeOpBean opBean = new WholeIncomeOpBean();
        opBean.bagNo = waybill;
        opBean.newBagWeight = mWeight;
        opBean.unit = mWeightUnit;
        // The bean is queued before the call, so even a reply delivered during the call finds it.
        mSentQueue.add(opBean);
        mViewModel.wholeIncomeSaveData(opBean);
    }

    @Override
    public void onSelectWeight(String unit) {
        mTvWeightUnit.setText(unit);
    }
}
