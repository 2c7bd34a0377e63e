/*
 * Binds TrunkShortOpActivity's views. The constructor finds the two label views under the root and
 * assigns them to the activity's fields. It also connects the two entry frames to their click
 * methods. unbind nulls the fields and detaches both listeners, and may run only once.
 */
package com.talnelin.module.cars.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.cars.R;

public class TrunkShortOpActivity_ViewBinding implements Unbinder {
    private TrunkShortOpActivity target;

    private View viewCustomsZb;
    private View viewCustomsCb;

    public TrunkShortOpActivity_ViewBinding(TrunkShortOpActivity target) {
        // The window's decor view serves as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public TrunkShortOpActivity_ViewBinding(final TrunkShortOpActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the view is missing or has a different type, naming the field in
        // the message.
        target.mTvCustomsZb = Utils.findRequiredViewAsType(source, R.id.tv_customs_zb, "field 'mTvCustomsZb'", AppCompatTextView.class);
        target.mTvCustomsCb = Utils.findRequiredViewAsType(source, R.id.tv_customs_cb, "field 'mTvCustomsCb'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.fl_customs_zb, "method 'onClickCustomsZb'");
        // Kept so unbind can detach this listener.
        viewCustomsZb = view;
        // The debouncing listener drops a click that comes too soon after the previous one, so a
        // double tap opens the scan page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCustomsZb();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_customs_cb, "method 'onClickCustomsCb'");
        viewCustomsCb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCustomsCb();
            }
        });
    }

    @Override
    public void unbind() {
        TrunkShortOpActivity target = this.target;
        // Calling unbind a second time throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCustomsZb = null;
        target.mTvCustomsCb = null;

        // Both listeners are removed before the references are dropped.
        viewCustomsZb.setOnClickListener(null);
        viewCustomsZb = null;
        viewCustomsCb.setOnClickListener(null);
        viewCustomsCb = null;
    }
}
