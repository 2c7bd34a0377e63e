/*
 * Connects DispatchOpActivity's annotated fields and click handlers to views under a root view.
 * The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument one looks up each id, failing if a required view is absent or of the wrong type,
 * and attaches debouncing listeners that call onClickSubmit and onClickScan. It keeps both
 * clickable views so unbind can detach their listeners after nulling every bound field.
 */
package com.talnelin.module.deliver.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.talnelin.module.deliver.R;

public class DispatchOpActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null value marks the binding as released.
   */
  private DispatchOpActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View btnSubmitView;

  private View scanView;

  @UiThread
  public DispatchOpActivity_ViewBinding(DispatchOpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchOpActivity_ViewBinding(DispatchOpActivity target, View source) {
    this.target = target;

    target.mGroupCameraGone = Utils.findRequiredViewAsType(source, R.id.group_camera_gone, "field 'mGroupCameraGone'", Group.class);
    target.mClLayoutWaybill = Utils.findRequiredViewAsType(source, R.id.cl_layout_waybill, "field 'mClLayoutWaybill'", ConstraintLayout.class);
    target.mLlDispatchContainer = Utils.findRequiredViewAsType(source, R.id.ll_dispatch_container, "field 'mLlDispatchContainer'", LinearLayout.class);
    target.mTvRecordWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_weight, "field 'mTvRecordWeight'", AppCompatTextView.class);
    target.mTvRecordUnit = Utils.findRequiredViewAsType(source, R.id.tv_record_unit, "field 'mTvRecordUnit'", AppCompatTextView.class);
    View view;
    // The button is found as a plain View first so one reference can be cast into the field,
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", MaterialButton.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores a click arriving before the previous one has been handled,
    // so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    // The scan icon has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.iv_waybill_scan, "method 'onClickScan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchOpActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupCameraGone = null;
    target.mClLayoutWaybill = null;
    target.mLlDispatchContainer = null;
    target.mTvRecordWeight = null;
    target.mTvRecordUnit = null;
    target.mBtnSubmit = null;
    target.mEtWaybill = null;
    target.mRvRecord = null;

    // Detaching the listeners keeps clicks from reaching the released activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
