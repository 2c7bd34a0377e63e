/*
 * Ties the light-list screen's views to a LightManagerActivity: it stores the list and the
 * select-all checkbox in the activity, and routes clicks on the select-all box, the
 * delete-selected button and the self-check button to their handlers.
 */
package com.talnelin.module.system.ui.light;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.talnelin.module.system.R;

public class LightManagerActivity_ViewBinding implements Unbinder {
  private LightManagerActivity target;

  private View viewCbAllCheck;

  private View viewBtnLightAllDelete;

  private View viewBtnLightSelfCheck;

  public LightManagerActivity_ViewBinding(LightManagerActivity target) {
    // Uses the window's decor view as the root under which each view id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public LightManagerActivity_ViewBinding(final LightManagerActivity target, View source) {
    this.target = target;

    target.mRvLight = Utils.findRequiredViewAsType(source, R.id.rv_light, "field 'mRvLight'", RecyclerView.class);
    View view;
    // One view serves as both a stored field and a click source, so it is found once and then
    // cast, with the quoted text used in the error message on a type mismatch.
    view = Utils.findRequiredView(source, R.id.cb_all_check, "field 'mCbAllCheck' and method 'onCheckedAll'");
    target.mCbAllCheck = Utils.castView(view, R.id.cb_all_check, "field 'mCbAllCheck'", MaterialCheckBox.class);
    viewCbAllCheck = view;
    // The debouncing listener lets rapid repeated taps run the handler only once; the delete and
    // self-check buttons use the same listener type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckedAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_light_all_delete, "method 'onClickLightAllDelete'");
    viewBtnLightAllDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLightAllDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_light_self_check, "method 'onClickLightSelfCheck'");
    viewBtnLightSelfCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLightSelfCheck();
      }
    });
  }

  @Override
  public void unbind() {
    LightManagerActivity target = this.target;
    // Throws if bindings were already cleared, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLight = null;
    target.mCbAllCheck = null;

    // Detaching listeners drops the anonymous listeners that capture the target activity.
    viewCbAllCheck.setOnClickListener(null);
    viewCbAllCheck = null;
    viewBtnLightAllDelete.setOnClickListener(null);
    viewBtnLightAllDelete = null;
    viewBtnLightSelfCheck.setOnClickListener(null);
    viewBtnLightSelfCheck = null;
  }
}
