/*
 * Butter Knife binding for WarehouseOpActivity. It injects the label and the number field, and
 * wires the confirm, camera-scan and reset controls to onClickSure, onClickWaybillScan and
 * onClickReset through debounced listeners. The three control views are kept in fields only so
 * that unbind can detach their listeners, and unbind throws if called twice.
 */
package com.talnelin.module.customs.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.customs.R;

public class WarehouseOpActivity_ViewBinding implements Unbinder {

    private WarehouseOpActivity target;

    /**
     * Each is held until unbind, where it loses its listener before being cleared.
     */
    private View viewBtnSure;
    private View viewWaybillScan;
    private View viewBtnReset;

    @UiThread
    public WarehouseOpActivity_ViewBinding(WarehouseOpActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WarehouseOpActivity_ViewBinding(final WarehouseOpActivity target, View source) {
        this.target = target;
        target.mTvTitleWaybill = Utils.findRequiredViewAsType(source, R.id.tv_title_waybill, "field 'mTvTitleWaybill'", AppCompatTextView.class);
        target.mEtWaybill = Utils.findRequiredViewAsType(source, R.id.et_waybill, "field 'mEtWaybill'", AppCompatEditText.class);
        viewBtnSure = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClickSure'");
        // Debouncing drops a second tap that arrives before the first tap has been handled.
        viewBtnSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSure();
            }
        });
        viewWaybillScan = Utils.findRequiredView(source, R.id.iv_waybill_scan, "method 'onClickWaybillScan'");
        // Also debounced, so a quick double tap starts the camera scan screen only once.
        viewWaybillScan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWaybillScan();
            }
        });
        viewBtnReset = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClickReset'");
        viewBtnReset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReset();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WarehouseOpActivity target = this.target;
        // Checked before anything is cleared, so a repeat call throws without changing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitleWaybill = null;
        target.mEtWaybill = null;

        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
        viewWaybillScan.setOnClickListener(null);
        viewWaybillScan = null;
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
    }
}
