/*
 * Wires WholeSendOpActivity to its layout for ButterKnife. The constructor looks up each bound
 * view by id, casts it into the activity's field, and attaches click listeners that forward to
 * onSelectBatchNo, onSaveData, onClickWaybillScan and onClickBagScan. The four clicked views are
 * also kept here so that unbind can detach their listeners. unbind then clears the view fields and
 * the target, and it can run only once.
 */
package com.talnelin.module.transfer.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.talnelin.module.transfer.R;

/**
 * One instance serves one activity; target is non-null from construction until unbind.
 */
public class WholeSendOpActivity_ViewBinding implements Unbinder {
  private WholeSendOpActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View tvBatchNoView;

  private View btnSubmitView;

  private View ivWaybillScanView;

  private View ivBagScanView;

  public WholeSendOpActivity_ViewBinding(WholeSendOpActivity target) {
    // With no source view given, the activity's decor view is searched, so views anywhere in its
    // window are found.
    this(target, target.getWindow().getDecorView());
  }

  public WholeSendOpActivity_ViewBinding(final WholeSendOpActivity target, View source) {
    this.target = target;

    // Each required lookup throws an error naming the field when the id is missing from source, so
    // a layout that drops one of these ids fails here instead of leaving a null field.
    target.mTvTitleWaybill = Utils.findRequiredViewAsType(source, R.id.tv_title_waybill, "field 'mTvTitleWaybill'", AppCompatTextView.class);
    View view;
    // One lookup serves both the field and the click method; castView then checks that the view
    // has the expected type.
    view = Utils.findRequiredView(source, R.id.tv_batch_no, "field 'mTvBatchNo' and method 'onSelectBatchNo'");
    target.mTvBatchNo = Utils.castView(view, R.id.tv_batch_no, "field 'mTvBatchNo'", AppCompatTextView.class);
    tvBatchNoView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one is
    // handled, so a double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectBatchNo();
      }
    });
    target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
    target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", AppCompatTextView.class);
    target.mEtBag = Utils.findRequiredViewAsType(source, R.id.et_bag, "field 'mEtBag'", AppCompatEditText.class);
    target.mEtBagWeight = Utils.findRequiredViewAsType(source, R.id.et_bag_weight, "field 'mEtBagWeight'", AppCompatEditText.class);
    target.mLlSendContainer = Utils.findRequiredViewAsType(source, R.id.ll_send_container, "field 'mLlSendContainer'", LinearLayout.class);
    target.mGroupCameraGone = Utils.findRequiredViewAsType(source, R.id.group_camera_gone, "field 'mGroupCameraGone'", Group.class);
    target.mClLayoutWaybill = Utils.findRequiredViewAsType(source, R.id.cl_layout_waybill, "field 'mClLayoutWaybill'", ConstraintLayout.class);
    target.mClLayoutBatch = Utils.findRequiredViewAsType(source, R.id.cl_layout_batch, "field 'mClLayoutBatch'", ConstraintLayout.class);
    target.mClLayoutChannel = Utils.findRequiredViewAsType(source, R.id.cl_layout_channel, "field 'mClLayoutChannel'", ConstraintLayout.class);
    target.mClLayoutBag = Utils.findRequiredViewAsType(source, R.id.cl_layout_bag, "field 'mClLayoutBag'", ConstraintLayout.class);
    target.mClLayoutBagLimitWeight = Utils.findRequiredViewAsType(source, R.id.cl_layout_bag_limit_weight, "field 'mClLayoutBagLimitWeight'", ConstraintLayout.class);
    target.mTvRecordWaybill = Utils.findRequiredViewAsType(source, R.id.tv_record_waybill, "field 'mTvRecordWaybill'", AppCompatTextView.class);
    target.mTvRecordWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_weight, "field 'mTvRecordWeight'", AppCompatTextView.class);
    target.mTvRecordUnit = Utils.findRequiredViewAsType(source, R.id.tv_record_unit, "field 'mTvRecordUnit'", AppCompatTextView.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSaveData'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", MaterialButton.class);
    btnSubmitView = view;
    // The same debouncing keeps a quick double tap from submitting the same waybill twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveData();
      }
    });
    target.mClLockWeight = Utils.findRequiredViewAsType(source, R.id.cl_lock_weight, "field 'mClLockWeight'", ConstraintLayout.class);
    target.mSvSendContainer = Utils.findRequiredViewAsType(source, R.id.sv_send_container, "field 'mSvSendContainer'", NestedScrollView.class);
    target.mClLockLight = Utils.findRequiredViewAsType(source, R.id.cl_lock_light, "field 'mClLockLight'", ConstraintLayout.class);
    // This icon is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_waybill_scan, "method 'onClickWaybillScan'");
    ivWaybillScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWaybillScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bag_scan, "method 'onClickBagScan'");
    ivBagScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBagScan();
      }
    });
  }

  @Override
  public void unbind() {
    WholeSendOpActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleWaybill = null;
    target.mTvBatchNo = null;
    target.mEtWaybill = null;
    target.mTvChannelName = null;
    target.mEtBag = null;
    target.mEtBagWeight = null;
    target.mLlSendContainer = null;
    target.mGroupCameraGone = null;
    target.mClLayoutWaybill = null;
    target.mClLayoutBatch = null;
    target.mClLayoutChannel = null;
    target.mClLayoutBag = null;
    target.mClLayoutBagLimitWeight = null;
    target.mTvRecordWaybill = null;
    target.mTvRecordWeight = null;
    target.mTvRecordUnit = null;
    target.mRvRecord = null;
    target.mBtnSubmit = null;
    target.mClLockWeight = null;
    target.mSvSendContainer = null;
    target.mClLockLight = null;

    // Listeners are removed so the views no longer reach the activity through this binding.
    tvBatchNoView.setOnClickListener(null);
    tvBatchNoView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivWaybillScanView.setOnClickListener(null);
    ivWaybillScanView = null;
    ivBagScanView.setOnClickListener(null);
    ivBagScanView = null;
  }
}
