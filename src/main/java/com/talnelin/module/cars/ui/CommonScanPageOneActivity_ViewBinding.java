/*
 * Binds the ten views CommonScanPageOneActivity declares into its fields: labels, input, record
 * list, layout containers and the submit button. It sends debounced clicks on the bag scan icon to
 * onClickBagScan. unbind nulls every bound field and removes the icon's listener, throwing if it
 * was already called.
 */
package com.talnelin.module.cars.ui;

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
import com.talnelin.module.cars.R;

public class CommonScanPageOneActivity_ViewBinding implements Unbinder {
  private CommonScanPageOneActivity target;

  private View ivBagScanView;

  public CommonScanPageOneActivity_ViewBinding(CommonScanPageOneActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CommonScanPageOneActivity_ViewBinding(final CommonScanPageOneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type, so the
    // layout must hold all ten views even in camera mode, where some are hidden.
    target.mTvTitleBag = Utils.findRequiredViewAsType(source, R.id.tv_title_bag, "field 'mTvTitleBag'", AppCompatTextView.class);
    target.mEtBag = Utils.findRequiredViewAsType(source, R.id.et_bag, "field 'mEtBag'", AppCompatEditText.class);
    target.mTvRecordWaybill = Utils.findRequiredViewAsType(source, R.id.tv_record_waybill, "field 'mTvRecordWaybill'", AppCompatTextView.class);
    target.mTvRecordWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_weight, "field 'mTvRecordWeight'", AppCompatTextView.class);
    target.mTvRecordUnit = Utils.findRequiredViewAsType(source, R.id.tv_record_unit, "field 'mTvRecordUnit'", AppCompatTextView.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    target.mLlCustomsZb = Utils.findRequiredViewAsType(source, R.id.ll_customs_zb, "field 'mLlCustomsZb'", LinearLayout.class);
    target.mGroupCameraGone = Utils.findRequiredViewAsType(source, R.id.group_camera_gone, "field 'mGroupCameraGone'", Group.class);
    target.mClLayoutBag = Utils.findRequiredViewAsType(source, R.id.cl_layout_bag, "field 'mClLayoutBag'", ConstraintLayout.class);
    // btn_submit is bound only as a field; its click handler is the lambda the activity sets in
    // initView.
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", MaterialButton.class);
    view = Utils.findRequiredView(source, R.id.iv_bag_scan, "method 'onClickBagScan'");
    ivBagScanView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap opens the camera
    // route once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBagScan();
      }
    });
  }

  @Override
  public void unbind() {
    CommonScanPageOneActivity target = this.target;
    // target is the only marker of a live binding, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleBag = null;
    target.mEtBag = null;
    target.mTvRecordWaybill = null;
    target.mTvRecordWeight = null;
    target.mTvRecordUnit = null;
    target.mRvRecord = null;
    target.mLlCustomsZb = null;
    target.mGroupCameraGone = null;
    target.mClLayoutBag = null;
    target.mBtnSubmit = null;

    ivBagScanView.setOnClickListener(null);
    ivBagScanView = null;
  }
}
