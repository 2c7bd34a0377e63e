/*
 * Wires CustomsPassCheckCbActivity to its layout. It looks up eleven views in the given root and
 * assigns them to the activity's fields. It then attaches debouncing click listeners that call
 * onClickSubmit, onClickBagScan and onClickWaybillScan. unbind reverses both steps and can succeed
 * only once.
 */
package com.talnelin.module.customs.ui;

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
import com.talnelin.module.customs.R;

public class CustomsPassCheckCbActivity_ViewBinding implements Unbinder {
  private CustomsPassCheckCbActivity target;

  /**
   * The three clicked views are kept only so unbind can remove their listeners.
   */
  private View view2006;

  private View view2021;

  private View view2022;

  public CustomsPassCheckCbActivity_ViewBinding(CustomsPassCheckCbActivity target) {
    // The activity's window decor view becomes the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires its id to be present in source; the quoted description names the field or
   * method involved.
   */
  public CustomsPassCheckCbActivity_ViewBinding(final CustomsPassCheckCbActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLlCustomsCb = Utils.findRequiredViewAsType(source, R.id.ll_customs_cb, "field 'mLlCustomsCb'", LinearLayout.class);
    target.mGroupCameraGone = Utils.findRequiredViewAsType(source, R.id.group_camera_gone, "field 'mGroupCameraGone'", Group.class);
    target.mClLayoutBag = Utils.findRequiredViewAsType(source, R.id.cl_layout_bag, "field 'mClLayoutBag'", ConstraintLayout.class);
    target.mClLayoutWaybill = Utils.findRequiredViewAsType(source, R.id.cl_layout_waybill, "field 'mClLayoutWaybill'", ConstraintLayout.class);
    // The submit button is both a field and a click target, so one lookup serves both and castView
    // checks its type.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", MaterialButton.class);
    view2006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    target.mEtBag = Utils.findRequiredViewAsType(source, R.id.et_bag, "field 'mEtBag'", AppCompatEditText.class);
    target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
    target.mTvRecordWaybill = Utils.findRequiredViewAsType(source, R.id.tv_record_waybill, "field 'mTvRecordWaybill'", AppCompatTextView.class);
    target.mTvRecordWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_weight, "field 'mTvRecordWeight'", AppCompatTextView.class);
    target.mTvRecordUnit = Utils.findRequiredViewAsType(source, R.id.tv_record_unit, "field 'mTvRecordUnit'", AppCompatTextView.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    // The scan icons have no fields; they are looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.iv_bag_scan, "method 'onClickBagScan'");
    view2021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBagScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_waybill_scan, "method 'onClickWaybillScan'");
    view2022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWaybillScan();
      }
    });
  }

  @Override
  public void unbind() {
    CustomsPassCheckCbActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so a repeated unbind fails at the check above.
    this.target = null;

    target.mLlCustomsCb = null;
    target.mGroupCameraGone = null;
    target.mClLayoutBag = null;
    target.mClLayoutWaybill = null;
    target.mBtnSubmit = null;
    target.mEtBag = null;
    target.mEtWaybill = null;
    target.mTvRecordWaybill = null;
    target.mTvRecordWeight = null;
    target.mTvRecordUnit = null;
    target.mRvRecord = null;

    // Removing the listeners stops taps from calling the activity after its fields are null.
    view2006.setOnClickListener(null);
    view2006 = null;
    view2021.setOnClickListener(null);
    view2021 = null;
    view2022.setOnClickListener(null);
    view2022 = null;
  }
}
