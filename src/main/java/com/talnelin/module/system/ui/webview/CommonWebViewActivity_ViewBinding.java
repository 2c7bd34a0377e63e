/*
 * Butter Knife binder for CommonWebViewActivity. The constructor finds the container and progress
 * bar in the given root view, by default the window's decor view, and assigns them to the
 * activity's fields; unbind clears those fields again.
 */
package com.talnelin.module.system.ui.webview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.module.system.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, so the layout
    // must contain both views.
    target.mLlContainerWebView = Utils.findRequiredViewAsType(source, R.id.ll_container_webview, "field 'mLlContainerWebView'", LinearLayout.class);
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mLoadingProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // A second unbind throws here, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainerWebView = null;
    target.mLoadingProgressBar = null;
  }
}
