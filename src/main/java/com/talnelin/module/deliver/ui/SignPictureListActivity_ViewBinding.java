/*
 * ButterKnife binding for SignPictureListActivity. It fills the waybill field and the record list,
 * routes submit clicks to onClickSubmit, and undoes both on unbind.
 */
package com.talnelin.module.deliver.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.deliver.R;

/**
 * Binds the views and the query click of SignPictureListActivity. unbind may run only once.
 */
public class SignPictureListActivity_ViewBinding implements Unbinder {
  private SignPictureListActivity target;

  /**
   * Kept so that unbind can detach the listener, whose anonymous class holds the activity.
   */
  private View btnSubmitView;

  @UiThread
  public SignPictureListActivity_ViewBinding(SignPictureListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignPictureListActivity_ViewBinding(final SignPictureListActivity target, View source) {
    this.target = target;

    View view;
    target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    btnSubmitView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a double tap starts one query.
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
    SignPictureListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWaybill = null;
    target.mRvRecord = null;

    // Removing the listener drops the view's reference to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
