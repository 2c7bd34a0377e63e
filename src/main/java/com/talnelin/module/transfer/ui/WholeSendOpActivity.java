/*
 * Runs the whole-bag send scan screen in one of two modes, chosen by isInitCamera. In form mode
 * the user picks a batch from a server-issued list, fills in bag and weight limit, and submits a
 * bag code that is typed, delivered to onScanned, or read by the bag scan page. Tapping the
 * waybill scan icon opens a second instance of this same route in camera mode, carrying the form's
 * current batch, channel, bag and weight as extras. In camera mode the form is hidden and each
 * decoded code is submitted with those extras. Each submission is queued in mSentQueue before the
 * view model call, and each success or failure answer takes the oldest queued request off the
 * queue and adds it to the record list.
 */
package com.talnelin.module.transfer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.button.MaterialButton;
import com.talnelin.core.utils.CommonUtils;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.transfer.R;
import com.talnelin.module.transfer.R2;
import com.talnelin.module.transfer.bean.BatchNumBean;
import com.talnelin.module.transfer.bean.request.SendOpBean;
import com.talnelin.module.transfer.ui.adapter.SendRecordAdapter;
import com.talnelin.module.transfer.ui.dialog.SelectBatchNoDialog;
import com.talnelin.module.transfer.vm.SendViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;
import com.talnelin.module.view.xpopup.XPopup;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 发货扫描 整包模式
 */
@Route(path = "/TransferOp/WholeSendOpActivity")
public class WholeSendOpActivity extends BaseLocationActivity<SendViewModel> {


    /*初始化相机*/
    @Autowired
    boolean isInitCamera = false;
    /*批次号、渠道编码、包号、限重*/
    @Autowired
    String batchNo, channelCode, bag, bagWeight;

    /**
     * The fields from here down are filled by WholeSendOpActivity_ViewBinding and set back to null
     * by its unbind, so they must not be used after unbind.
     */
    @BindView(R2.id.tv_title_waybill)
    AppCompatTextView mTvTitleWaybill;
    @BindView(R2.id.tv_batch_no)
    AppCompatTextView mTvBatchNo;
    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;
    @BindView(R2.id.tv_channel_name)
    AppCompatTextView mTvChannelName;
    @BindView(R2.id.et_bag)
    AppCompatEditText mEtBag;
    @BindView(R2.id.et_bag_weight)
    AppCompatEditText mEtBagWeight;
    @BindView(R2.id.ll_send_container)
    LinearLayout mLlSendContainer;


    @BindView(R2.id.group_camera_gone)
    Group mGroupCameraGone;

    @BindView(R2.id.cl_layout_waybill)
    ConstraintLayout mClLayoutWaybill;
    @BindView(R2.id.cl_layout_batch)
    ConstraintLayout mClLayoutBatch;
    @BindView(R2.id.cl_layout_channel)
    ConstraintLayout mClLayoutChannel;
    @BindView(R2.id.cl_layout_bag)
    ConstraintLayout mClLayoutBag;
    @BindView(R2.id.cl_layout_bag_limit_weight)
    ConstraintLayout mClLayoutBagLimitWeight;


    @BindView(R2.id.tv_record_waybill)
    AppCompatTextView mTvRecordWaybill;
    @BindView(R2.id.tv_record_weight)
    AppCompatTextView mTvRecordWeight;
    @BindView(R2.id.tv_record_unit)
    AppCompatTextView mTvRecordUnit;
    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;

    @BindView(R2.id.btn_submit)
    MaterialButton mBtnSubmit;

    @BindView(R2.id.cl_lock_weight)
    ConstraintLayout mClLockWeight;

    @BindView(R2.id.sv_send_container)
    NestedScrollView mSvSendContainer;

    @BindView(R2.id.cl_lock_light)
    ConstraintLayout mClLockLight;


