/*
 * ButterKnife binding for SignPictureOpActivity. It fills the waybill and signer fields and the
 * photo view, sends photo taps to onClickPhoto and submit taps to onClickSubmit, and undoes all of
 * it on unbind.
 */
package com.talnelin.module.deliver.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.deliver.R;

/**
 * Binds the views and clicks of SignPictureOpActivity. unbind may run only once.
 */
public class SignPictureOpActivity_ViewBinding implements Unbinder {
  private SignPictureOpActivity target;

  /**
   * These views are kept so that unbind can remove their listeners.
   */
  private View ivSignPhotoView;

  private View btnSubmitView;

  @UiThread
  public SignPictureOpActivity_ViewBinding(SignPictureOpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignPictureOpActivity_ViewBinding(final SignPictureOpActivity target, View source) {
    this.target = target;

    View view;
    target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
    target.mEtSigner = Utils.findRequiredViewAsType(source, R.id.et_signer, "field 'mEtSigner'", AppCompatEditText.class);
    // The photo view is looked up once and serves both the field, through castView, and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_sign_photo, "field 'mIvSignPhoto' and method 'onClickPhoto'");
    target.mIvSignPhoto = Utils.castView(view, R.id.iv_sign_photo, "field 'mIvSignPhoto'", AppCompatImageView.class);
    ivSignPhotoView = view;
    // Debouncing keeps a quick double tap from launching the camera twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignPictureOpActivity target = this.target;
    // The first unbind nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWaybill = null;
    target.mEtSigner = null;
    target.mIvSignPhoto = null;

    // The listeners are removed so the views no longer hold the activity.
    ivSignPhotoView.setOnClickListener(null);
    ivSignPhotoView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
