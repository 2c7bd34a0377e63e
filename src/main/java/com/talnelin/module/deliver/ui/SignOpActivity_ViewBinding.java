/*
 * Connects SignOpActivity to its layout. Each view id is looked up in a source view, cast, and
 * written into the activity's field. Four views get click listeners that call the matching
 * handler. Those four views are kept so unbind can detach their listeners. unbind may run only
 * once; it clears the target, every field it set and every listener.
 */
package com.talnelin.module.deliver.ui;

import android.view.View;
import android.widget.LinearLayout;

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

public class SignOpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to detect a second call.
   */
  private SignOpActivity target;

  private View btnSubmitView;
  private View tvSignStatusView;
  private View tvSignerReasonView;
  private View ivWaybillScanView;

  public SignOpActivity_ViewBinding(SignOpActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SignOpActivity_ViewBinding(final SignOpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.mGroupCameraGone = Utils.findRequiredViewAsType(source, R.id.group_camera_gone, "field 'mGroupCameraGone'", Group.class);
    target.mClLayoutWaybill = Utils.findRequiredViewAsType(source, R.id.cl_layout_waybill, "field 'mClLayoutWaybill'", ConstraintLayout.class);
    target.mLlSignContainer = Utils.findRequiredViewAsType(source, R.id.ll_sign_container, "field 'mLlSignContainer'", LinearLayout.class);
    target.mTvRecordWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_weight, "field 'mTvRecordWeight'", AppCompatTextView.class);
    target.mTvRecordUnit = Utils.findRequiredViewAsType(source, R.id.tv_record_unit, "field 'mTvRecordUnit'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", MaterialButton.class);
    btnSubmitView = view;
    // The debouncing listener ignores a click that follows an accepted one too quickly, so a fast
    // double tap calls onClickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_status, "field 'mTvSignStatus' and method 'onClickSignStatus'");
    target.mTvSignStatus = Utils.castView(view, R.id.tv_sign_status, "field 'mTvSignStatus'", AppCompatTextView.class);
    tvSignStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignStatus();
      }
    });
    target.mTvTitleSignerReason = Utils.findRequiredViewAsType(source, R.id.tv_title_signer_reason, "field 'mTvTitleSignerReason'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_signer_reason, "field 'mTvSignerReason' and method 'onClickSignerReason'");
    target.mTvSignerReason = Utils.castView(view, R.id.tv_signer_reason, "field 'mTvSignerReason'", AppCompatTextView.class);
    tvSignerReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignerReason();
      }
    });
    target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    // The scan icon has no field in the activity. Only its click handler is bound, and the view is
    // kept just so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.iv_waybill_scan, "method 'onClickScan'");
    ivWaybillScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScan();
      }
    });
  }

  @Override
  public void unbind() {
    SignOpActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupCameraGone = null;
    target.mClLayoutWaybill = null;
    target.mLlSignContainer = null;
    target.mTvRecordWeight = null;
    target.mTvRecordUnit = null;
    target.mBtnSubmit = null;
    target.mTvSignStatus = null;
    target.mTvTitleSignerReason = null;
    target.mTvSignerReason = null;
    target.mEtWaybill = null;
    target.mRvRecord = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvSignStatusView.setOnClickListener(null);
    tvSignStatusView = null;
    tvSignerReasonView.setOnClickListener(null);
    tvSignerReasonView = null;
    ivWaybillScanView.setOnClickListener(null);
    ivWaybillScanView = null;
  }
}
