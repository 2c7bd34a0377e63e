/*
 * Connects HomeFragment's view fields and its click and editor handlers to an inflated layout, and
 * later undoes that. The constructor looks up each required view by id, assigns the ten fields and
 * installs five listeners that call back into the fragment. It also keeps those five listener
 * views, because unbind needs them to detach the listeners. unbind may run only once: it clears
 * the target first, then nulls every field it set.
 */
package com.talnelin.app.home.ui.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.talnelin.app.home.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. It is nulled in unbind, which is also how a second
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * Views that carry listeners. They are kept only so unbind can remove those listeners.
   */
  private View scanView;

  private View sendView;

  private View incomeView;

  private View loseView;

  private View waybillView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name is used in that error message.
    target.mRefreshHome = Utils.findRequiredViewAsType(source, R.id.refresh_home, "field 'mRefreshHome'", SwipeRefreshLayout.class);
    target.mAppBarHome = Utils.findRequiredViewAsType(source, R.id.appbar_home, "field 'mAppBarHome'", AppBarLayout.class);
    target.mClRootHome = Utils.findRequiredViewAsType(source, R.id.cl_root_home, "field 'mClRootHome'", CoordinatorLayout.class);
    target.mRvHomeOp = Utils.findRequiredViewAsType(source, R.id.rv_home_op, "field 'mRvHomeOp'", RecyclerView.class);
    target.mTvHomeTobeSent = Utils.findRequiredViewAsType(source, R.id.tv_home_tobe_sent, "field 'mTvHomeTobeSent'", AppCompatTextView.class);
    target.mTvHomeTodaySign = Utils.findRequiredViewAsType(source, R.id.tv_home_today_sign, "field 'mTvHomeTodaySign'", AppCompatTextView.class);
    target.mTvHomeIncome = Utils.findRequiredViewAsType(source, R.id.tv_home_income, "field 'mTvHomeIncome'", AppCompatTextView.class);
    target.mTvHomeSend = Utils.findRequiredViewAsType(source, R.id.tv_home_send, "field 'mTvHomeSend'", AppCompatTextView.class);
    target.mTvHomeLoss = Utils.findRequiredViewAsType(source, R.id.tv_home_loss, "field 'mTvHomeLoss'", AppCompatTextView.class);
    target.mTvHomeTobePending = Utils.findRequiredViewAsType(source, R.id.tv_home_tobe_pending, "field 'mTvHomeTobePending'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_home_scan, "method 'onClickHomeScan'");
    scanView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap does not open
    // the scanner twice. The same applies to the three click areas below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHomeScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send, "method 'onClickSend'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income, "method 'onClickIncome'");
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIncome();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lose, "method 'onClickLose'");
    loseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLose();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search_waybill, "method 'onWaybillEditorAction'");
    waybillView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Forwards all three editor arguments and returns the fragment's own result, which decides
        // whether the action counts as consumed.
        return target.onWaybillEditorAction(p0, p1, p2);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails with IllegalStateException instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshHome = null;
    target.mAppBarHome = null;
    target.mClRootHome = null;
    target.mRvHomeOp = null;
    target.mTvHomeTobeSent = null;
    target.mTvHomeTodaySign = null;
    target.mTvHomeIncome = null;
    target.mTvHomeSend = null;
    target.mTvHomeLoss = null;
    target.mTvHomeTobePending = null;

    // Each listener is removed before its view reference is dropped, so the view can no longer
    // call into the fragment.
    scanView.setOnClickListener(null);
    scanView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    loseView.setOnClickListener(null);
    loseView = null;
    ((TextView) waybillView).setOnEditorActionListener(null);
    waybillView = null;
  }
}
