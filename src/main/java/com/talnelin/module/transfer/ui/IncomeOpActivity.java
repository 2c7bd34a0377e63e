/*
 * Records income scans: each request sends a waybill with a weight and a unit chosen from a popup.
 * Typed waybills go through onSaveData, hardware scans also reach it through onScanned, and camera
 * results go straight to requestIncomeData. That method checks the weight, queues what it sends
 * and calls the view model. Every success or failure answer takes the oldest queued request and
 * adds it to the record list. The lock switch keeps the weight between waybills and disables its
 * field, and the scan icon opens a camera-mode copy of this screen that receives the locked weight
 * and unit.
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
import com.talnelin.module.transfer.bean.request.IncomeOpBean;
import com.talnelin.module.transfer.ui.adapter.IncomeRecordAdapter;
import com.talnelin.module.transfer.ui.dialog.SelectWeightDialog;
import com.talnelin.module.transfer.vm.IncomeViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;
import com.talnelin.module.view.utils.DecimalInputTextWatcher;
import com.talnelin.module.view.xpopup.XPopup;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 收入扫描
 */
@Route(path = "/TransferOp/IncomeOpActivity")
public class IncomeOpActivity extends BaseLocationActivity<IncomeViewModel> implements SelectWeightDialog.OnSelectWeightUnitListener {
    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;
    @BindView(R2.id.tv_weight_unit)
    AppCompatTextView mTvWeightUnit;
    @BindView(R2.id.et_weight)
    AppCompatEditText mEtWeight;
    @BindView(R2.id.group_camera_gone)
    Group mGroupCameraGone;
    @BindView(R2.id.sm_lock_weight)
    SwitchMaterial mSmLockWeight;

    private SelectWeightDialog mSelectWeightDialog;
    private String mWaybill;
    private String mWeight;
    private String mWeightUnit;
    /** What each income request sent, in order, so its answer records what was sent. */
    private final Queue<IncomeOpBean> mSentQueue = new LinkedList<>();

    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;
    private IncomeRecordAdapter mAdapter;
    @BindView(R2.id.cl_layout_waybill)
    ConstraintLayout mClLayoutWaybill;
    @BindView(R2.id.btn_submit)
    MaterialButton mBtnSubmit;
    @BindView(R2.id.ll_container)
    LinearLayout mLlContainer;

    @Autowired
    boolean isInitCamera = false;

