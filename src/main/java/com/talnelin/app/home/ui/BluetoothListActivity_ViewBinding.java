/*
 * Binds BluetoothListActivity's views with ButterKnife: the constructor looks each view up under a
 * root view, by default the window's decor view, and stores it in the activity's fields, and
 * unbind sets those fields back to null. findRequiredViewAsType throws if an id is missing or has
 * another type, so the layout must define both views. Only one unbind is allowed; a second call
 * throws IllegalStateException.
 */
package com.talnelin.app.home.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.app.home.R;

public class BluetoothListActivity_ViewBinding implements Unbinder {
  private BluetoothListActivity target;

  public BluetoothListActivity_ViewBinding(BluetoothListActivity target) {
    // The decor view only holds these views after setContentView, so binding must come after that
    // call.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothListActivity_ViewBinding(BluetoothListActivity target, View source) {
    this.target = target;

    target.mTvScaleValue = Utils.findRequiredViewAsType(source, R.id.tv_scale_value, "field 'mTvScaleValue'", AppCompatTextView.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BluetoothListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScaleValue = null;
    target.mRvRecord = null;
  }
}
