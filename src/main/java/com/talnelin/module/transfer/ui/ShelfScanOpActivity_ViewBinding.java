/*
 * Binds ShelfScanOpActivity's three input views and its submit click by view ID, and undoes this
 * on unbind. The constructor looks up each required view under the given root and casts it to the
 * field's type. unbind nulls those fields and removes the click listener, and a second unbind
 * throws because target is already null.
 */
package com.talnelin.module.transfer.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talnelin.module.transfer.R;

public class ShelfScanOpActivity_ViewBinding implements Unbinder {
    private ShelfScanOpActivity target;

    private View viewSubmit;

    public ShelfScanOpActivity_ViewBinding(ShelfScanOpActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ShelfScanOpActivity_ViewBinding(final ShelfScanOpActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_loc_code, "field 'mEtLocCode'");
        target.mEtLocCode = Utils.castView(view, R.id.et_loc_code, "field 'mEtLocCode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.et_transport_code, "field 'mEtTransportCode'");
        target.mEtTransportCode = Utils.castView(view, R.id.et_transport_code, "field 'mEtTransportCode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.sm_upload_problem, "field 'mSmUploadProblem'");
        target.mSmUploadProblem = Utils.castView(view, R.id.sm_upload_problem, "field 'mSmUploadProblem'", SwitchMaterial.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickShelfSubmit'");
        viewSubmit = view;
        // The debouncing listener drops rapid repeat taps, so one press submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickShelfSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        ShelfScanOpActivity target = this.target;
        // target doubles as the "still bound" flag; it is nulled before the fields so a repeat
        // call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtLocCode = null;
        target.mEtTransportCode = null;
        target.mSmUploadProblem = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
