/*
 * Runs a shelving screen. A location code and a transport code, typed or scanned, go with the
 * upload-problem switch to the view model's packageShelve. A reply matched to that call clears the
 * transport field for the next item. initData registers the shelve LiveData so its results reach
 * onSuccess under a tag equal to that LiveData's string form. The title bar's right button opens
 * the cancel-shelving route.
 */
package com.talnelin.module.transfer.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnelin.lib.device.util.SoundUtils;
import com.talnelin.module.transfer.R;
import com.talnelin.module.transfer.R2;
import com.talnelin.module.transfer.vm.ShelfScanViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;

/**
 * 上架
 */
@Route(path = "/TransferOp/ShelfScanOpActivity")
public class ShelfScanOpActivity extends BaseLocationActivity<ShelfScanViewModel> {
    @BindView(R2.id.et_loc_code)
    AppCompatEditText mEtLocCode;
    @BindView(R2.id.et_transport_code)
    AppCompatEditText mEtTransportCode;

    @BindView(R2.id.sm_upload_problem)
    SwitchMaterial mSmUploadProblem;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_op_shelf_scan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_title_shelf_scan);
        getTitleBar().setRightTitle(R.string.text_shelf_scan_cancel);
    }

    @Override
    protected void initData() {
        super.initData();
        registerObserveData(mViewModel.getPackageShelveLiveData());
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        ARouter.getInstance().build("/TransferOp/CancelShelfScanActivity").navigation();
    }

    @OnClick(R2.id.btn_submit)
    void onClickShelfSubmit() {
        String locCode = mEtLocCode.getText().toString();
        String transportCode = mEtTransportCode.getText().toString();
        // Both codes are required; if either is empty, an error shows and nothing is sent.
        if (TextUtils.isEmpty(locCode) || TextUtils.isEmpty(transportCode)) {
            showErrorMessage(R.string.text_data_empty);
            return;
        }
        mViewModel.packageShelve(locCode, transportCode, mSmUploadProblem.isChecked());
        // The success sound plays as soon as packageShelve returns, before any reply has reached
        // onSuccess.
        SoundUtils.getInstance().success();
    }

    @Override
    protected void onScanned(String result) {
        super.onScanned(result);
        // Scanning exactly this value only clears the location field and puts focus back on it, so
        // the next scan sets a new location.
        if (TextUtils.equals("111111", result)) {
            mEtLocCode.setText(null);
            mEtLocCode.requestFocus();
        } else {
            String locCode = mEtLocCode.getText().toString();

            // A scan goes to the location when that field is empty or focused, and focus then
            // moves to the transport field. Example: with the location empty, scanning "A1" sets
            // the location to "A1".
            if (TextUtils.isEmpty(locCode) || mEtLocCode.isFocused()) {
                mEtLocCode.setText(result);
                mEtTransportCode.requestFocus();
            } else {
                String transportCode = mEtTransportCode.getText().toString();
                if (TextUtils.isEmpty(transportCode) || mEtTransportCode.isFocused())
                    mEtTransportCode.setText(result);
                // Every later scan is sent at once as the transport code, even when the field kept
                // its old text because it was filled and unfocused. Example: with location "A1",
                // scanning "T9" sends ("A1", "T9").
                mViewModel.packageShelve(locCode, result, mSmUploadProblem.isChecked());
            }
        }
    }

    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
        // Only replies tagged with the shelve LiveData's string form clear the transport field,
        // and the location stays for the next package.
        if (TextUtils.equals(tag, mViewModel.getPackageShelveLiveData().toString())) {
            showNoVoiceSuccessMessage(R.string.text_op_success);
            mEtTransportCode.setText(null);
        }
    }
}
