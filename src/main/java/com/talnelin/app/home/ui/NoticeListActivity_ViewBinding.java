/*
 * Binds NoticeListActivity's RecyclerView and SwipeRefreshLayout with ButterKnife under a root
 * view and nulls both fields on unbind. Either id missing or of another type throws during
 * construction, and a second unbind throws IllegalStateException.
 */
package com.talnelin.app.home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.app.home.R;

public class NoticeListActivity_ViewBinding implements Unbinder {
  private NoticeListActivity target;

  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    // The lookups start from the decor view, so setContentView must run before this.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
    this.target = target;

    target.mRvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'mRvNotice'", RecyclerView.class);
    target.mRefreshNotice = Utils.findRequiredViewAsType(source, R.id.refresh_notice, "field 'mRefreshNotice'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NoticeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvNotice = null;
    target.mRefreshNotice = null;
  }
}
