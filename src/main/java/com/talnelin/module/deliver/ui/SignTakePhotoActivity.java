/*
 * Adds one photo to an existing sign. The camera opens as soon as the screen is shown. The
 * returned thumbnail goes through savePhoto into a cache file, which SignViewModel.saveSignImg
 * uploads together with the sign's current photo list and id. On success the saved list is posted
 * through ImgUrlLiveData with the sign id and the screen closes. takePhoto and savePhoto are
 * static and shared with SignPictureOpActivity.
 */
package com.talnelin.module.deliver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.module.deliver.R;
import com.talnelin.module.deliver.R2;
import com.talnelin.module.deliver.vm.ImgUrlChangeStatus;
import com.talnelin.module.deliver.vm.ImgUrlLiveData;
import com.talnelin.module.deliver.vm.SignViewModel;
import com.talnelin.module.view.base.BaseMvvmActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * @des: 补拍签收图片: the camera app takes the photo, which is added in front of the sign's photos.
 */
@Route(path = "/DeliverOp/SignTakePhotoActivity")
public class SignTakePhotoActivity extends BaseMvvmActivity<SignViewModel> {

    /**
     * This request code ties the camera result back to savePhoto, which ignores results carrying
     * any other code.
     */
    static final int REQUEST_PHOTO = 30000;

    @BindView(R2.id.iv_sign_photo)
    AppCompatImageView mIvSignPhoto;
    @Autowired
    String signImgUrl;
    @Autowired
    String signId;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_sign_take_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar(R.string.text_take_photo);
    }

    @Override
    protected void initData() {
        super.initData();
        registerObserveData(mViewModel.getSaveSignImg());
    }

    @Override
    protected void onActivityFinallyShow() {
        super.onActivityFinallyShow();
        // Opens the camera straight away, so the user lands in it without a tap; tapping the photo
        // retakes it.
        onClickPhoto();
    }

    @OnClick(R2.id.iv_sign_photo)
    void onClickPhoto() {
        takePhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File photo = savePhoto(this, mIvSignPhoto, requestCode, resultCode, data);
        if (photo != null) {
            // Only a saved file starts the upload; a cancel leaves the screen open with nothing
            // sent.
            mViewModel.saveSignImg(photo, signImgUrl, signId);
        }
    }

    @Override
    protected void onSuccess(Object o, String from) {
        super.onSuccess(o, from);
        // the saved list rebuilds the picture screen of this sign
        ImgUrlChangeStatus status = new ImgUrlChangeStatus();
        // The answer is cast to a String, the saved photo list.
        status.imgUrl = (String) o;
        status.imgSignId = signId;
        // postValue delivers on the main thread, and the sign id lets a receiver tell which sign's
        // list changed.
        ImgUrlLiveData.getInstance().postValue(status);
        showSuccessMessage(R.string.text_op_success);
        finish();
    }

    static void takePhoto(Activity activity) {
        // Without EXTRA_OUTPUT the camera returns only a small thumbnail in the result's extras,
        // which savePhoto reads.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO);
    }

    /**
     * Shows the camera's photo (the thumbnail in the result's "data") and writes it to a JPEG file;
     * null when no photo came back.
     */
    static File savePhoto(Context context, ImageView view, int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null
                ? (Bitmap) data.getParcelableExtra("data") : null;
        if (bitmap == null) {
            return null;
        }
        view.setImageBitmap(bitmap);
        // The millisecond timestamp gives each photo its own name, so earlier files in the cache
        // are not overwritten.
        File file = new File(context.getCacheDir(), "sign_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG quality is 90 of 100. try-with-resources closes the stream, and any failure
            // returns null as if no photo came back.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
