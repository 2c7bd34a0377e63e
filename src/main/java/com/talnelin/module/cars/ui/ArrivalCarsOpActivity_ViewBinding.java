/*
 * ButterKnife binder that attaches the vehicle field, routes submit-button clicks to
 * onClickArrival, and detaches both in unbind.
 */
package com.talnelin.module.cars.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.cars.R;

public class ArrivalCarsOpActivity_ViewBinding implements Unbinder {
  private ArrivalCarsOpActivity target;

  private View view2131428026;

  /**
   * Uses the window's decor view as the root for lookups.
   */
  public ArrivalCarsOpActivity_ViewBinding(ArrivalCarsOpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArrivalCarsOpActivity_ViewBinding(final ArrivalCarsOpActivity target, View source) {
    this.target = target;

    View view;
    target.mEtArrivalVehicle = Utils.findRequiredViewAsType(source, R.id.et_arrival_vehicle, "field 'mEtArrivalVehicle'", AppCompatEditText.class);
    // Throws during binding if the layout has no submit button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickArrival'");
    view2131428026 = view;
    // Debounced so that a fast double tap submits the arrival once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickArrival();
      }
    });
  }

  @Override
  public void unbind() {
    ArrivalCarsOpActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtArrivalVehicle = null;

    // Removing the listener ends the click closure's reference to the activity.
    view2131428026.setOnClickListener(null);
    view2131428026 = null;
  }
}
