/*
 * Sends sign scans: each waybill goes out with a sign status and a signer name or failure reason,
 * and each answer is added as a record to the list below. With isInitCamera false, the number is
 * typed and sent from the submit button. The scan icon opens this same route with isInitCamera
 * true, and there the camera supplies numbers through onResultCallback or onScanned. mStatusFlag
 * and the text and tag of mTvSignerReason are read by both the request builder and the record
 * builder. A queue pairs each answer with the waybill it was sent for. Sign options load once the
 * screen shows and fill the signer and reason lists.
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
import com.talnelin.module.deliver.R;
import com.talnelin.module.deliver.R2;
import com.talnelin.module.deliver.bean.SignOptionsBean;
import com.talnelin.module.deliver.bean.request.SignRequestBean;
import com.talnelin.module.deliver.ui.adapter.DispatchOpAdapter;
import com.talnelin.module.deliver.vm.SignViewModel;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.view.base.BaseLocationActivity;
import com.talnelin.module.view.bean.OptionBean;
import com.talnelin.module.view.dialog.SelectCommonOptionDialog;
import com.talnelin.module.view.dialog.SelectCommonSignStatusDialog;
import com.talnelin.module.view.xpopup.XPopup;
import com.talnelin.module.view.xpopup.core.BasePopupView;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * @des: 签收操作
 */
