/*
 * Binds OnCarsOpActivity's views. The constructor finds each required view under the given root,
 * assigns it to the activity's fields, and connects the submit button to onClickSubmit. unbind
 * nulls those fields, detaches the button listener, and may run only once.
 */
package com.talnelin.module.cars.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.cars.R;

public class OnCarsOpActivity_ViewBinding implements Unbinder {
    private OnCarsOpActivity target;

    private View viewSubmit;

    public OnCarsOpActivity_ViewBinding(OnCarsOpActivity target) {
        // Uses the window's decor view as the root, so views anywhere in the activity's layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public OnCarsOpActivity_ViewBinding(final OnCarsOpActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field if the view is missing or has a
        // different type.
        target.mEtOnVehicle = Utils.findRequiredViewAsType(source, R.id.et_on_vehicle, "field 'mEtOnVehicle'", AppCompatEditText.class);
        target.mEtOnWaybill = Utils.findRequiredViewAsType(source, R.id.et_on_waybill, "field 'mEtOnWaybill'", AppCompatEditText.class);
        target.mTvRecordWaybill = Utils.findRequiredViewAsType(source, R.id.tv_record_waybill, "field 'mTvRecordWaybill'", AppCompatTextView.class);
        target.mTvRecordWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_weight, "field 'mTvRecordWeight'", AppCompatTextView.class);
        target.mTvRecordUnit = Utils.findRequiredViewAsType(source, R.id.tv_record_unit, "field 'mTvRecordUnit'", AppCompatTextView.class);
        target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRvRecord'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
        // Kept so unbind can detach the listener later.
        viewSubmit = view;
        // The debouncing listener ignores a click that comes too soon after the previous one, so a
        // double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        OnCarsOpActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding.
        target.mEtOnVehicle = null;
        target.mEtOnWaybill = null;
        target.mTvRecordWaybill = null;
        target.mTvRecordWeight = null;
        target.mTvRecordUnit = null;
        target.mRvRecord = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
