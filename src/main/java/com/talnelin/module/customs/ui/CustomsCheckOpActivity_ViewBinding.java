/*
 * Binds CustomsCheckOpActivity to its layout. It finds the activity's two text views in the given
 * root, and makes two frames call onClickCustomsZb and onClickCustomsCb through debouncing click
 * listeners. The one-argument constructor uses the window's decor view as that root. unbind undoes
 * every assignment and can succeed only once.
 */
package com.talnelin.module.customs.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.customs.R;

public class CustomsCheckOpActivity_ViewBinding implements Unbinder {
  private CustomsCheckOpActivity target;

  /**
   * The clicked frames are kept so unbind can remove their listeners; without that, a tap after
   * unbind would still reach the activity.
   */
  private View view2005;

  private View view2008;

  public CustomsCheckOpActivity_ViewBinding(CustomsCheckOpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomsCheckOpActivity_ViewBinding(final CustomsCheckOpActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCustomsZb = Utils.findRequiredViewAsType(source, R.id.tv_customs_zb, "field 'mTvCustomsZb'", AppCompatTextView.class);
    target.mTvCustomsCb = Utils.findRequiredViewAsType(source, R.id.tv_customs_cb, "field 'mTvCustomsCb'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_customs_zb, "method 'onClickCustomsZb'");
    view2005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCustomsZb();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_customs_cb, "method 'onClickCustomsCb'");
    view2008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCustomsCb();
      }
    });
  }

  @Override
  public void unbind() {
    CustomsCheckOpActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCustomsZb = null;
    target.mTvCustomsCb = null;

    view2005.setOnClickListener(null);
    view2005 = null;
    view2008.setOnClickListener(null);
    view2008 = null;
  }
}
