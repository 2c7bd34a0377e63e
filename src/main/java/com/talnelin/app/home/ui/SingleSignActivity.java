/*
 * Records the delivery outcome for one waybill passed in by routing. It shows the consignee and
 * amount details, lets the user pick a success or failure status and then a signer or failure
 * reason, and submits that result. initData asks for the order info. onActivityFinallyShow asks
 * for the signer and reason option lists, registers the save reply and builds the two pickers.
 * mStatusFlag, set by the status picker, decides which list the second picker shows and which
 * fields the request fills, and a successful save closes the screen.
 */
package com.talnelin.app.home.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.bean.OrderInfoBean;
import com.talnelin.app.home.bean.SingleSignOptionsBean;
import com.talnelin.app.home.bean.request.SingleSignRequestBean;
import com.talnelin.app.home.vm.SingleSignViewModel;
import com.talnelin.core.utils.ActivityUtils;
import com.talnelin.core.utils.CommonUtils;
import com.talnelin.module.view.base.BaseMvvmActivity;
import com.talnelin.module.view.bean.OptionBean;
import com.talnelin.module.view.dialog.SelectCommonOptionDialog;
import com.talnelin.module.view.dialog.SelectCommonSignStatusDialog;
import com.talnelin.module.view.xpopup.XPopup;
import com.talnelin.module.view.xpopup.core.BasePopupView;

import java.util.List;

/**
 * @description 签收
 */
@Route(path = "/App/SingleSignActivity")
public class SingleSignActivity extends BaseMvvmActivity<SingleSignViewModel> implements SelectCommonSignStatusDialog.OnSelectSignStatusListener {

    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;
    @BindView(R2.id.iv_waybill_scan)
    AppCompatImageView mIvWaybillScan;
    @BindView(R2.id.tv_single_sign_receiver)
    AppCompatTextView mTvSingleSignReceiver;
    @BindView(R2.id.tv_single_sign_phone)
    AppCompatTextView mTvSingleSignPhone;
    @BindView(R2.id.tv_single_sign_address)
    AppCompatTextView mTvSingleSignAddress;
    @BindView(R2.id.tv_single_sign_by_money)
    AppCompatTextView mTvSingleSignByMoney;
    @BindView(R2.id.tv_single_sign_taxes_money)
    AppCompatTextView mTvSingleSignTaxesMoney;
    @BindView(R2.id.tv_single_sign_status)
    AppCompatTextView mTvSingleSignStatus;
    @BindView(R2.id.tv_single_signer_reason)
    AppCompatTextView mTvSingleSignerReason;
    @BindView(R2.id.tv_title_single_signer_reason)
    AppCompatTextView mTvTitleSignSignerReason;

    private SelectCommonSignStatusDialog mSelectSignStatusDialog;
    private SelectCommonOptionDialog mSelectSignOptionDialog;
    private BasePopupView mSignOptionPopupView;

    /**
     * 1 means signed successfully and 2 means failed. It starts at 1, so the second picker offers
     * signers until a status is chosen.
     */
    private int mStatusFlag = 1;

    /**
     * Both lists are filled by the options reply and stay null until it arrives.
     */
    private List<OptionBean> mSignerList;
    private List<OptionBean> mReasonList;

