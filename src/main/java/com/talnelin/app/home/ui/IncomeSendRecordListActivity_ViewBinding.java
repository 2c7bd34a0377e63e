/*
 * Connects the income/send activity's tab layout and pager fields to their views by ID, and clears
 * both fields on unbind.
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
 * 功能描述：收发件记录列表
 */
public class IncomeSendRecordListActivity_ViewBinding implements Unbinder {

    private IncomeSendRecordListActivity target;

    @UiThread
    public IncomeSendRecordListActivity_ViewBinding(IncomeSendRecordListActivity target) {
        // Without an explicit source view, the lookup runs against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncomeSendRecordListActivity_ViewBinding(IncomeSendRecordListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if either ID is absent from the layout or has an unexpected
        // view type.
        target.mTlRecord = Utils.findRequiredViewAsType(source, R.id.tl_record_income_send, "field 'mTlRecord'", TabLayout.class);
        target.mVpIncomeSend = Utils.findRequiredViewAsType(source, R.id.vp_income_send, "field 'mVpIncomeSend'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        IncomeSendRecordListActivity target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTlRecord = null;
        target.mVpIncomeSend = null;
    }
}
