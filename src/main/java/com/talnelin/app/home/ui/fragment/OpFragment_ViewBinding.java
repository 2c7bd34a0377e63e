/*
 * Attaches OpFragment's refresh layout and list to the views with those ids in source, and nulls
 * both fields again in unbind.
 */
package com.talnelin.app.home.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.app.home.R;

public class OpFragment_ViewBinding implements Unbinder {
  private OpFragment target;

  public OpFragment_ViewBinding(OpFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not of the named class.
    target.mRefreshOp = Utils.findRequiredViewAsType(source, R.id.refresh_op, "field 'mRefreshOp'", SwipeRefreshLayout.class);
    target.mRvOp = Utils.findRequiredViewAsType(source, R.id.rv_op, "field 'mRvOp'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpFragment target = this.target;
    // A second unbind reaches this throw, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshOp = null;
    target.mRvOp = null;
  }
}
