/*
 * Finds the cancel screen's bag field and scan icon in the given root, or in the window's decor
 * view, and assigns them to the activity. unbind nulls both fields and throws if it is called
 * again.
 */
package com.talnelin.module.customs.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.module.customs.R;

public class CustomsPassCancelActivity_ViewBinding implements Unbinder {
  private CustomsPassCancelActivity target;

  public CustomsPassCancelActivity_ViewBinding(CustomsPassCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomsPassCancelActivity_ViewBinding(CustomsPassCancelActivity target, View source) {
    this.target = target;

    target.mEtBag = Utils.findRequiredViewAsType(source, R.id.et_bag, "field 'mEtBag'", AppCompatEditText.class);
    target.mIvBagScan = Utils.findRequiredViewAsType(source, R.id.iv_bag_scan, "field 'mIvBagScan'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CustomsPassCancelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.mEtBag = null;
    target.mIvBagScan = null;
  }
}
