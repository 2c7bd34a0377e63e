/*
 * Wires the activity's tab layout and pager fields to views looked up by ID, and nulls both fields
 * again on unbind.
 */
package com.talnelin.app.home.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talnelin.app.home.R;

/**
 * 功能描述：派件记录列表
 */
public class DispatchRecordListActivity_ViewBinding implements Unbinder {

    private DispatchRecordListActivity target;

    @UiThread
    public DispatchRecordListActivity_ViewBinding(DispatchRecordListActivity target) {
        // With no source view given, both views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DispatchRecordListActivity_ViewBinding(DispatchRecordListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or of another type, so the layout
        // must contain both IDs.
        target.mTlRecord = Utils.findRequiredViewAsType(source, R.id.tl_record, "field 'mTlRecord'", TabLayout.class);
        target.mVpDispatch = Utils.findRequiredViewAsType(source, R.id.vp_dispatch, "field 'mVpDispatch'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        DispatchRecordListActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTlRecord = null;
        target.mVpDispatch = null;
    }
}