    @Autowired
    String waybillNo;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_single_sign;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_title_single_sign);
        // The waybill comes from the route, so the field is read-only and the scan button is
        // hidden.
        mEtWaybill.setText(waybillNo);
        mEtWaybill.setEnabled(false);
        mIvWaybillScan.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // get order info
        registerObserveData(mViewModel.getOrderInfoLiveData());
        mViewModel.queryOrderInfo(waybillNo);
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        // get signer options
        registerObserveData(mViewModel.getSingleSignOptionsLiveData());
        // The options query and the save observer start only once the activity is fully shown,
        // after the order info request sent in initData.
        mViewModel.getSignOptions();
        registerObserveData(mViewModel.getSingleSignSaveLiveData());
        // status option
        mSelectSignStatusDialog = new SelectCommonSignStatusDialog(this);
        mSelectSignStatusDialog.setOnSelectSignStatusLListener(this);
        // signer option
        mSelectSignOptionDialog = new SelectCommonOptionDialog(this, mTvSingleSignerReason);
        // One popup wraps the option dialog and is reused for every opening; only its list
        // changes.
        mSignOptionPopupView = new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(mSelectSignOptionDialog);
    }

    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        if (TextUtils.equals(tag, mViewModel.getOrderInfoLiveData().toString())) {
            OrderInfoBean orderInfoBean = (OrderInfoBean) data;
            mTvSingleSignReceiver.setText(CommonUtils.isEmptyStr(orderInfoBean.consigneeName));
            mTvSingleSignPhone.setText(CommonUtils.isEmptyStr(orderInfoBean.consigneeTel));
            mTvSingleSignAddress.setText(CommonUtils.isEmptyStr(orderInfoBean.consigneeAddr));
            // cod and taxes are numbers, so they are turned into strings before reaching
            // isEmptyStr.
            mTvSingleSignByMoney.setText(CommonUtils.isEmptyStr(String.valueOf(orderInfoBean.cod)));
            mTvSingleSignTaxesMoney.setText(CommonUtils.isEmptyStr(String.valueOf(orderInfoBean.taxes)));
        }
        if (TextUtils.equals(tag, mViewModel.getSingleSignOptionsLiveData().toString())) {
            SingleSignOptionsBean singleSignOptionsBean = (SingleSignOptionsBean) data;
            mSignerList = singleSignOptionsBean.signerList;
            mReasonList = singleSignOptionsBean.reasonList;
        }
        if (TextUtils.equals(tag, mViewModel.getSingleSignSaveLiveData().toString())) {
            // The screen finishes on a successful save, and the success message is shown after
            // that.
            ActivityUtils.finishActivity(this);
            showSuccessMessage(R.string.text_op_success);
        }
    }

    @Override
    protected void onFailed(String errorMsg, int code, String tag) {
        super.onFailed(errorMsg, code, tag);
    }

    @OnClick(R2.id.iv_single_sign_phone)
    void onClickCallPhone() {
        // without the CALL_PHONE permission it is asked for; once granted, the next tap calls
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        String telPhone = mTvSingleSignPhone.getText().toString();
        // ACTION_CALL places the call at once instead of opening the dialer, which is why the
        // permission check above is needed.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + telPhone);
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick(R2.id.tv_single_sign_status)
    void onClickSignStatus() {
        // Each tap builds a new popup around the same status dialog, so the dialog keeps the
        // listener set in onActivityFinallyShow.
        new XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(mSelectSignStatusDialog)
                .show();
    }

    @OnClick(R2.id.tv_single_signer_reason)
    void onClickSignerReason() {
        // Status 2 offers failure reasons and status 1 offers signers. For any other flag, the
        // list from the previous opening stays.
        if (mStatusFlag == 2) {
            mSelectSignOptionDialog.setOptionList(mReasonList);
        } else if (mStatusFlag == 1) {
            mSelectSignOptionDialog.setOptionList(mSignerList);
        }
        mSignOptionPopupView.show();
    }

    @OnClick(R2.id.btn_submit)
    void onClickSubmit() {
        // Submitting needs a chosen signer or reason; empty text stops here with an error message.
        if (TextUtils.isEmpty(mTvSingleSignerReason.getText().toString())) {
            showErrorMessage(R.string.text_singer_reason_not_empty);
            return;
        }
        requestSignScanSaveData(waybillNo);
    }

    void requestSignScanSaveData(String waybillNo) {
        SingleSignRequestBean singleSignRequestBean = new SingleSignRequestBean();
        singleSignRequestBean.waybillNo = waybillNo;
        String signerReason = mTvSingleSignerReason.getText().toString();
        // For success, the chosen text is sent as the signatory.
        if (mStatusFlag == 1) {//成功
            singleSignRequestBean.statusCode = "success";
            singleSignRequestBean.signatory = signerReason;//签收人
        } else if (mStatusFlag == 2) {//失败
            // For failure, the reason code is read from the reason view's tag and the text is sent
            // as the cause. The tag must therefore hold the code of the reason shown.
            String reasonCode = mTvSingleSignerReason.getTag().toString();
            singleSignRequestBean.statusCode = "failure";
            singleSignRequestBean.failureCode = reasonCode;//拒否签收原因编码
            singleSignRequestBean.causeOfFailure = signerReason;//拒否签收原因
        }
        mViewModel.signScanData(singleSignRequestBean);
    }

    @Override
    public void onSelectSignStatus(int flag, String text) {
        mStatusFlag = flag;
        mTvSingleSignStatus.setText(text);
        if (flag == 2) {
            // The caption above the second picker follows the status: the reason title for
            // failure, the signer title for success.
            mTvTitleSignSignerReason.setText(R.string.text_title_reason);
        } else if (flag == 1) {
            mTvTitleSignSignerReason.setText(R.string.text_singer);
        }
        // Changing status clears any earlier pick, since a signer name would be wrong as a reason
        // and the other way round. The hint then prompts for a new choice.
        mTvSingleSignerReason.setText(null);
        mTvSingleSignerReason.setHint(R.string.text_select);
    }
}
