/*
 * Binds CommonOpActivity's RecyclerView with ButterKnife under a root view and clears the field on
 * unbind; a missing or wrongly typed id throws, and a second unbind throws IllegalStateException.
 */
package com.talnelin.app.home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.app.home.R;

public class CommonOpActivity_ViewBinding implements Unbinder {
  private CommonOpActivity target;

  public CommonOpActivity_ViewBinding(CommonOpActivity target) {
    // The lookup starts from the decor view, so setContentView must run before this.
    this(target, target.getWindow().getDecorView());
  }

  public CommonOpActivity_ViewBinding(CommonOpActivity target, View source) {
    this.target = target;

    target.mRvCommonOp = Utils.findRequiredViewAsType(source, R.id.rv_common_op, "field 'mRvCommonOp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonOpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCommonOp = null;
  }
}
