/*
 * Butter Knife binding for FastenerOpActivity, with the same shape as the two declaration menus'
 * bindings. It injects two label fields, wires two frames to click methods, and reverses all of
 * this in unbind. Field and listener setup both happen in the constructor, so the activity's
 * fields can be used only after it returns.
 */
package com.talnelin.module.customs.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnelin.module.customs.R;

public class FastenerOpActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; unbind clears this before anything else.
     */
    private FastenerOpActivity target;

    private View viewCustomsZb;
    private View viewCustomsCb;

    @UiThread
    public FastenerOpActivity_ViewBinding(FastenerOpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FastenerOpActivity_ViewBinding(final FastenerOpActivity target, View source) {
        this.target = target;
        target.mTvCustomsZb = Utils.findRequiredViewAsType(source, R.id.tv_customs_zb, "field 'mTvCustomsZb'", AppCompatTextView.class);
        target.mTvCustomsCb = Utils.findRequiredViewAsType(source, R.id.tv_customs_cb, "field 'mTvCustomsCb'", AppCompatTextView.class);
        viewCustomsZb = Utils.findRequiredView(source, R.id.fl_customs_zb, "method 'onClickCustomsZb'");
        // The anonymous listener captures the final target parameter, not this field. It therefore
        // keeps calling the same activity even after unbind clears the field, and only detaching
        // the listener in unbind ends that.
        viewCustomsZb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCustomsZb();
            }
        });
        viewCustomsCb = Utils.findRequiredView(source, R.id.fl_customs_cb, "method 'onClickCustomsCb'");
        viewCustomsCb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCustomsCb();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FastenerOpActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCustomsZb = null;
        target.mTvCustomsCb = null;

        viewCustomsZb.setOnClickListener(null);
        viewCustomsZb = null;
        viewCustomsCb.setOnClickListener(null);
        viewCustomsCb = null;
    }
}
