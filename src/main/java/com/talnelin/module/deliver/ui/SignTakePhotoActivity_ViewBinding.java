/*
 * ButterKnife binding that fills the photo view of SignTakePhotoActivity and sends its taps to
 * onClickPhoto, which retakes the picture.
 */
package com.talnelin.module.deliver.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.deliver.R;

/**
 * Binds the photo view of SignTakePhotoActivity and its click. unbind may run only once.
 */
public class SignTakePhotoActivity_ViewBinding implements Unbinder {
  private SignTakePhotoActivity target;

  private View ivSignPhotoView;

  @UiThread
  public SignTakePhotoActivity_ViewBinding(SignTakePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignTakePhotoActivity_ViewBinding(final SignTakePhotoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click; a missing view or a wrong type throws with
    // the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_sign_photo, "field 'mIvSignPhoto' and method 'onClickPhoto'");
    target.mIvSignPhoto = Utils.castView(view, R.id.iv_sign_photo, "field 'mIvSignPhoto'", AppCompatImageView.class);
    ivSignPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoto();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignTakePhotoActivity target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSignPhoto = null;

    // Detaching the listener lets the view drop its hold on the activity.
    ivSignPhotoView.setOnClickListener(null);
    ivSignPhotoView = null;
  }
}
