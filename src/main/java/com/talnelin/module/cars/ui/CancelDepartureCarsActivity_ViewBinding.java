/*
 * Connects CancelDepartureCarsActivity to its layout: the constructor looks up the title text and
 * code input by id and stores them in the activity's fields, then sends debounced clicks on the
 * submit button to onClickPickUp. unbind reverses this by nulling the fields and the click
 * listener, and throws if called a second time.
 */
package com.talnelin.module.cars.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.cars.R;

public class CancelDepartureCarsActivity_ViewBinding implements Unbinder {
  private CancelDepartureCarsActivity target;

  private View btnSubmitView;

  public CancelDepartureCarsActivity_ViewBinding(CancelDepartureCarsActivity target) {
    // Uses the decor view of the activity window as the lookup root, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  public CancelDepartureCarsActivity_ViewBinding(final CancelDepartureCarsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvCancelTitle = Utils.findRequiredViewAsType(source, R.id.tv_cancel_title, "field 'mTvCancelTitle'", AppCompatTextView.class);
    target.mEtCancelBag = Utils.findRequiredViewAsType(source, R.id.et_cancel_bag, "field 'mEtCancelBag'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickPickUp'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPickUp();
      }
    });
  }

  @Override
  public void unbind() {
    CancelDepartureCarsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancelTitle = null;
    target.mEtCancelBag = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
