/*
 * Butter Knife binding for the send menu. It resolves the two labels into the activity's fields,
 * keeps the two frame views, and attaches click handlers that call onClickCustomsZb or
 * onClickCustomsCb. Every lookup is required, so a layout that lacks one of these ids fails at
 * construction rather than with a null later on.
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

public class DeclarationSendOpActivity_ViewBinding implements Unbinder {

    private DeclarationSendOpActivity target;

    private View viewCustomsZb;
    private View viewCustomsCb;

    @UiThread
    public DeclarationSendOpActivity_ViewBinding(DeclarationSendOpActivity target) {
        // Falls back to the decor view when no root view is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeclarationSendOpActivity_ViewBinding(final DeclarationSendOpActivity target, View source) {
        this.target = target;
        target.mTvCustomsZb = Utils.findRequiredViewAsType(source, R.id.tv_customs_zb, "field 'mTvCustomsZb'", AppCompatTextView.class);
        target.mTvCustomsCb = Utils.findRequiredViewAsType(source, R.id.tv_customs_cb, "field 'mTvCustomsCb'", AppCompatTextView.class);
        viewCustomsZb = Utils.findRequiredView(source, R.id.fl_customs_zb, "method 'onClickCustomsZb'");
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap opens the next screen only once.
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
        DeclarationSendOpActivity target = this.target;
        // A second unbind throws here instead of running the null-out steps again.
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
