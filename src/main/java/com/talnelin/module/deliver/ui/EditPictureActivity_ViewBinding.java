/*
 * ButterKnife binding that fills four view fields of EditPictureActivity from a root view and
 * clears them again on unbind; it registers no listeners.
 */
package com.talnelin.module.deliver.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.module.deliver.R;

/**
 * Binds the views of EditPictureActivity onto its package-private fields. unbind may run only once.
 */
public class EditPictureActivity_ViewBinding implements Unbinder {

  private EditPictureActivity target;

  @UiThread
  public EditPictureActivity_ViewBinding(EditPictureActivity target) {
    // Without an explicit root the activity's decor view is searched, so the content view must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPictureActivity_ViewBinding(EditPictureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that message.
    target.mTvTitleRecord = Utils.findRequiredViewAsType(source, R.id.tv_title_record, "field 'mTvTitleRecord'", AppCompatTextView.class);
    target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
    target.mRvEditPicture = Utils.findRequiredViewAsType(source, R.id.rv_edit_picture, "field 'mRvEditPicture'", RecyclerView.class);
    target.mIvWaybillScan = Utils.findRequiredViewAsType(source, R.id.iv_waybill_scan, "field 'mIvWaybillScan'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing the fields twice.
    EditPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleRecord = null;
    target.mEtWaybill = null;
    target.mRvEditPicture = null;
    target.mIvWaybillScan = null;
  }
}