    @Autowired
    String weight = "";
    @Autowired
    String weightUnit = "";
    @Autowired
    boolean weightLock = false;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_income;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(getString(R.string.text_op_income));
        mEtWeight.addTextChangedListener(new DecimalInputTextWatcher(DecimalInputTextWatcher.Type.decimal, 3));
        mSelectWeightDialog = new SelectWeightDialog(this);
        // The popup reports the chosen unit back through onSelectWeight.
        mSelectWeightDialog.setSelectWeightUnitListener(this);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRvRecord.addItemDecoration(decoration);
        mAdapter = new IncomeRecordAdapter(10000);
        mAdapter.bindToRecyclerView(mRvRecord);
        settViewLayoutParams();
    }

    private void settViewLayoutParams() {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        layoutParams.startToStart = R.id.cl_root_income;
        layoutParams.endToEnd = R.id.cl_root_income;
        layoutParams.bottomToBottom = R.id.cl_root_income;
        layoutParams.orientation = ConstraintLayout.LayoutParams.VERTICAL;
        if (isInitCamera) {
            setCanScanPage(false);
            mClLayoutWaybill.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
            mGroupCameraGone.setVisibility(View.VISIBLE);
            layoutParams.topToBottom = R.id.viewfinderView;
            initCameraUI();
            // A locked weight and unit handed over by the launching screen are restored and kept
            // read-only; without the lock, the passed values are ignored.
            if (weightLock) {
                mEtWeight.setText(weight);
                mTvWeightUnit.setText(weightUnit);
                mSmLockWeight.setChecked(weightLock);
                mEtWeight.setEnabled(false);
            }
        } else {
            mGroupCameraGone.setVisibility(View.GONE);
            layoutParams.topToBottom = R.id.title_bar;
        }
        mLlContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        super.initData();
        registerObserveData(mViewModel.getTransferLiveData());
    }

    @OnClick(R2.id.iv_waybill_scan)
    void onClickScan() {
        // With the lock off, the weight and unit fields keep whatever they held, but weightLock
        // set to false makes the new screen ignore them.
        if (mSmLockWeight.isChecked()) {
            weight = mEtWeight.getText().toString();
            weightUnit = mTvWeightUnit.getText().toString();
            weightLock = true;
        } else {
            weightLock = false;
        }
        ARouter.getInstance().build("/TransferOp/IncomeOpActivity")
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
        // Locking an empty weight is refused; setChecked(false) fires this handler again with
        // false, which leaves the field enabled.
        if (isChecked && TextUtils.isEmpty(weight)) {
            showErrorMessage(R.string.text_weight_not_null);
            mSmLockWeight.setChecked(false);
            return;
        }
        mEtWeight.setEnabled(!isChecked);
    }

    @Override
    protected void onSuccess(Object result, String tag) {
        super.onSuccess(result, tag);
        // These handlers run for every tag, not only the transfer LiveData's, and each answer
        // consumes one queued request.
        mEtWaybill.setText(null);
        // A locked weight stays for the next waybill; otherwise the field is emptied.
        if (!mSmLockWeight.isChecked()) {
            mEtWeight.setText(null);
        }
        saveUploadData(true);
        restartPreviewAndDecode();
    }

    @Override
    protected void onFailed(String message, int code, String tag) {
        super.onFailed(message, code, tag);
        // After a failure the weight is left as entered, whether it is locked or not.
        mEtWaybill.setText(null);
        saveUploadData(false);
        restartPreviewAndDecode();
    }

    /**
     * upLoad is true when called from onSuccess and false when called from onFailed.
     */
    private void saveUploadData(boolean upLoad) {
        // What the answered request sent, though a later scan may have changed the fields since.
        IncomeOpBean sent = mSentQueue.poll();
        // An answer with no request of its own left records nothing.
        if (sent == null) {
            return;
        }
        RecordEntity recordEntity = RecordEntity.createEntity();
        recordEntity.waybillNo = sent.waybillNo;
        recordEntity.weight = sent.weight;
        recordEntity.unit = sent.unit;
        recordEntity.operationMenu = "收入扫描";
        recordEntity.upLoad = upLoad;
        addRecordEntity(recordEntity, mAdapter);
    }

    @Override
    protected void onScanned(String result) {
        // Scanned codes take the typed path, so they are uppercased and checked for emptiness the
        // same way.
        mEtWaybill.setText(result);
        onSaveData();
    }

    @Override
    public boolean onResultCallback(String result) {
        // Camera results skip the uppercase and empty checks of onSaveData and are sent as read.
        mWaybill = result;
        requestIncomeData(result);
        return true;
    }

    @OnClick(R2.id.btn_submit)
    void onSaveData() {
        mWaybill = mEtWaybill.getText().toString().toUpperCase();
        if (TextUtils.isEmpty(mWaybill)) {
            showErrorMessage(R.string.text_empty_waybill);
            return;
        }
        requestIncomeData(mWaybill);
    }

    private void requestIncomeData(String waybillNo) {
        mWeight = mEtWeight.getText().toString();
        // An invalid weight sends nothing, so no answer would restart decoding; it is restarted
        // here instead.
        if (TextUtils.isEmpty(mWeight)) {
            showErrorMessage(R.string.text_weight_not_null);
            restartPreviewAndDecode();
            return;
        }
        // Only the exact text "0" is refused here; "0.0" or "00" goes on to the request.
        if ("0".equals(mWeight)) {
            showErrorMessage(R.string.text_weight_not_zero);
            restartPreviewAndDecode();
            return;
        }
        mWeightUnit = mTvWeightUnit.getText().toString();
        IncomeOpBean incomeOpBean = new IncomeOpBean();
        incomeOpBean.waybillNo = waybillNo;
        incomeOpBean.weight = mWeight;
        incomeOpBean.unit = mWeightUnit;
        // Queued before sending, so the answer records what this request sent even if the fields
        // have changed since; the pairing assumes answers return in send order.
        mSentQueue.add(incomeOpBean);
        mViewModel.incomeSaveData(incomeOpBean);
    }

    @Override
    public void onSelectWeight(String unit) {
        mTvWeightUnit.setText(unit);
    }
}
