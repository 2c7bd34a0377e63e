/*
 * Connects PickUpOpActivity to its layout: five views are looked up by id and stored in the
 * activity's fields, and the submit and scan views get debounced click listeners that call
 * onClickSubmit and onClickWaybillScan. The button views are kept so unbind can detach their
 * listeners, and unbind then clears every reference it set.
 */
package com.talnelin.module.pickup.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.pickup.R;

public class PickUpOpActivity_ViewBinding implements Unbinder {

    private PickUpOpActivity target;
    private View btnSubmitView;
    private View ivWaybillScanView;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set or
     * the required lookups fail.
     */
    public PickUpOpActivity_ViewBinding(PickUpOpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PickUpOpActivity_ViewBinding(final PickUpOpActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field in that error.
        target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill,
                "field 'mEtWaybill'", AppCompatEditText.class);
        target.mTvRecordWeight = Utils.findRequiredViewAsType(source, R.id.tv_record_weight,
                "field 'mTvRecordWeight'", AppCompatTextView.class);
        target.mTvRecordUnit = Utils.findRequiredViewAsType(source, R.id.tv_record_unit,
                "field 'mTvRecordUnit'", AppCompatTextView.class);
        target.mTvRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_record_status,
                "field 'mTvRecordStatus'", AppCompatTextView.class);
        target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record,
                "field 'mRvRecord'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSubmit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_waybill_scan, "method 'onClickWaybillScan'");
        ivWaybillScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWaybillScan();
            }
        });
    }

    @Override
    public void unbind() {
        PickUpOpActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtWaybill = null;
        target.mTvRecordWeight = null;
        target.mTvRecordUnit = null;
        target.mTvRecordStatus = null;
        target.mRvRecord = null;

        // Listeners are removed so the views no longer hold callbacks into the activity.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        ivWaybillScanView.setOnClickListener(null);
        ivWaybillScanView = null;
    }
}
