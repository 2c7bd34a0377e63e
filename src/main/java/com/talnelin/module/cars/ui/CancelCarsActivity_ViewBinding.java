/*
 * Binds the title text, the code input and the submit button of a CancelCarsActivity to its
 * fields, and routes submit clicks through a debouncing listener to onClickPickUp. The constructor
 * fills the fields, and unbind clears them and the listener; unbind can succeed only once per
 * binding.
 */
package com.talnelin.module.cars.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.cars.R;

public class CancelCarsActivity_ViewBinding implements Unbinder {
  private CancelCarsActivity target;

  private View btnSubmitView;

  public CancelCarsActivity_ViewBinding(CancelCarsActivity target) {
    // The one-argument form looks the views up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CancelCarsActivity_ViewBinding(final CancelCarsActivity target, View source) {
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
    CancelCarsActivity target = this.target;
    // target doubles as the cleared flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancelTitle = null;
    target.mEtCancelBag = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
