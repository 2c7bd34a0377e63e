/*
 * Binds the income operation screen's views to the activity's fields and routes its user actions
 * to the activity's handlers, then undoes both on unbind. The constructor finds each view by id in
 * the source tree, casts it to the field's type and stores it on the target. Views that also carry
 * a handler are kept in private fields so unbind can detach their listeners. Unbind may run only
 * once.
 */
package com.talnelin.module.transfer.ui;

import android.view.View;
import android.widget.CompoundButton;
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnelin.module.transfer.R;

public class IncomeOpActivity_ViewBinding implements Unbinder {
  private IncomeOpActivity target;

  /**
   * Kept apart from the activity field so unbind can still reach the view after the activity's
   * fields are nulled.
   */
  private View viewTvWeightUnit;

  private View viewSmLockWeight;

  private View viewBtnSubmit;

  private View viewIvWaybillScan;

  public IncomeOpActivity_ViewBinding(IncomeOpActivity target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public IncomeOpActivity_ViewBinding(final IncomeOpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException quoting the description when the id is
    // absent or the view has another type, so a layout missing any of these ids fails at bind
    // time.
    target.mGroupCameraGone = Utils.findRequiredViewAsType(source, R.id.group_camera_gone, "field 'mGroupCameraGone'", Group.class);
    target.mClLayoutWaybill = Utils.findRequiredViewAsType(source, R.id.cl_layout_waybill, "field 'mClLayoutWaybill'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_weight_unit, "field 'mTvWeightUnit' and method 'onSelectWeightDialog'");
    target.mTvWeightUnit = Utils.castView(view, R.id.tv_weight_unit, "field 'mTvWeightUnit'", AppCompatTextView.class);
    viewTvWeightUnit = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap opens the weight dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectWeightDialog();
      }
    });
    target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mEtWeight'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.sm_lock_weight, "field 'mSmLockWeight' and method 'onLockWeight'");
    target.mSmLockWeight = Utils.castView(view, R.id.sm_lock_weight, "field 'mSmLockWeight'", SwitchMaterial.class);
    viewSmLockWeight = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onLockWeight(p1);
      }
    });
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSaveData'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", MaterialButton.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveData();
      }
    });
    // Only a handler is bound here; the scan icon has no activity field, so viewIvWaybillScan is
    // its only reference.
    view = Utils.findRequiredView(source, R.id.iv_waybill_scan, "method 'onClickScan'");
    viewIvWaybillScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScan();
      }
    });
  }

  @Override
  public void unbind() {
    IncomeOpActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupCameraGone = null;
    target.mClLayoutWaybill = null;
    target.mTvWeightUnit = null;
    target.mEtWaybill = null;
    target.mEtWeight = null;
    target.mSmLockWeight = null;
    target.mRvRecord = null;
    target.mLlContainer = null;
    target.mBtnSubmit = null;

    // Listeners are removed as well as references, so a view that outlives the activity no longer
    // calls into it.
    viewTvWeightUnit.setOnClickListener(null);
    viewTvWeightUnit = null;
    ((CompoundButton) viewSmLockWeight).setOnCheckedChangeListener(null);
    viewSmLockWeight = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvWaybillScan.setOnClickListener(null);
    viewIvWaybillScan = null;
  }
}
