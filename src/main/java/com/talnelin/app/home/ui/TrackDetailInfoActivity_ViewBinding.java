/*
 * Binds TrackDetailInfoActivity's track RecyclerView and waybill text view with ButterKnife, each
 * looked up by its id and type under a root view, and nulls both fields on unbind. A missing or
 * wrongly typed id throws during construction, and a second unbind throws IllegalStateException.
 */
package com.talnelin.app.home.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelin.app.home.R;

public class TrackDetailInfoActivity_ViewBinding implements Unbinder {
  private TrackDetailInfoActivity target;

  public TrackDetailInfoActivity_ViewBinding(TrackDetailInfoActivity target) {
    // The lookups start from the decor view, so setContentView must run before this.
    this(target, target.getWindow().getDecorView());
  }

  public TrackDetailInfoActivity_ViewBinding(TrackDetailInfoActivity target, View source) {
    this.target = target;

    target.mRvTrack = Utils.findRequiredViewAsType(source, R.id.ll_bluetooth_connect_device_show, "field 'mRvTrack'", RecyclerView.class);
    target.mTvTrackWaybill = Utils.findRequiredViewAsType(source, R.id.tv_track_waybill, "field 'mTvTrackWaybill'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TrackDetailInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTrack = null;
    target.mTvTrackWaybill = null;
  }
}
