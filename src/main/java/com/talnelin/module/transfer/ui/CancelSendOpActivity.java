/*
 * Cancels a send scan for one waybill or whole bag at a time, and requires a cancel reason picked
 * from a popup whose options the view model loads once the screen is shown. Typed entries go
 * through the submit button, and scanned ones through onScanned or the camera's onResultCallback.
 * All three end in requestCancelSendSaveData, which queues what it sends. Each success or failure
 * answer on the transfer LiveData takes the oldest queued request, adds it to the record list with
 * its upload result, clears the input and restarts decoding. The scan icon opens a second copy of
 * this screen in camera mode.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.button.MaterialButton;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.transfer.R;
import com.talnelin.module.transfer.R2;
import com.talnelin.module.transfer.bean.CancelReasonOptionsBean;
import com.talnelin.module.transfer.bean.request.CancelSendOpBean;
import com.talnelin.module.transfer.ui.adapter.CancelSendRecordAdapter;
import com.talnelin.module.transfer.vm.CancelSendViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;
import com.talnelin.module.view.dialog.SelectCommonOptionDialog;
import com.talnelin.module.view.xpopup.XPopup;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 撤销发出扫描
 */
@Route(path = "/TransferOp/CancelSendOpActivity")
public class CancelSendOpActivity extends BaseLocationActivity<CancelSendViewModel> {

    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;
    @BindView(R2.id.group_camera_gone)
    Group mGroupCameraGone;
    @BindView(R2.id.tv_title_waybill)
    AppCompatTextView mTvTitleWaybill;
    @BindView(R2.id.tv_cancel_reason)
    AppCompatTextView mTvCancelReason;
    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;

    private CancelSendRecordAdapter mAdapter;
    @BindView(R2.id.cl_layout_waybill)
    ConstraintLayout mClLayoutWaybill;
    @BindView(R2.id.btn_submit)
    MaterialButton mBtnSubmit;
    @BindView(R2.id.tv_record_weight)
    AppCompatTextView mTvRecordWeight;
    @BindView(R2.id.tv_record_unit)
    AppCompatTextView mTvRecordUnit;
    @BindView(R2.id.ll_cancel_send_container)
    LinearLayout mLlCancelSendContainer;
    @BindView(R2.id.tv_record_waybill)
    AppCompatTextView mTvRecordWaybill;

