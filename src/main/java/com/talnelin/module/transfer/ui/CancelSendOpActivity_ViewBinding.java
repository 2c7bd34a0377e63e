/*
 * Wires the cancel send screen's views to its fields and click handlers, and undoes that on
 * unbind. The constructor looks up each view by id under the source view, casts it to the field's
 * type and stores it. The reason text, the submit button and the scan icon also get debounced
 * click listeners that call the screen's methods. unbind clears every field and listener and may
 * run only once.
 */
package com.talnelin.module.transfer.ui;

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
import com.talnelin.module.transfer.R;

public class CancelSendOpActivity_ViewBinding implements Unbinder {
  private CancelSendOpActivity target;

  /**
   * Views that carry listeners are kept so unbind can remove those listeners.
   */
  private View view3336;

  private View view3335;

  private View view06d4;

  public CancelSendOpActivity_ViewBinding(CancelSendOpActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CancelSendOpActivity_ViewBinding(final CancelSendOpActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of another type, makes this throw with the field named in
    // the message.
    target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
    target.mTvTitleWaybill = Utils.findRequiredViewAsType(source, R.id.tv_title_waybill, "field 'mTvTitleWaybill'", AppCompatTextView.class);
    target.mGroupCameraGone = Utils.findRequiredViewAsType(source, R.id.group_camera_gone, "field 'mGroupCameraGone'", Group.class);
    target.mClLayoutWaybill = Utils.findRequiredViewAsType(source, R.id.cl_layout_waybill, "field 'mClLayoutWaybill'", ConstraintLayout.class);
    target.mLlCancelSendContainer = Utils.findRequiredViewAsType(source, R.id.ll_cancel_send_container, "field 'mLlCancelSendContainer'", LinearLayout.class);
    // The reason text is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_cancel_reason, "field 'mTvCancelReason' and method 'onClickCancelReason'");
    target.mTvCancelReason = Utils.castView(view, R.id.tv_cancel_reason, "field 'mTvCancelReason'", AppCompatTextView.class);
    view3336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelReason();
      }
    });
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    target.mTvRecordWaybill = Utils.findRequiredViewAsType(source, R.id.tv_record_waybill, "field 'mTvRecordWaybill'", AppCompatTextView.class);
    target.mTvRecordWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_weight, "field 'mTvRecordWeight'", AppCompatTextView.class);
    target.mTvRecordUnit = Utils.findRequiredViewAsType(source, R.id.tv_record_unit, "field 'mTvRecordUnit'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSaveData'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", MaterialButton.class);
    view3335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveData();
      }
    });
    // The scan icon has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.iv_waybill_scan, "method 'onClickWaybillScan'");
    view06d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWaybillScan();
      }
    });
  }

  @Override
  public void unbind() {
    CancelSendOpActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWaybill = null;
    target.mTvTitleWaybill = null;
    target.mGroupCameraGone = null;
    target.mClLayoutWaybill = null;
    target.mLlCancelSendContainer = null;
    target.mTvCancelReason = null;
    target.mRvRecord = null;
    target.mTvRecordWaybill = null;
    target.mTvRecordWeight = null;
    target.mTvRecordUnit = null;
    target.mBtnSubmit = null;

    // Removing the listeners stops late clicks from calling into the cleared screen.
    view3336.setOnClickListener(null);
    view3336 = null;
    view3335.setOnClickListener(null);
    view3335 = null;
    view06d4.setOnClickListener(null);
    view06d4 = null;
  }
}
