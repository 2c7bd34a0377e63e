/*
 * Screen that submits dispatch scans. It gathers a waybill with the batch, channel, bag, bag
 * weight, vehicle and switch values into a SendOpBean, queues it and hands it to the view model.
 * Answers come back through onSuccess or onFailed, matched by the live data's toString; both pop
 * the queue to record what was sent and restart camera decoding. isInitCamera picks one of two
 * modes: a form the user fills in, or a camera screen opened from the form with the form's values
 * as route extras, which hides the inputs and submits each decoded result with those values. A
 * LightManager connected in initData and disconnected in onDestroy lights the equipment code from
 * a successful answer, and turns it off before the next submit while the light switch is on.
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
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quavalio.hyco_light.LightManager;
import com.quavalio.hyco_light.callbacks.ConnectCallback;
import com.quavalio.hyco_light.callbacks.LightCallback;
import com.quavalio.hyco_light.entity.BaseStationInfo;
import com.quavalio.hyco_light.entity.Errors;
import com.quavalio.hyco_light.entity.LightColor;
import com.talnelin.core.utils.CommonUtils;
import com.talnelin.log.YtoLog;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.transfer.R;
import com.talnelin.module.transfer.R2;
import com.talnelin.module.transfer.bean.BatchNumBean;
import com.talnelin.module.transfer.bean.TransferOpBean;
import com.talnelin.module.transfer.bean.request.SendOpBean;
import com.talnelin.module.transfer.ui.adapter.SendRecordAdapter;
import com.talnelin.module.transfer.ui.dialog.SelectBatchNoDialog;
import com.talnelin.module.transfer.vm.SendViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;
import com.talnelin.module.view.xpopup.XPopup;
import com.talnelin.module.view.xpopup.interfaces.OnCancelListener;
import com.talnelin.module.view.xpopup.interfaces.OnConfirmListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

@Route(path = "/TransferOp/SendOpActivity")
public class SendOpActivity extends BaseLocationActivity<SendViewModel> {

    /**
     * Passed with mTvChannelName to SelectBatchNoDialog; its text is read as the batch number on
     * each submit in form mode and when opening camera mode.
     */
    @BindView(R2.id.tv_batch_no)
    AppCompatTextView mTvBatchNo;

    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;

    /**
     * Its tag, not its text, is read as the channel code; a null tag gives an empty code.
     */
    @BindView(R2.id.tv_channel_name)
    AppCompatTextView mTvChannelName;

    /**
     * Bag number; filled by typing, by a scan while focused, or by the result of the bag scan
     * screen.
     */
    @BindView(R2.id.et_bag)
    AppCompatEditText mEtBag;

    @BindView(R2.id.et_bag_weight)
    AppCompatEditText mEtBagWeight;

    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;

    @BindView(R2.id.ll_send_container)
    LinearLayout mLlSendContainer;

    /**
     * Shown only in camera mode and hidden in form mode, the opposite of the input rows below.
     */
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
    /**
     * Its checked state is sent as notVerifyIncome on every submit.
     */
    @BindView(R2.id.sm_lock_income)
    SwitchMaterial mSmLockIncome;
    @BindView(R2.id.tv_record_weight)
    AppCompatTextView mTvRecordWeight;
    @BindView(R2.id.tv_record_unit)
    AppCompatTextView mTvRecordUnit;
    @BindView(R2.id.btn_submit)
    MaterialButton mBtnSubmit;

    @BindView(R2.id.et_vehicle)
    AppCompatEditText mEtVehicle;
    /**
     * Turning it on starts a light check; it is unchecked again when the check fails or the
     * no-light dialog is closed. Its state is sent as pilotLamp and decides whether the previous
     * light is turned off.
     */
    @BindView(R2.id.sm_lock_light)
    SwitchMaterial mSmLockLight;

    private SendRecordAdapter mAdapter;
    /**
     * Created only in form mode in onActivityFinallyShow, so it stays null in camera mode, where
     * the batch row is hidden.
     */
    private SelectBatchNoDialog mBatchNoDialog;


    @BindView(R2.id.sv_send_container)
    NestedScrollView mSvSendContainer;

    /**
     * Route extra; onClickWaybillScan sets it to true to open the camera mode, and it must be set
     * before initView lays out the screen.
     */
    @Autowired
    boolean isInitCamera = false;
    /**
     * In camera mode the route values here and below are sent unchanged with every scan; in form
     * mode each submit overwrites them from the views.
     */
    @Autowired
    String batchNo;
    @Autowired
    String channelCode;
    @Autowired
    String bag;
    @Autowired
    String bagWeight;

    /**
     * Last waybill submitted; typed ones are upper-cased, camera results are kept as given.
     */
    private String mWaybill = "";
    /** What each send request sent, in order, so its answer records what was sent. */
    private final Queue<SendOpBean> mSentQueue = new LinkedList<>();

    //记录上一次的大包号
    private String mLastBag = "";

    //灯光功能
    private LightManager mLightManager;
    //当前发件方式开启灯光的设备号
    private String mEquipmentCode;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_send;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(getString(R.string.text_op_send));
        // The record list's weight column is reused to show the bag, so the unit label is hidden.
        mTvRecordWeight.setText(R.string.text_bag);
        mTvRecordUnit.setVisibility(View.GONE);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mRvRecord.addItemDecoration(divider);
        mAdapter = new SendRecordAdapter();
        mAdapter.bindToRecyclerView(mRvRecord);
        // Runs after the record list is set up and reads isInitCamera to choose the layout.
        settViewLayoutParams();
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here so submit answers and light check answers reach onSuccess and onFailed;
        // the batch live data is registered later, and only in form mode.
        registerObserveData(mViewModel.getTransferLiveData());
        registerObserveData(mViewModel.getCheckBtLightLiveData());
        //初始化时连接灯光设备
        mLightManager = new LightManager(this);
        // The connect result is only logged; lightOn and lightOff are later called on this manager
        // without checking it.
        mLightManager.connect(new ConnectCallback() {

            @Override
            public void onSuccess(String address) {
                YtoLog.d("====onSuccess=======>>>" + address);
            }

            @Override
            public void onFailed(Errors error, Exception e) {
                YtoLog.d("====onFailed=======>>>" + error.name());
            }

            @Override
            public void onConnectedChanged(List<BaseStationInfo> connectIds) {

            }
        });
    }

    /*动态设置SV布局，相机模式下隐藏输入控件*/
    private void settViewLayoutParams() {
        // The scroll view is pinned start, end and bottom to the root, and its top follows the
        // viewfinder in camera mode or the title bar otherwise.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        layoutParams.startToStart = R.id.cl_root_send;
        layoutParams.endToEnd = R.id.cl_root_send;
        layoutParams.bottomToBottom = R.id.cl_root_send;
        // Camera mode hides every input row and the submit button, because its values come from
        // the route and each decoded result submits itself.
        if (isInitCamera) {
            setCanScanPage(false);
            mClLayoutWaybill.setVisibility(View.GONE);
            mClLayoutBatch.setVisibility(View.GONE);
            mClLayoutChannel.setVisibility(View.GONE);
            mClLayoutBag.setVisibility(View.GONE);
            mClLayoutBagLimitWeight.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.GONE);
            mGroupCameraGone.setVisibility(View.VISIBLE);
            // The list starts under the viewfinder in camera mode and under the title bar
            // otherwise.
            layoutParams.topToBottom = R.id.viewfinderView;
            initCameraUI();
        } else {
            mGroupCameraGone.setVisibility(View.GONE);
            layoutParams.topToBottom = R.id.title_bar;
        }
        mSvSendContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        // Only the form mode loads batch numbers and builds the picker, because camera mode takes
        // its batch from the route.
        if (!isInitCamera) {
            requestBatchNumData();
            mBatchNoDialog = new SelectBatchNoDialog(this, mTvBatchNo, mTvChannelName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked because the manager is only created in initData.
        if (mLightManager != null) {
            mLightManager.disconnect();
        }
    }

    private void requestBatchNumData() {
        // Registered before the request so the answer is routed to onSuccess, which fills the
        // picker.
        registerObserveData(mViewModel.getBatchNumLiveData());
        mViewModel.issueBatchNumber();
    }

    /*跳转至相机扫描模式的发出界面*/
    @OnClick(R2.id.iv_waybill_scan)
    void onClickWaybillScan() {
        // Reads the same values a form submit would and opens a new camera instance of this screen
        // with them. batchNo, bag and bagWeight are locals here, but channelCode is the field and
        // is updated on this screen too.
        String batchNo = CommonUtils.isEmptyStr(mTvBatchNo.getText().toString());
        Object tag = mTvChannelName.getTag();
        if (tag != null) {
            channelCode = CommonUtils.isEmptyStr(tag.toString());
        } else {
            channelCode = "";
        }
        String bag = CommonUtils.isEmptyStr(mEtBag.getText().toString());
        String bagWeight = CommonUtils.isEmptyStr(mEtBagWeight.getText().toString());
        ARouter.getInstance().build("/TransferOp/SendOpActivity")
                .withBoolean("isInitCamera", true)
                .withString("batchNo", batchNo)
                .withString("channelCode", channelCode)
                .withString("bag", bag)
                .withString("bagWeight", bagWeight)
                .navigation();
    }

    /*选择批次号*/
    @OnClick(R2.id.tv_batch_no)
    void onSelectBatchNo() {
        // Shows the batch picker with dragging disabled; it relies on mBatchNoDialog having been
        // built in form mode.
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(mBatchNoDialog)
                .show();
    }

    @Override
    protected void onSuccess(Object msg, String viewModelFlag) {
        super.onSuccess(msg, viewModelFlag);
        // The batch list goes into the picker built in onActivityFinallyShow.
        if (TextUtils.equals(viewModelFlag, mViewModel.getBatchNumLiveData().toString())) {
            final BatchNumBean response = (BatchNumBean) msg;
            mBatchNoDialog.setBatchNumList(response.batchList);
        }

        if (TextUtils.equals(viewModelFlag, mViewModel.getTransferLiveData().toString())) {
            // The edit text is cleared first, but saveUploadData reads what the request sent, so
            // the record still carries the submitted waybill. Decoding restarts so the camera can
            // take the next scan.
            mEtWaybill.setText(null);
            saveUploadData(true);
            restartPreviewAndDecode();
            // Only a non-empty equipment code is kept and lit; it stays set so the next submit can
            // turn that light off.
            TransferOpBean response = (TransferOpBean) msg;
            if (response != null && !TextUtils.isEmpty(response.equipmentCode)) {
                mEquipmentCode = response.equipmentCode;
                lightOn(mEquipmentCode);
            }
        }
        if (TextUtils.equals(viewModelFlag, mViewModel.getCheckBtLightLiveData().toString())) {
            // A count of zero or less prompts the user to set up lights; a null count is ignored.
            Integer deviceNum = (Integer) msg;
            if (deviceNum != null && deviceNum <= 0) {
                //弹窗提示
                showLightSettingDialog();
            }
        }
    }

    /**
     * The dialog cannot be closed by touching outside or pressing back, so one button must be
     * chosen; both uncheck the light switch, and confirm also opens the light management screen.
     */
    private void showLightSettingDialog() {
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm(getString(R.string.text_tips), getString(R.string.text_hint_ight_config),
                        getString(R.string.text_cancel), getString(R.string.text_ok),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mSmLockLight.setChecked(false);
                                ARouter.getInstance().build("/Light/LightManagerActivity").navigation();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                mSmLockLight.setChecked(false);
                            }
                        }, false)
                .show();
    }

    /**
     * Lights the given code green with the arguments passed as they stand; failures are only
     * logged and success does nothing.
     */
    private void lightOn(String code) {
        mLightManager.lightOn(code, LightColor.GREEN, 20000L, 0L, 3, new LightCallback() {
            @Override
            public void onFailed(String equipmentCode, String errorMsg) {
                YtoLog.w("==lightOn==" + mEquipmentCode + "=onFailed====>>" + errorMsg);
            }

            @Override
            public void onSuccess(String equipmentCode) {
            }
        });
    }

    /**
     * Failure follows the same steps as success but records the entry with upLoad false. It also
     * clears the equipment code so the next submit does not turn off a light.
     */
    @Override
    protected void onFailed(String msg, int code, String viewModelFlag) {
        super.onFailed(msg, code, viewModelFlag);
        if (TextUtils.equals(viewModelFlag, mViewModel.getTransferLiveData().toString())) {
            mEquipmentCode = "";
            mEtWaybill.setText(null);
            saveUploadData(false);
            restartPreviewAndDecode();
        }
        if (TextUtils.equals(viewModelFlag, mViewModel.getCheckBtLightLiveData().toString())) {
            // A failed light check leaves the switch off.
            mSmLockLight.setChecked(false);
        }
    }

    /**
     * A scan fills whichever of bag, bag weight or vehicle has focus, checked in that order.
     * Otherwise it is taken as a waybill and submitted at once through onSaveData.
     */
    @Override
    protected void onScanned(String codeContent) {
        super.onScanned(codeContent);
        if (mEtBag != null && mEtBag.isFocused()) {
            mEtBag.setText(codeContent);
        } else if (mEtBagWeight != null && mEtBagWeight.isFocused()) {
            mEtBagWeight.setText(codeContent);
        } else if (mEtVehicle != null && mEtVehicle.isFocused()) {
            mEtVehicle.setText(codeContent);
        } else {
            mEtWaybill.setText(codeContent);
            onSaveData();
        }
    }

    @Override
    public boolean onResultCallback(String result) {
        // A camera result is submitted as given, without the upper-casing onSaveData applies, and
        // with the route values.
        mWaybill = result;
        requestIssueSaveData(mWaybill);
        return super.onResultCallback(result);
    }


    /**
     * Answers are assumed to come in the order requests were sent. For example, after submits for
     * waybills A and B, the first answer records A and the second records B, whether they succeed
     * or fail.
     */
    private void saveUploadData(boolean upLoad) {
        // Uses what the answered request sent, though a second submit may have been made since.
        SendOpBean sent = mSentQueue.poll();
        // An answer with no request of its own left records nothing.
        if (sent == null) {
            return;
        }
        // The record stores the bag weight the request sent as its weight, and the bag as its
        // sigtag.
        RecordEntity recordEntity = RecordEntity.createEntity();
        recordEntity.waybillNo = sent.waybillNo;
        recordEntity.weight = sent.allowWeight;
        recordEntity.sigtag = sent.sigtag;
        recordEntity.operationMenu = "发出扫描";
        recordEntity.upLoad = upLoad;
        // Adds the record to the list through the adapter bound in initView.
        addRecordEntity(recordEntity, mAdapter);
    }

    /*大包号扫描*/
    @OnClick(R2.id.iv_bag_scan)
    void onClickBagScan() {
        // Request code 20000 is the one onActivityResult checks when the scanned bag comes back.
        ARouter.getInstance().build("/SysManager/SingleScanActivity")
                .navigation(this, 20000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 20001 for this request is taken, and the scan is read from the
        // SCAN_CODE_RESULT extra.
        if (requestCode == 20000
                && resultCode == 20001) {
            String text = data.getStringExtra("SCAN_CODE_RESULT");
            mEtBag.setText(CommonUtils.isEmptyStr(text));
        }
    }

    /*保存上传数据*/
    @OnClick(R2.id.btn_submit)
    void onSaveData() {
        // Typed waybills are upper-cased; an empty one shows an error, and nothing is queued or
        // sent.
        mWaybill = mEtWaybill.getText().toString().toUpperCase();
        if (TextUtils.isEmpty(mWaybill)) {
            showErrorMessage(R.string.text_empty_waybill);
            return;
        }
        requestIssueSaveData(mWaybill);
    }

    /*组装并提交发出扫描数据*/
    void requestIssueSaveData(String waybillNo) {
        // Builds one request from the current state, queues it and sends it; each call adds
        // exactly one entry to mSentQueue.
        SendOpBean sendOpBean = new SendOpBean();
        sendOpBean.waybillNo = waybillNo;
        sendOpBean.notVerifyIncome = mSmLockIncome.isChecked();

        // Form mode reads the views again each time; camera mode keeps the route values it was
        // opened with.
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
        // The flag is "0" when the bag matches the previous submit's bag and "1" otherwise. For
        // example, bags B1, B1, B2 give "1", "0", "1"; a first submit with an empty bag gives "0",
        // because mLastBag starts empty.
        if (TextUtils.equals(mLastBag, bag)) {
            sendOpBean.sigtagFlag = "0";
        } else {
            sendOpBean.sigtagFlag = "1";
        }
        // Updated only after the comparison, so the next submit compares against this one.
        mLastBag = bag;
        sendOpBean.allowWeight = bagWeight;
        sendOpBean.batchNumber = batchNo;
        sendOpBean.channelCode = channelCode;
        sendOpBean.sigtag = bag;
        sendOpBean.licensePlate = CommonUtils.isEmptyStr(mEtVehicle.getText().toString());
        boolean lightOpen = mSmLockLight.isChecked();

        // With the switch on, the light lit by the last successful answer is turned off before the
        // new request; a failure is only logged.
        if (lightOpen && !TextUtils.isEmpty(mEquipmentCode)) {
            mLightManager.lightOff(mEquipmentCode, new LightCallback() {
                @Override
                public void onFailed(String equipmentCode, String errorMsg) {
                    YtoLog.w("==lightOff==" + mEquipmentCode + "=onFailed====>>" + errorMsg);
                }

                @Override
                public void onSuccess(String equipmentCode) {
                }
            });
        }
        // Sent as the text "true" or "false".
        sendOpBean.pilotLamp = String.valueOf(lightOpen);
        // Queued before the request is sent, so the answer always finds its entry; saveUploadData
        // pops it in order.
        mSentQueue.add(sendOpBean);
        mViewModel.issueSaveData(sendOpBean);
    }

    @OnCheckedChanged(R2.id.sm_lock_light)
    void onCheckLightChanged(boolean isChecked) {
        // Only turning the switch on starts a check; the setChecked(false) calls elsewhere do not
        // start one.
        if (isChecked) {
            mViewModel.checkBtLight();
        }
    }

}
