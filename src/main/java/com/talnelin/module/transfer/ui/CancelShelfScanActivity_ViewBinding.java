/*
 * Binds the cancel shelf screen's code field and upload-problem switch, routes debounced submit
 * clicks to onClickCancelShelfSubmit, and clears all of it on unbind.
 */
package com.talnelin.module.transfer.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnelin.module.transfer.R;

public class CancelShelfScanActivity_ViewBinding implements Unbinder {
  private CancelShelfScanActivity target;

  /**
   * The submit button is kept only so unbind can remove its listener.
   */
  private View view06d3;

  public CancelShelfScanActivity_ViewBinding(CancelShelfScanActivity target) {
    // Looks up views under the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public CancelShelfScanActivity_ViewBinding(final CancelShelfScanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if either view is missing from the layout or has another type.
    target.mEtOffTransportCode = Utils.findRequiredViewAsType(source, R.id.et_off_transport_code, "field 'mEtOffTransportCode'", AppCompatEditText.class);
    target.mSmUploadProblem = Utils.findRequiredViewAsType(source, R.id.sm_upload_problem, "field 'mSmUploadProblem'", SwitchMaterial.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickCancelShelfSubmit'");
    view06d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelShelfSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    CancelShelfScanActivity target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOffTransportCode = null;
    target.mSmUploadProblem = null;

    view06d3.setOnClickListener(null);
    view06d3 = null;
  }
}
