/*
 * Wires WarehouseOpScanActivity's views and clicks: four fields are looked up by resource id, and
 * five views get click listeners that call the matching activity method. Each clicked view is kept
 * in its own field so that unbind can detach its listener later. unbind may run only once; it
 * clears the activity's fields and these view references.
 */
package com.talnelin.module.customs.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.customs.R;
import com.talnelin.module.view.utils.BabushkaText;

public class WarehouseOpScanActivity_ViewBinding implements Unbinder {
  private WarehouseOpScanActivity target;

  private View view8e1;

  private View view7e7;

  private View view776;

  private View view779;

  private View view778;

  @UiThread
  public WarehouseOpScanActivity_ViewBinding(WarehouseOpScanActivity target) {
    // Binds against the window's decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseOpScanActivity_ViewBinding(final WarehouseOpScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view is
    // of another type.
    target.mTvWhNo = Utils.findRequiredViewAsType(source, R.id.tv_wh_no, "field 'mTvWhNo'", AppCompatTextView.class);
    // tv_wh_plate_no is both a field and a click target. It is found once, cast for the field, and
    // kept as view8e1 for its listener.
    view = Utils.findRequiredView(source, R.id.tv_wh_plate_no, "field 'mTvWhPlateNo' and method 'onClickWhPlateNo'");
    target.mTvWhPlateNo = Utils.castView(view, R.id.tv_wh_plate_no, "field 'mTvWhPlateNo'", AppCompatTextView.class);
    view8e1 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWhPlateNo();
      }
    });
    target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
    target.mTvWhScanNumber = Utils.findRequiredViewAsType(source, R.id.tv_wh_scan_number, "field 'mTvWhScanNumber'", BabushkaText.class);
    // This view has no field, only a handler. view7e7 holds it just so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_waybill_scan, "method 'onClickWaybillScan'");
    view7e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWaybillScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    view776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wh_scan_refresh, "method 'onClickWhScanRefresh'");
    view779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWhScanRefresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wh_scan_finish, "method 'onClickWhScanFinish'");
    view778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWhScanFinish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseOpScanActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWhNo = null;
    target.mTvWhPlateNo = null;
    target.mEtWaybill = null;
    target.mTvWhScanNumber = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reference it.
    view8e1.setOnClickListener(null);
    view8e1 = null;
    view7e7.setOnClickListener(null);
    view7e7 = null;
    view776.setOnClickListener(null);
    view776 = null;
    view779.setOnClickListener(null);
    view779 = null;
    view778.setOnClickListener(null);
    view778 = null;
  }
}
