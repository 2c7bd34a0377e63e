/*
 * Connects MyFragment to its inflated layout. The constructor finds four text views and writes
 * them into the fragment's fields, then gives each of five views a click listener that calls the
 * matching fragment method. The binding keeps the target and those five views so unbind can clear
 * them. unbind can run once per binding; after it, the fragment's view fields are null and the
 * views have no listeners.
 */
package com.talnelin.app.home.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.app.home.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View checkVersionView;

  private View shareView;

  private View checkLanguageView;

  private View selectBluetoothView;

  private View loginOutView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType and findRequiredView fail when the id is absent from source. The
    // quoted description names the field or method in that failure message.
    target.mTvMyEmpName = Utils.findRequiredViewAsType(source, R.id.tv_my_emp_name, "field 'mTvMyEmpName'", AppCompatTextView.class);
    target.mTvMyEmpCode = Utils.findRequiredViewAsType(source, R.id.tv_my_emp_code, "field 'mTvMyEmpCode'", AppCompatTextView.class);
    target.mTvMyOrgName = Utils.findRequiredViewAsType(source, R.id.tv_my_org_name, "field 'mTvMyOrgName'", AppCompatTextView.class);
    target.mTvMyOrgCode = Utils.findRequiredViewAsType(source, R.id.tv_my_org_code, "field 'mTvMyOrgCode'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_check_version, "method 'onCheckVersion'");
    checkVersionView = view;
    // DebouncingOnClickListener passes a click to doClick only when no other debounced click has
    // just been handled. This keeps a quick double tap from, for example, starting two update
    // checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_language, "method 'onCheckLanguage'");
    checkLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_bluetooth, "method 'onSelectBluetooth'");
    selectBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectBluetooth();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onLoginOut'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginOut();
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMyEmpName = null;
    target.mTvMyEmpCode = null;
    target.mTvMyOrgName = null;
    target.mTvMyOrgCode = null;

    // Each listener is removed before its view reference is dropped. Until then the view holds the
    // anonymous listener, and that listener refers to the fragment.
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    checkLanguageView.setOnClickListener(null);
    checkLanguageView = null;
    selectBluetoothView.setOnClickListener(null);
    selectBluetoothView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
