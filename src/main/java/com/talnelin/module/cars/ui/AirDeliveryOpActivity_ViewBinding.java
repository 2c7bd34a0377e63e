/*
 * ButterKnife binder for AirDeliveryOpActivity: it looks up the two edit fields and the submit
 * button under the given root view, routes clicks to onClickPickUp, and unbind releases them all.
 */
package com.talnelin.module.cars.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.cars.R;

public class AirDeliveryOpActivity_ViewBinding implements Unbinder {
  private AirDeliveryOpActivity target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View view2131428026;

  public AirDeliveryOpActivity_ViewBinding(AirDeliveryOpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirDeliveryOpActivity_ViewBinding(final AirDeliveryOpActivity target, View source) {
    this.target = target;

    View view;
    target.mEtAirWaybill = Utils.findRequiredViewAsType(source, R.id.et_air_waybill, "field 'mEtAirWaybill'", AppCompatEditText.class);
    target.mEtAirBag = Utils.findRequiredViewAsType(source, R.id.et_air_bag, "field 'mEtAirBag'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickPickUp'");
    view2131428026 = view;
    // Debouncing stops a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPickUp();
      }
    });
  }

  @Override
  public void unbind() {
    AirDeliveryOpActivity target = this.target;
    // A second unbind throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAirWaybill = null;
    target.mEtAirBag = null;

    view2131428026.setOnClickListener(null);
    view2131428026 = null;
  }
}