    /**
     * 返回view布局id
     */
    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_send;
    }

    /**
     * Created in initView, before any request can be answered; saveUploadData adds one record to
     * it for each answered submit.
     */
    private SendRecordAdapter mAdapter;
    /**
     * Built only in form mode, in onActivityFinallyShow, and stays null in camera mode. It
     * receives the batch list in onSuccess and is given mTvBatchNo and mTvChannelName, which
     * requestIssueSaveWholeBagData later reads.
     */
    private SelectBatchNoDialog mBatchNoDialog;

    /**
     * 步骤1：相机容器是否显示
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_op_whole_send);
        mTvTitleWaybill.setText(R.string.text_whole_bag);
        mTvRecordWaybill.setText(R.string.text_whole_bag);
        mTvRecordWeight.setText(R.string.text_bag);
        mTvRecordUnit.setVisibility(View.GONE);

        // Neither lock panel is used on this screen, in either mode.
        mClLockWeight.setVisibility(View.GONE);
        mClLockLight.setVisibility(View.GONE);


        /*配置数据*/
        DividerItemDecoration mDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRvRecord.addItemDecoration(mDecoration);

        mAdapter = new SendRecordAdapter();
        mAdapter.bindToRecyclerView(mRvRecord);
        // Relies on isInitCamera already holding the route extra, because the mode decides which
        // views show and where the list sits.
        settViewLayoutParams();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // The transfer observer is registered in both modes, so onSuccess and onFailed see every
        // submit answer; the batch observer is added later, in form mode only.
        registerObserveData(mViewModel.getTransferLiveData());
    }


    /**
     * 设置布局参数
     */
    private void settViewLayoutParams() {
        // The container stretches from start to end and from the chosen top anchor down to the
        // root's bottom.
        ConstraintLayout.LayoutParams mContainerLayoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        mContainerLayoutParams.startToStart = R.id.cl_root_send;
        mContainerLayoutParams.endToEnd = R.id.cl_root_send;
        mContainerLayoutParams.bottomToBottom = R.id.cl_root_send;

        // In camera mode the scroll container sits under the viewfinder and only the record list
        // shows. In form mode it sits under the title bar and the camera group is hidden.
        if (isInitCamera) {
            /*禁止连续扫描*/
            setCanScanPage(false);

            /*控制控件显示*/
            mClLayoutWaybill.setVisibility(View.GONE);
            mClLayoutBatch.setVisibility(View.GONE);
            mClLayoutChannel.setVisibility(View.GONE);
            mClLayoutBag.setVisibility(View.GONE);
            mClLayoutBagLimitWeight.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
            mGroupCameraGone.setVisibility(View.VISIBLE);

            /*设置布局*/
            mContainerLayoutParams.topToBottom = R.id.viewfinderView;
            initCameraUI();
        } else {
            /*控制控件显示*/
            mGroupCameraGone.setVisibility(View.GONE);
            /*设置布局*/
            mContainerLayoutParams.topToBottom = R.id.title_bar;
        }
        // MATCH_CONSTRAINT in both axes takes the size from these four anchors alone, and the new
        // params replace whatever the layout file set.
        mSvSendContainer.setLayoutParams(mContainerLayoutParams);
    }

    /**
     * 步骤2：加载数据或活动
     */
    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        // Camera-mode instances take their batch data from extras, so they neither request batch
        // numbers nor build the dialog.
        if (!isInitCamera) {
            requestBatchNumData();
            mBatchNoDialog = new SelectBatchNoDialog(this, mTvBatchNo, mTvChannelName);
        }
    }

    /**
     * 请求后台下发批次号
     */
    private void requestBatchNumData() {
        registerObserveData(mViewModel.getBatchNumLiveData());
        // The observer is registered before the request, so the answer reaches onSuccess under
        // this LiveData's task name.
        mViewModel.issueBatchNumber();
    }

    /**
     * 打开相机扫描页面并传递当前填写的数据
     */
    @OnClick(R2.id.iv_waybill_scan)
    void onClickWaybillScan() {
        // These values become the extras of the new camera-mode instance; this instance's form is
        // left as it is.
        String mBatchNumber = CommonUtils.isEmptyStr(mTvBatchNo.getText().toString());
        Object tag = mTvChannelName.getTag();
        if (tag != null) {
            // The channel code is stored as the tag of the channel name view, and with no tag an
            // empty code is sent.
            channelCode = CommonUtils.isEmptyStr(tag.toString());
        } else {
            channelCode = "";
        }
        String mBagNo = CommonUtils.isEmptyStr(mEtBag.getText().toString());
        String mAllowWeight = CommonUtils.isEmptyStr(mEtBagWeight.getText().toString());

        // Opens this same route again on top of the form. That instance submits with these values
        // and keeps its own record list.
        ARouter.getInstance().build("/TransferOp/WholeSendOpActivity")
                .withBoolean("isInitCamera", true)
                .withString("batchNo", mBatchNumber)
                .withString("channelCode", channelCode)
                .withString("bag", mBagNo)
                .withString("bagWeight", mAllowWeight)
                .navigation();
    }


    /**
     * 选择批次号
     */
    @OnClick(R2.id.tv_batch_no)
    void onSelectBatchNo() {
        // Valid only in form mode, where mBatchNoDialog exists and the batch field is visible.
        new XPopup.Builder(this).enableDrag(false).asCustom(mBatchNoDialog).show();
    }

    /**
     * 请求结果监听回调
     *
     * @param result   返回数据
     * @param taskName 任务名
     */
    @Override
    protected void onSuccess(Object result, String taskName) {
        super.onSuccess(result, taskName);

        //批次数据下发
        if (TextUtils.equals(taskName, mViewModel.getBatchNumLiveData().toString())) {
            // Answers are told apart by comparing taskName with each LiveData's toString.
            BatchNumBean mBatchNumData = ((BatchNumBean) result);
            //设置批次号数据
            mBatchNoDialog.setBatchNumList(mBatchNumData.batchList);
        }

        // A submit answer clears the waybill field, records the oldest queued request as uploaded,
        // and restarts camera decoding for the next code.
        if (TextUtils.equals(taskName, mViewModel.getTransferLiveData().toString())) {
            /*提交成功后的操作*/
            mEtWaybill.setText(null);
            saveUploadData(true);
            restartPreviewAndDecode();
        }
    }

    /**
     * 请求结果监听回调 失败的时候
     *
     * @param taskName 任务名
     */
    @Override
    protected void onFailed(String message, int code, String taskName) {
        super.onFailed(message, code, taskName);

        // A failed submit still takes its request off the queue and records it with upLoad false,
        // so failed sends also show in the list.
        if (TextUtils.equals(taskName, mViewModel.getTransferLiveData().toString())) {
            /*提交失败后的操作*/
            mEtWaybill.setText(null);
            saveUploadData(false);

            restartPreviewAndDecode();
        }
    }


    /**
     * 扫描回调结果
     *
     * @param result 扫描结果
     */
    @Override
    protected void onScanned(String result) {
        super.onScanned(result);

        // The focused field decides what a scan means. With bag focus it only fills the bag; with
        // waybill focus it fills the field and submits at once; with neither focused it is
        // ignored.
        if (mEtBag != null && mEtBag.isFocused()) {
            mEtBag.setText(result);
        } else if (mEtWaybill != null && mEtWaybill.isFocused()) {
            mEtWaybill.setText(result);
            mWaybill = result;
            // onSaveData reads the field back, uppercases it and replaces mWaybill.
            onSaveData();
        }
    }

    /**
     * The waybill being submitted. saveUploadData records what the answered request sent, so a
     * new scan sent before the answer does not change it.
     */
    private String mWaybill = "";
    /** What each request sent, in order, so its answer records what was sent. */
    private final Queue<SendOpBean> mSentQueue = new LinkedList<>();
    /**
     * Bag of the previous submission, compared in requestIssueSaveWholeBagData to set sigtagFlag.
     * It starts empty, so the first non-empty bag gets flag 1.
     */
    private String mLastBag = "";

    /**
     * 相机扫描结果回调
     *
     * @param result 扫描结果
     */
    @Override
    public boolean onResultCallback(String result) {
        // Camera-mode path: the decoded text is submitted as it is, without the uppercasing that
        // onSaveData applies, and with the bag and batch from the extras.
        mWaybill = result;
        requestIssueSaveWholeBagData(mWaybill);
        return super.onResultCallback(result);
    }

    /**
     * 保存扫描记录
     */
    private void saveUploadData(boolean isUpLoad) {
        // The queue is FIFO, so this answer is paired with the oldest outstanding request; the
        // pairing is right as long as answers arrive in send order.
        SendOpBean sent = mSentQueue.poll();
        // An answer with no request of its own left records nothing.
        if (sent == null) {
            return;
        }
        RecordEntity mRecordEntity = RecordEntity.createEntity();
        mRecordEntity.waybillNo = sent.waybillNo;
        // The bag and weight that request sent: in form mode read on its submit, in camera mode
        // the extras the screen was opened with.
        mRecordEntity.weight = sent.allowWeight;
        mRecordEntity.sigtag = sent.sigtag;
        mRecordEntity.operationMenu = "整包发出扫描";
        mRecordEntity.upLoad = isUpLoad;
        addRecordEntity(mRecordEntity, mAdapter);
    }

    /**
     * 扫描包号
     */
    @OnClick(R2.id.iv_bag_scan)
    void onClickBagScan() {
        // Request code 20000 lets onActivityResult pick out this page's answer.
        ARouter.getInstance().build("/SysManager/SingleScanActivity")
                .navigation(this, 20000);
    }

    /**
     * 扫描返回
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an answer to request 20000 with result code 20001 is used. The text under
        // SCAN_CODE_RESULT fills the bag field and is not submitted.
        if (requestCode == 20000 && resultCode == 20001) {
            String result = intent.getStringExtra("SCAN_CODE_RESULT");
            mEtBag.setText(CommonUtils.isEmptyStr(result));
        }
    }

    /**
     * 保存数据
     */
    @OnClick(R2.id.btn_submit)
    void onSaveData() {
        // Uppercased before the empty check. Only zero-length text is rejected, so whitespace-only
        // text is submitted.
        mWaybill = mEtWaybill.getText().toString().toUpperCase();
        if (TextUtils.isEmpty(mWaybill)) {
            showErrorMessage(R.string.text_whole_bg_not_null);
        } else {
            requestIssueSaveWholeBagData(mWaybill);
        }
    }

    /**
     * 提交整包发出数据
     */
    void requestIssueSaveWholeBagData(String waybill) {
        SendOpBean requestData = new SendOpBean();
        requestData.waybillNo = waybill;

        // In form mode each submit rereads the form into batchNo, channelCode, bag and bagWeight,
        // so edits take effect on the next submit. In camera mode the route extras are used
        // unchanged.
        if (!isInitCamera) {
            batchNo = CommonUtils.isEmptyStr(mTvBatchNo.getText().toString());

            Object tag = mTvChannelName.getTag();
            if (tag != null) {
                channelCode = CommonUtils.isEmptyStr(tag.toString());
            } else {
                channelCode = "";
            }
            bag = CommonUtils.isEmptyStr(mEtBag.getText().toString());
            bagWeight = CommonUtils.isEmptyStr(mEtBagWeight.getText().toString());
        }

        // For example, bags B1, B1, B2 give flags 1, 0, 1. TextUtils.equals also treats two nulls
        // as equal.
        if (TextUtils.equals(mLastBag, bag)) {
            requestData.sigtagFlag = "0";
        } else {
            requestData.sigtagFlag = "1";
        }
        mLastBag = bag;

        requestData.allowWeight = bagWeight;
        requestData.batchNumber = batchNo;
        requestData.channelCode = channelCode;

        requestData.sigtag = bag;
        // The request is queued before the call, so an answer delivered at once still finds its
        // request.
        mSentQueue.add(requestData);
        mViewModel.issueSaveWholeBagData(requestData);
    }


}