@Route(path = "/DeliverOp/SignOpActivity")
public class SignOpActivity extends BaseLocationActivity<SignViewModel>
        implements SelectCommonSignStatusDialog.OnSelectSignStatusListener {

    @BindView(R2.id.group_camera_gone)
    Group mGroupCameraGone;
    @BindView(R2.id.cl_layout_waybill)
    ConstraintLayout mClLayoutWaybill;
    @BindView(R2.id.ll_sign_container)
    LinearLayout mLlSignContainer;
    @BindView(R2.id.tv_record_weight)
    AppCompatTextView mTvRecordWeight;
    @BindView(R2.id.tv_record_unit)
    AppCompatTextView mTvRecordUnit;
    @BindView(R2.id.btn_submit)
    MaterialButton mBtnSubmit;
    @BindView(R2.id.tv_sign_status)
    AppCompatTextView mTvSignStatus;
    @BindView(R2.id.tv_title_signer_reason)
    AppCompatTextView mTvTitleSignerReason;
    @BindView(R2.id.tv_signer_reason)
    AppCompatTextView mTvSignerReason;
    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;
    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;

    private DispatchOpAdapter mAdapter;

    /**
     * Filled from the route's extras. settViewLayoutParams reads it during initView to choose the
     * camera or typed layout, so it must be set before then.
     */
    @Autowired
    boolean isInitCamera = false;
    /**
     * Last waybill taken from the camera or the input; each request sends this value.
     */
    private String mWaybill;
    /** The waybill of each sign request, in order, so its answer records the waybill sent. */
    private final Queue<String> mSentQueue = new LinkedList<>();
    // 1 = signed successfully, 2 = sign failed
    private int mStatusFlag = 1;
    private SelectCommonSignStatusDialog mSelectSignStatusDialog;
    /**
     * One dialog serves both choices: onClickSignerReason swaps its list according to mStatusFlag
     * before showing it.
     */
    private SelectCommonOptionDialog mSelectSignOptionDialog;
    private BasePopupView mSignOptionPopupView;
    /**
     * Signer and failure-reason choices from the options answer; both stay null until that answer
     * arrives.
     */
    private List<OptionBean> mSignerList;
    private List<OptionBean> mReasonList;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_sign;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_op_sign);

        mTvRecordWeight.setVisibility(View.GONE);
        mTvRecordUnit.setVisibility(View.GONE);

        settViewLayoutParams();
        mAdapter = new DispatchOpAdapter();
        mAdapter.bindToRecyclerView(mRvRecord);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both results reach onSuccess or onFailed, keyed by each LiveData's toString.
        registerObserveData(mViewModel.getSignOptionsLiveData());
        registerObserveData(mViewModel.getSignScanLiveData());
    }

    /**
     * Stretches the sign container across the full width of the root and down to its bottom; only
     * its top anchor depends on the mode. In camera mode it sits below the viewfinder, and the
     * typed-entry row and the submit button are hidden. Otherwise it sits below the title bar.
     */
    private void settViewLayoutParams() {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        layoutParams.startToStart = R.id.cl_root_sign;
        layoutParams.endToEnd = R.id.cl_root_sign;
        layoutParams.bottomToBottom = R.id.cl_root_sign;
        layoutParams.orientation = ConstraintLayout.LayoutParams.VERTICAL;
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

        mLlSignContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        // The status dialog reports the user's choice through onSelectSignStatus.
        mSelectSignStatusDialog = new SelectCommonSignStatusDialog(this);
        mSelectSignStatusDialog.setOnSelectSignStatusLListener(this);

        // Requests the signer and reason lists, which onSuccess stores.
        mViewModel.signOptions();

        // The dialog is given mTvSignerReason, whose text and tag the request and record builders
        // read later.
        mSelectSignOptionDialog = new SelectCommonOptionDialog(this, mTvSignerReason);
        mSignOptionPopupView = new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(mSelectSignOptionDialog);


    }

    @OnClick(R2.id.iv_waybill_scan)
    void onClickScan() {
        // Opens a new instance of this same screen in camera mode instead of changing this one.
        ARouter.getInstance().build("/DeliverOp/SignOpActivity").withBoolean("isInitCamera", true).navigation();
    }

    @OnClick(R2.id.tv_sign_status)
    void onClickSignStatus() {
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(mSelectSignStatusDialog)
                .show();
    }

    @Override
    public void onSelectSignStatus(int status, String content) {

        // Status 1 means signed and 2 means failed; any other value keeps the previous field
        // title.
        mStatusFlag = status;
        mTvSignStatus.setText(content);
        if (status == 2) {
            mTvTitleSignerReason.setText(R.string.text_title_reason);
        } else if (status == 1) {
            mTvTitleSignerReason.setText(R.string.text_singer);
        }
        // The old choice is cleared because signers and failure reasons come from different lists.
        // Until a new one is picked, every send is refused with the not-empty message.
        mTvSignerReason.setText(null);
    }


    @OnClick(R2.id.tv_signer_reason)
    void onClickSignerReason() {

        if (mStatusFlag == 2) {
            mSelectSignOptionDialog.setOptionList(mReasonList);
        } else if (mStatusFlag == 1) {
            mSelectSignOptionDialog.setOptionList(mSignerList);
        }
        mSignOptionPopupView.show();
    }

    @Override
    protected void onSuccess(Object o, String from) {
        super.onSuccess(o, from);
        if (TextUtils.equals(from, mViewModel.getSignOptionsLiveData().toString())) {
            SignOptionsBean signOptionsBean = (SignOptionsBean) o;

            // Kept for onClickSignerReason, which hands one of them to the option dialog.
            mSignerList = signOptionsBean.signerList;
            mReasonList = signOptionsBean.reasonList;

        } else if (TextUtils.equals(from, mViewModel.getSignScanLiveData().toString())) {
            mEtWaybill.setText(null);
            // The record is saved after the input is cleared. It takes the number the request
            // sent.
            saveUploadData(true);
            // On this path decoding restarts only after the answer, so the camera reads the next
            // waybill once the current one is recorded.
            restartPreviewAndDecode();
        }
    }

    @Override
    protected void onFailed(String message, int errorCode, String from) {
        super.onFailed(message, errorCode, from);
        // A failed scan still gets a record, marked as not uploaded, and scanning resumes.
        if (TextUtils.equals(from, mViewModel.getSignScanLiveData().toString())) {
            mEtWaybill.setText(null);
            saveUploadData(false);
            restartPreviewAndDecode();
        }
    }

    @Override
    protected void onScanned(String waybill) {
        super.onScanned(waybill);
        // The number is shown in the input even when sending is refused, so the submit button can
        // send it once a signer or reason is chosen.
        mWaybill = waybill;
        mEtWaybill.setText(mWaybill);
        if (TextUtils.isEmpty(mTvSignerReason.getText().toString())) {
            showErrorMessage(R.string.text_singer_reason_not_empty);
        } else {
            requestSignScanSaveData(mWaybill);
        }
    }


    @Override
    public boolean onResultCallback(String result) {
        mWaybill = result;
        // With no signer or reason chosen, decoding restarts straight away, because no answer will
        // come to restart it.
        if (TextUtils.isEmpty(mTvSignerReason.getText().toString())) {
            showErrorMessage(R.string.text_singer_reason_not_empty);
            restartPreviewAndDecode();
        } else {
            requestSignScanSaveData(mWaybill);
        }
        return super.onResultCallback(result);
    }

    @OnClick(R2.id.btn_submit)
    void onClickSubmit() {
        // The input text is checked, not mWaybill, so typed numbers pass the same checks and
        // request as scanned ones.
        String waybill = mEtWaybill.getText().toString();
        if (TextUtils.isEmpty(waybill)) {
            showErrorMessage(R.string.text_empty_waybill);
        } else {
            mWaybill = waybill;
            if (TextUtils.isEmpty(mTvSignerReason.getText().toString())) {
                showErrorMessage(R.string.text_singer_reason_not_empty);
            } else {
                requestSignScanSaveData(mWaybill);
            }

        }
    }


    /**
     * Builds the request from the current status. Signed sends the chosen text as the signatory.
     * Failed sends the same text as the cause, plus the failure code held in the reason view's
     * tag, which must be non-null at that point.
     */
    void requestSignScanSaveData(String waybill) {
        SignRequestBean signRequestBean = new SignRequestBean();
        signRequestBean.waybillNo = waybill;

        String signerReason = mTvSignerReason.getText().toString();
        if (mStatusFlag == 1) {
            signRequestBean.statusCode = "success";
            signRequestBean.signatory = signerReason;
        } else if (mStatusFlag == 2) {

            String failureCode = mTvSignerReason.getTag().toString();
            signRequestBean.statusCode = "failure";
            signRequestBean.failureCode = failureCode;
            signRequestBean.causeOfFailure = signerReason;
        }
        // Queued before the request, so the answer, whenever it arrives, takes this waybill from
        // the head. For sends A then B, the first answer records A.
        mSentQueue.add(waybill);
        mViewModel.signScanData(signRequestBean);
    }

    /**
     * Records the waybill the answered request sent, with the status and reason current when the
     * result arrives.
     */
    private void saveUploadData(boolean isUpload) {
        String sent = mSentQueue.poll();
        // An answer with no request of its own left records nothing.
        if (sent == null) {
            return;
        }
        RecordEntity recordEntity = RecordEntity.createEntity();
        recordEntity.waybillNo = sent;
        recordEntity.operationMenu = "签收扫描";

        String signerReason = mTvSignerReason.getText().toString();
        // These fields match requestSignScanSaveData, except that failure records also get an
        // empty remark.
        if (mStatusFlag == 1) {
            recordEntity.signStatus = "success";
            recordEntity.signatory = signerReason;
        } else if (mStatusFlag == 2) {

            String failureCode = mTvSignerReason.getTag().toString();
            recordEntity.signStatus = "failure";
            recordEntity.reason = signerReason;
            recordEntity.reasonCode = failureCode;
            recordEntity.remarks = "";
        }
        // true when the request was answered successfully, false when it failed.
        recordEntity.upLoad = isUpload;
        addRecordEntity(recordEntity, mAdapter);
    }
}
