/*
 * Binds the loss-warning list activity's six views with ButterKnife: the refresh layout, the tab
 * bar, three header text views and the RecyclerView. Each one is looked up under the root view by
 * id and type and stored in the activity's field, and unbind sets every field back to null.
 */
package com.talnelin.app.home.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talnelin.app.home.R;

public class LossWarningRecordListActivity_ViewBinding implements Unbinder {
  private LossWarningRecordListActivity target;

  public LossWarningRecordListActivity_ViewBinding(LossWarningRecordListActivity target) {
    // The lookups start from the decor view, so setContentView must run before this.
    this(target, target.getWindow().getDecorView());
  }

  public LossWarningRecordListActivity_ViewBinding(LossWarningRecordListActivity target, View source) {
    this.target = target;

    // All six lookups must succeed; the first missing or wrongly typed id stops construction with
    // an exception, leaving the fields found before it set.
    target.mRefreshLossWarning = Utils.findRequiredViewAsType(source, R.id.refresh_loss_warning, "field 'mRefreshLossWarning'", SwipeRefreshLayout.class);
    target.mTlRecord = Utils.findRequiredViewAsType(source, R.id.tl_record, "field 'mTlRecord'", TabLayout.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", AppCompatTextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", AppCompatTextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", AppCompatTextView.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LossWarningRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a second unbind throws instead of
    // running again.
    this.target = null;

    target.mRefreshLossWarning = null;
    target.mTlRecord = null;
    target.mTvWeight = null;
    target.mTvUnit = null;
    target.mTvStatus = null;
    target.mRvRecord = null;
  }
}
