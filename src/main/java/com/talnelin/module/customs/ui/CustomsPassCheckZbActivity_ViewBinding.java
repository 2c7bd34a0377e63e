/*
 * Connects CustomsPassCheckZbActivity to its layout. The constructor looks up each view by id,
 * casts it, and stores it in the activity's field. It then sets click listeners that call the
 * activity's handlers. unbind reverses this exactly once. It nulls every field and removes the two
 * listeners, so the views no longer keep the activity reachable. The constructor must run after
 * setContentView, because every lookup is required and a missing id throws.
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

/**
 * Binds eight fields and two click targets; the submit button is both.
 */
public class CustomsPassCheckZbActivity_ViewBinding implements Unbinder {
  private CustomsPassCheckZbActivity target;

  private View viewBtnSubmit;

  private View viewBagScan;

  public CustomsPassCheckZbActivity_ViewBinding(CustomsPassCheckZbActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CustomsPassCheckZbActivity_ViewBinding(final CustomsPassCheckZbActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.mLlCustomsZb = Utils.findRequiredViewAsType(source, R.id.ll_customs_zb, "field 'mLlCustomsZb'", LinearLayout.class);
    target.mGroupCameraGone = Utils.findRequiredViewAsType(source, R.id.group_camera_gone, "field 'mGroupCameraGone'", Group.class);
    target.mClLayoutBag = Utils.findRequiredViewAsType(source, R.id.cl_layout_bag, "field 'mClLayoutBag'", ConstraintLayout.class);
    // Looked up once as a plain View because it serves both the field and the click handler, then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", MaterialButton.class);
    // Kept so unbind can remove the listener after the field has been nulled.
    viewBtnSubmit = view;
    // The debouncing listener ignores further clicks until the main thread has run again, so a
    // quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    target.mEtBag = Utils.findRequiredViewAsType(source, R.id.et_bag, "field 'mEtBag'", AppCompatEditText.class);
    target.mTvRecordWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_weight, "field 'mTvRecordWeight'", AppCompatTextView.class);
    target.mTvRecordUnit = Utils.findRequiredViewAsType(source, R.id.tv_record_unit, "field 'mTvRecordUnit'", AppCompatTextView.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    // The bag-scan icon is bound for its click only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_bag_scan, "method 'onClickBagScan'");
    viewBagScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBagScan();
      }
    });
  }

  @Override
  public void unbind() {
    CustomsPassCheckZbActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCustomsZb = null;
    target.mGroupCameraGone = null;
    target.mClLayoutBag = null;
    target.mBtnSubmit = null;
    target.mEtBag = null;
    target.mTvRecordWeight = null;
    target.mTvRecordUnit = null;
    target.mRvRecord = null;

    // Clearing the listeners drops the anonymous classes that capture target.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBagScan.setOnClickListener(null);
    viewBagScan = null;
  }
}
