/*
 * Collects a waybill, a signer name and one photo, then hands all three to
 * SignViewModel.uploadImgAndSaveSignData. The photo comes from the camera flow shared with
 * SignTakePhotoActivity: takePhoto starts the camera, and savePhoto in onActivityResult shows the
 * result and writes it to a file. After a success the waybill and photo are cleared while the
 * signer stays filled for the next waybill.
 */
package com.talnelin.module.deliver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.module.deliver.R;
import com.talnelin.module.deliver.R2;
import com.talnelin.module.deliver.vm.SignViewModel;
import com.talnelin.module.view.base.BaseLocationActivity;

import java.io.File;

/**
 * @des: 拍照签收: a waybill, its signer and a photo, signed as received.
 */
@Route(path = "/DeliverOp/SignPictureOpActivity")
public class SignPictureOpActivity extends BaseLocationActivity<SignViewModel> {

    @BindView(R2.id.et_waybill)
    AppCompatEditText mEtWaybill;
    @BindView(R2.id.et_signer)
    AppCompatEditText mEtSigner;
    @BindView(R2.id.iv_sign_photo)
    AppCompatImageView mIvSignPhoto;

    /**
     * JPEG file of the current photo. It is null until a photo is taken and again after each
     * success, and while null it blocks submit.
     */
    private File mPhoto;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_sign_picture_op;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_sign_picture_op);
        findViewById(R.id.iv_waybill_scan).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        registerObserveData(mViewModel.getSignScanLiveData());
    }

    @Override
    protected void onScanned(String result) {
        super.onScanned(result);
        mEtWaybill.setText(result);
    }

    @OnClick(R2.id.iv_sign_photo)
    void onClickPhoto() {
        SignTakePhotoActivity.takePhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File photo = SignTakePhotoActivity.savePhoto(this, mIvSignPhoto, requestCode, resultCode, data);
        // A cancelled or failed capture returns null, which keeps the earlier photo.
        if (photo != null) {
            mPhoto = photo;
        }
    }

    @OnClick(R2.id.btn_submit)
    void onClickSubmit() {
        String waybill = mEtWaybill.getText().toString();
        String signer = mEtSigner.getText().toString();
        // The checks run in this order, so only the first missing item is reported.
        if (TextUtils.isEmpty(waybill)) {
            showErrorMessage(R.string.text_empty_waybill);
        } else if (TextUtils.isEmpty(signer)) {
            showErrorMessage(R.string.text_signer_empty);
        } else if (mPhoto == null) {
            showErrorMessage(R.string.text_take_photo_first);
        } else {
            mViewModel.uploadImgAndSaveSignData(mPhoto, waybill, signer);
        }
    }

    @Override
    protected void onSuccess(Object o, String from) {
        super.onSuccess(o, from);
        showSuccessMessage(R.string.text_op_success);
        mEtWaybill.setText(null);
        mPhoto = null;
        // Puts back the platform camera icon as the empty placeholder.
        mIvSignPhoto.setImageResource(android.R.drawable.ic_menu_camera);
    }
}
