/*
 * Assigns the bag code input of CloseMatingOpActivity from its layout and wires the submit button,
 * through a debouncing click listener, to onClickCloseMating. unbind clears the field and the
 * listener and throws if the binding was already cleared.
 */
package com.talnelin.module.cars.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.cars.R;

public class CloseMatingOpActivity_ViewBinding implements Unbinder {
  private CloseMatingOpActivity target;

  private View btnSubmitView;

  public CloseMatingOpActivity_ViewBinding(CloseMatingOpActivity target) {
    // Looks views up under the activity's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CloseMatingOpActivity_ViewBinding(final CloseMatingOpActivity target, View source) {
    this.target = target;

    View view;
    target.mEtCloseBag = Utils.findRequiredViewAsType(source, R.id.et_close_bag, "field 'mEtCloseBag'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickCloseMating'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseMating();
      }
    });
  }

  @Override
  public void unbind() {
    CloseMatingOpActivity target = this.target;
    // target doubles as the cleared flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCloseBag = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
