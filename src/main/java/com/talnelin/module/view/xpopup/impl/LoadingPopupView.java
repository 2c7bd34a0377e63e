/*
 * Loading popup whose title can be set before or after it is first shown.
 */
package com.talnelin.module.view.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.talnelin.module.view.R;
import com.talnelin.module.view.xpopup.core.CenterPopupView;

/**
 * A spinner with an optional title.
 */
public class LoadingPopupView extends CenterPopupView {

    /**
     * Kept so a title set before the first show can be applied once the view exists.
     */
    private CharSequence mTitle;
    private TextView mTvTitle;

    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_loading;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvTitle = findViewById(R.id.tv_xpopup_loading);
        // Applies a title stored before the view existed, or hides the text when none was set.
        setTitle(mTitle);
    }

    /**
     * A null or empty title shows the spinner alone.
     */
    public void setTitle(CharSequence title) {
        mTitle = title;
        // mTvTitle is null until onCreate, so earlier calls only store the title.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
    }
}
