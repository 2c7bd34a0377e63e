/*
 * Attaches IncomeSendRecordFragment's view fields to the views of its layout and detaches them
 * later. The constructor looks each view up by id in source and stores it on the target. unbind
 * clears the target and nulls every field, so the fragment keeps no views once its own view is
 * gone.
 */
package com.talnelin.app.home.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.app.home.R;

public class IncomeSendRecordFragment_ViewBinding implements Unbinder {
  private IncomeSendRecordFragment target;

  public IncomeSendRecordFragment_ViewBinding(IncomeSendRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another type; the
    // quoted field name is what that error reports.
    target.mRefreshRecord = Utils.findRequiredViewAsType(source, R.id.refresh_record, "field 'mRefreshRecord'", SwipeRefreshLayout.class);
    target.mTvRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_record_status, "field 'mTvRecordStatus'", AppCompatTextView.class);
    target.mTvRecordUnit = Utils.findRequiredViewAsType(source, R.id.tv_record_unit, "field 'mTvRecordUnit'", AppCompatTextView.class);
    target.mTvRecordWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_weight, "field 'mTvRecordWeight'", AppCompatTextView.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IncomeSendRecordFragment target = this.target;
    // Reached on a second unbind, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecord = null;
    target.mTvRecordStatus = null;
    target.mTvRecordUnit = null;
    target.mTvRecordWeight = null;
    target.mRvRecord = null;
  }
}
