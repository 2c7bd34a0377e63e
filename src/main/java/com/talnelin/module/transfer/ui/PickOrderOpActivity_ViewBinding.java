/*
 * Binds the pickup screen's container, camera group, waybill layout and field, result text views
 * and submit button onto the activity. Submit and scan-icon clicks go to onClickSubmit and
 * onClickScan. Unbind reverses this and may run only once.
 */
package com.talnelin.module.transfer.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.talnelin.module.transfer.R;

public class PickOrderOpActivity_ViewBinding implements Unbinder {
  private PickOrderOpActivity target;

  private View viewBtnSubmit;

  /**
   * The scan icon has no activity field, so this reference exists only for detaching its listener.
   */
  private View viewIvWaybillScan;

  public PickOrderOpActivity_ViewBinding(PickOrderOpActivity target) {
    // Searches the window's decor view, so the content view must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PickOrderOpActivity_ViewBinding(final PickOrderOpActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException quoting its description if the id is
    // missing or the view is the wrong type.
    target.mLlPickOrderContainer = Utils.findRequiredViewAsType(source, R.id.ll_pick_order_container, "field 'mLlPickOrderContainer'", LinearLayout.class);
    target.mGroupCameraGone = Utils.findRequiredViewAsType(source, R.id.group_camera_gone, "field 'mGroupCameraGone'", Group.class);
    target.mClLayoutWaybill = Utils.findRequiredViewAsType(source, R.id.cl_layout_waybill, "field 'mClLayoutWaybill'", ConstraintLayout.class);
    target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
    target.mTvTransportWay = Utils.findRequiredViewAsType(source, R.id.tv_transport_way, "field 'mTvTransportWay'", AppCompatTextView.class);
    target.mTvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'mTvDestination'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClickSubmit'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", MaterialButton.class);
    viewBtnSubmit = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a double
    // tap sends one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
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
    PickOrderOpActivity target = this.target;
    // target is nulled right after this check, so a second unbind fails here rather than touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPickOrderContainer = null;
    target.mGroupCameraGone = null;
    target.mClLayoutWaybill = null;
    target.mEtWaybill = null;
    target.mTvTransportWay = null;
    target.mTvDestination = null;
    target.mBtnSubmit = null;

    // Listeners are cleared so the views no longer call into an unbound activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvWaybillScan.setOnClickListener(null);
    viewIvWaybillScan = null;
  }
}
