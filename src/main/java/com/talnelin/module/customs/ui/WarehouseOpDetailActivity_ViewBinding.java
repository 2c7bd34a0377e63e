/*
 * Connects WarehouseOpDetailActivity to its layout. The constructor fills four fields with
 * required lookups, which throw if a view is missing or has the wrong type. unbind nulls those
 * fields exactly once. No click listeners are bound, so there is nothing else to undo.
 */
package com.talnelin.module.customs.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talnelin.module.customs.R;
import com.talnelin.module.view.utils.BabushkaText;

/**
 * Binds four fields. The order number is bound by the literal id 2270 of @BindView(2270), which
 * the screen gives tv_wh_no in setContentView.
 */
public class WarehouseOpDetailActivity_ViewBinding implements Unbinder {
  private WarehouseOpDetailActivity target;

  @UiThread
  public WarehouseOpDetailActivity_ViewBinding(WarehouseOpDetailActivity target) {
    // The decor view is the search root, so the constructor must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseOpDetailActivity_ViewBinding(WarehouseOpDetailActivity target, View source) {
    this.target = target;

    target.mTvWhNo = Utils.findRequiredViewAsType(source, 2270, "field 'mTvWhNo'", AppCompatTextView.class);
    // The tab bar, count text and list are found by their generated ids and cast to the types the
    // fields declare.
    target.mTlWarehouseTitle = Utils.findRequiredViewAsType(source, R.id.tl_warehouse_title, "field 'mTlWarehouseTitle'", TabLayout.class);
    target.mTvWhDetailNumber = Utils.findRequiredViewAsType(source, R.id.tv_wh_detail_number, "field 'mTvWhDetailNumber'", BabushkaText.class);
    target.mRvWhDetailList = Utils.findRequiredViewAsType(source, R.id.rv_wh_detail_list, "field 'mRvWhDetailList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseOpDetailActivity target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWhNo = null;
    target.mTlWarehouseTitle = null;
    target.mTvWhDetailNumber = null;
    target.mRvWhDetailList = null;
  }
}