    @Autowired
    boolean isInitCamera = false;
    private SelectCommonOptionDialog mReasonOptionDialog;
    /**
     * The last waybill entered. Records take theirs from what each request sent (mSentQueue).
     */
    private String mWaybill = "";
    /** What each cancel request sent, in order, so its answer records what was sent. */
    private final Queue<CancelSendOpBean> mSentQueue = new LinkedList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_cancel_send;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_op_cancel_send);
        // The entry label breaks onto a second line before the slash, while the record header
        // below stays on one line.
        mTvTitleWaybill.setText(getString(R.string.text_item_waybill) + "\n/" + getString(R.string.text_whole_bag) + "：");
        mTvRecordWaybill.setText(getString(R.string.text_item_waybill) + "/" + getString(R.string.text_whole_bag));
        settViewLayoutParams();
        // Cancel records carry no weight, so the weight and unit column headers are hidden.
        mTvRecordWeight.setVisibility(View.GONE);
        mTvRecordUnit.setVisibility(View.GONE);
        mAdapter = new CancelSendRecordAdapter();
        // Records reach this adapter through addRecordEntity in saveUploadData.
        mAdapter.bindToRecyclerView(mRvRecord);
    }

    /**
     * The container fills the space between its anchors. It is pinned to the root's start, end and
     * bottom, and its top sits under the viewfinder in camera mode or under the title bar
     * otherwise.
     */
    private void settViewLayoutParams() {
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        layoutParams.startToStart = R.id.cl_root_cancel_send;
        layoutParams.endToEnd = R.id.cl_root_cancel_send;
        layoutParams.bottomToBottom = R.id.cl_root_cancel_send;
        layoutParams.orientation = ConstraintLayout.LayoutParams.VERTICAL;
        // Camera mode drops the manual entry row and the submit button, so codes can only arrive
        // from the camera.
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
        mLlCancelSendContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        // Both observers feed onSuccess and onFailed, and the tag tells which LiveData answered.
        registerObserveData(mViewModel.getTransferLiveData());
        registerObserveData(mViewModel.getCancelReasonLiveData());
        mViewModel.getCancelReasonOptions();
        // The dialog is handed the reason view, whose text each request reads as the cancel
        // reason; while that text is empty no request is sent.
        mReasonOptionDialog = new SelectCommonOptionDialog(this, mTvCancelReason);
    }

    @OnClick(R2.id.iv_waybill_scan)
    void onClickWaybillScan() {
        // Opens a new instance of this same route with isInitCamera set, which switches that
        // instance's layout to camera mode.
        ARouter.getInstance().build("/TransferOp/CancelSendOpActivity")
                .withBoolean("isInitCamera", true)
                .navigation();
    }

    @OnClick(R2.id.tv_cancel_reason)
    void onClickCancelReason() {
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(mReasonOptionDialog)
                .show();
    }

    @Override
    protected void onSuccess(Object result, String tag) {
        super.onSuccess(result, tag);
        // Answers are told apart by comparing the tag with the LiveData's toString().
        if (TextUtils.equals(tag, mViewModel.getTransferLiveData().toString())) {
            mEtWaybill.setText(null);

            // The record shows the code and reason that request sent.
            saveUploadData(true);
            restartPreviewAndDecode();
        }

        if (TextUtils.equals(tag, mViewModel.getCancelReasonLiveData().toString())) {
            // The cast assumes this LiveData only delivers CancelReasonOptionsBean, whose
            // cancelList becomes the popup's options; onFailed does not handle this tag, so after
            // a failed load the popup gets no options.
            CancelReasonOptionsBean data = (CancelReasonOptionsBean) result;
            mReasonOptionDialog.setOptionList(data.cancelList);
        }
    }

    @Override
    protected void onFailed(String message, int code, String tag) {
        super.onFailed(message, code, tag);
        // A failed cancel is still recorded, marked as not uploaded, and the input is cleared just
        // as on success.
        if (TextUtils.equals(tag, mViewModel.getTransferLiveData().toString())) {
            mEtWaybill.setText(null);
            saveUploadData(false);
            restartPreviewAndDecode();
        }
    }

    @Override
    protected void onScanned(String result) {
        super.onScanned(result);
        mEtWaybill.setText(result);
        // Without a reason, the scanned code stays in the field and nothing is sent, so it can be
        // submitted once a reason is picked.
        if (TextUtils.isEmpty(mTvCancelReason.getText().toString())) {
            showErrorMessage(R.string.text_cancel_reason_empty);
            return;
        }
        mWaybill = result;
        requestCancelSendSaveData(result);
    }

    @Override
    public boolean onResultCallback(String result) {
        // With no reason no request is made, so no answer will restart decoding; it is restarted
        // here instead.
        if (TextUtils.isEmpty(mTvCancelReason.getText().toString())) {
            showErrorMessage(R.string.text_cancel_reason_empty);
            restartPreviewAndDecode();
        } else {
            mWaybill = result;
            requestCancelSendSaveData(result);
        }
        return super.onResultCallback(result);
    }

    @OnClick(R2.id.btn_submit)
    void onSaveData() {
        // Typed codes are uppercased before sending, e.g. "ab12" goes out as "AB12"; scanned and
        // camera codes are sent as read.
        String waybill = mEtWaybill.getText().toString().toUpperCase();
        if (TextUtils.isEmpty(waybill)) {
            showErrorMessage(R.string.text_empty_waybill);
            return;
        }
        mWaybill = waybill;
        if (TextUtils.isEmpty(mTvCancelReason.getText().toString())) {
            showErrorMessage(R.string.text_cancel_reason_empty);
            return;
        }
        requestCancelSendSaveData(waybill);
    }

    /**
     * Every request is queued before it is sent so the answer handlers can pair it with what was
     * sent; the pairing assumes answers come back in the order the requests went out.
     */
    void requestCancelSendSaveData(String result) {
        String reason = mTvCancelReason.getText().toString();
        CancelSendOpBean cancelSendOpBean = new CancelSendOpBean();
        cancelSendOpBean.waybillNo = result;
        cancelSendOpBean.cancelReason = reason;
        mSentQueue.add(cancelSendOpBean);
        mViewModel.saveCancelIssue(cancelSendOpBean);
    }

    /**
     * upLoad is true when called from onSuccess and false when called from onFailed.
     */
    private void saveUploadData(boolean upLoad) {
        CancelSendOpBean sent = mSentQueue.poll();
        // An answer with no request of its own left records nothing.
        if (sent == null) {
            return;
        }
        RecordEntity recordEntity = RecordEntity.createEntity();
        recordEntity.waybillNo = sent.waybillNo;
        // Fixed menu label shared by every record from this screen.
        recordEntity.operationMenu = "撤销发出扫描";
        recordEntity.reason = sent.cancelReason;
        recordEntity.upLoad = upLoad;
        addRecordEntity(recordEntity, mAdapter);
    }
}
