/*
 * Cancels a shelf placement for a typed or scanned transport code. The code is sent through the
 * shelf view model together with the upload-problem switch's state, and the field is cleared once
 * the shelve LiveData reports success.
 */
package com.talnelin.module.transfer.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnelin.lib.device.util.SoundUtils;
import com.talnelin.module.transfer.R;
import com.talnelin.module.transfer.R2;
import com.talnelin.module.transfer.vm.ShelfScanViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;

/**
 * 撤销上架扫描
 */
@Route(path = "/TransferOp/CancelShelfScanActivity")
public class CancelShelfScanActivity extends BaseLocationActivity<ShelfScanViewModel> {

    @BindView(R2.id.et_off_transport_code)
    AppCompatEditText mEtOffTransportCode;
    @BindView(R2.id.sm_upload_problem)
    SwitchMaterial mSmUploadProblem;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_offshelf_scan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_title_cancel_shelf_scan);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only this LiveData is observed; no failure handler is overridden here, so a code that
        // fails stays in the field.
        registerObserveData(mViewModel.getPackageShelveLiveData());
    }

    @OnClick(R2.id.btn_submit)
    void onClickCancelShelfSubmit() {
        String code = mEtOffTransportCode.getText().toString();
        if (!TextUtils.isEmpty(code))  {
            mViewModel.cancelPackageShelve(code, mSmUploadProblem.isChecked());
            // The success sound plays as soon as the request is made, before any answer arrives.
            SoundUtils.getInstance().success();
        } else {
            showErrorMessage(R.string.text_data_empty);
        }
    }

    @Override
    protected void onScanned(String result) {
        super.onScanned(result);
        mEtOffTransportCode.setText(result);
        // Scanned codes skip the empty check and the sound that the submit path has.
        mViewModel.cancelPackageShelve(result, mSmUploadProblem.isChecked());
    }

    @Override
    protected void onSuccess(Object result, String tag) {
        super.onSuccess(result, tag);
        if (TextUtils.equals(tag, mViewModel.getPackageShelveLiveData().toString())) {
            showNoVoiceSuccessMessage(R.string.text_op_success);
            mEtOffTransportCode.setText(null);
        }
    }
}
