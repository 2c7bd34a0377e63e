/*
 * Attaches TobeSignedFragment's refresh layout and list to views in source, and nulls both fields
 * again in unbind. Its layout shares the refresh_record and rv_record ids with the signed-record
 * fragments.
 */
package com.talnelin.app.home.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.app.home.R;

public class TobeSignedFragment_ViewBinding implements Unbinder {
  private TobeSignedFragment target;

  public TobeSignedFragment_ViewBinding(TobeSignedFragment target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not of the named class.
    target.mRefreshRecord = Utils.findRequiredViewAsType(source, R.id.refresh_record, "field 'mRefreshRecord'", SwipeRefreshLayout.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TobeSignedFragment target = this.target;
    // A second unbind reaches this throw, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecord = null;
    target.mRvRecord = null;
  }
}
