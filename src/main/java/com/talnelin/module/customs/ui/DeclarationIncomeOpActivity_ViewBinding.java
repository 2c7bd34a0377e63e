/*
 * Butter Knife binding for the income menu. The constructor looks up the two labels and the two
 * clickable frames in the given view tree, then attaches debounced click handlers that call the
 * activity's methods; unbind detaches all of it. It has to be built after the content view is in
 * place, because each required lookup throws when its id is missing.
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

public class DeclarationIncomeOpActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private DeclarationIncomeOpActivity target;

    private View viewCustomsZb;
    private View viewCustomsCb;

    @UiThread
    public DeclarationIncomeOpActivity_ViewBinding(DeclarationIncomeOpActivity target) {
        // When no root is given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeclarationIncomeOpActivity_ViewBinding(final DeclarationIncomeOpActivity target, View source) {
        this.target = target;
        target.mTvCustomsZb = Utils.findRequiredViewAsType(source, R.id.tv_customs_zb, "field 'mTvCustomsZb'", AppCompatTextView.class);
        target.mTvCustomsCb = Utils.findRequiredViewAsType(source, R.id.tv_customs_cb, "field 'mTvCustomsCb'", AppCompatTextView.class);
        viewCustomsZb = Utils.findRequiredView(source, R.id.fl_customs_zb, "method 'onClickCustomsZb'");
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
        DeclarationIncomeOpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCustomsZb = null;
        target.mTvCustomsCb = null;

        // Removing the listeners releases the anonymous handlers. Each handler captures the
        // activity, so a view still holding one would keep the activity reachable.
        viewCustomsZb.setOnClickListener(null);
        viewCustomsZb = null;
        viewCustomsCb.setOnClickListener(null);
        viewCustomsCb = null;
    }
}
