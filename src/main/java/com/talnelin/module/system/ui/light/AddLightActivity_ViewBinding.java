/*
 * Connects the add-or-edit light screen's views to its AddLightActivity instance and clears those
 * links when the screen goes away.
 */
package com.talnelin.module.system.ui.light;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.system.R;

public class AddLightActivity_ViewBinding implements Unbinder {
  private AddLightActivity target;

  private View viewTvOrganization;

  private View viewIvEquipmentScan;

  private View viewBtnEquipmentSave;

  public AddLightActivity_ViewBinding(AddLightActivity target) {
    // Uses the window's decor view as the root under which every view id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddLightActivity_ViewBinding(final AddLightActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or has the wrong type; the quoted text names the
    // field in that error message.
    target.mEtEquipmentID = Utils.findRequiredViewAsType(source, R.id.et_equipment_id, "field 'mEtEquipmentID'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_organization, "field 'mTvOrganization' and method 'onClickOrganization'");
    target.mTvOrganization = Utils.castView(view, R.id.tv_organization, "field 'mTvOrganization'", AppCompatTextView.class);
    viewTvOrganization = view;
    // The debouncing listener lets rapid repeated taps trigger onClickOrganization only once; the
    // same applies to the scan and save buttons below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOrganization();
      }
    });
    target.mRvOrganization = Utils.findRequiredViewAsType(source, R.id.rv_organization, "field 'mRvOrganization'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_equipment_scan, "method 'onClickEquipmentScan'");
    viewIvEquipmentScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEquipmentScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_equipment_save, "method 'onClickEquipmentSave'");
    viewBtnEquipmentSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEquipmentSave();
      }
    });
  }

  @Override
  public void unbind() {
    AddLightActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEquipmentID = null;
    target.mTvOrganization = null;
    target.mRvOrganization = null;

    // Removing the listeners keeps the views' anonymous listeners, which capture the target, from
    // holding the activity after unbinding.
    viewTvOrganization.setOnClickListener(null);
    viewTvOrganization = null;
    viewIvEquipmentScan.setOnClickListener(null);
    viewIvEquipmentScan = null;
    viewBtnEquipmentSave.setOnClickListener(null);
    viewBtnEquipmentSave = null;
  }
}
