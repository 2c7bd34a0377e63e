/*
 * Looks up the vehicle code input of DepartureCarsOpActivity, assigns it to its field, and routes
 * debounced submit-button clicks to onClickDepartureCar. unbind reverses both and throws on a
 * second call.
 */
package com.talnelin.module.cars.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.cars.R;

public class DepartureCarsOpActivity_ViewBinding implements Unbinder {
  private DepartureCarsOpActivity target;

  private View btnSubmitView;

  public DepartureCarsOpActivity_ViewBinding(DepartureCarsOpActivity target) {
    // The decor view of the activity window is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DepartureCarsOpActivity_ViewBinding(final DepartureCarsOpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_departure_vehicle is missing or is not an AppCompatEditText.
    target.mEtDepartureVehicle = Utils.findRequiredViewAsType(source, R.id.et_departure_vehicle, "field 'mEtDepartureVehicle'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickDepartureCar'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDepartureCar();
      }
    });
  }

  @Override
  public void unbind() {
    DepartureCarsOpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtDepartureVehicle = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
