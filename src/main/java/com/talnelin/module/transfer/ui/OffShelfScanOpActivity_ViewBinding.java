/*
 * Binds the off-shelf screen's code field and problem switch onto the activity and routes submit
 * clicks to onClickOffShelfSubmit through a debouncing listener. Unbind nulls those fields,
 * detaches the listener and may be called only once.
 */
package com.talnelin.module.transfer.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnelin.module.transfer.R;

public class OffShelfScanOpActivity_ViewBinding implements Unbinder {
  private OffShelfScanOpActivity target;

  private View viewBtnSubmit;

  public OffShelfScanOpActivity_ViewBinding(OffShelfScanOpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OffShelfScanOpActivity_ViewBinding(final OffShelfScanOpActivity target, View source) {
    this.target = target;

    target.mEtOffTransportCode = Utils.findRequiredViewAsType(source, R.id.et_off_transport_code, "field 'mEtOffTransportCode'", AppCompatEditText.class);
    target.mSmUploadProblem = Utils.findRequiredViewAsType(source, R.id.sm_upload_problem, "field 'mSmUploadProblem'", SwitchMaterial.class);
    View view;
    // The submit button has no activity field, so its view is held here only so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickOffShelfSubmit'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOffShelfSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    OffShelfScanOpActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOffTransportCode = null;
    target.mSmUploadProblem = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
