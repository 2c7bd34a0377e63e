/*
 * Centred dialog with title, message and two buttons. It keeps its constructor arguments and binds
 * them to the layout when onCreate runs at the first show.
 */
package com.talnelin.module.view.xpopup.impl;

import android.content.Context;
import android.widget.TextView;

import com.talnelin.module.view.R;
import com.talnelin.module.view.xpopup.core.CenterPopupView;
import com.talnelin.module.view.xpopup.interfaces.OnCancelListener;
import com.talnelin.module.view.xpopup.interfaces.OnConfirmListener;

/**
 * Title, message and cancel/confirm buttons; either button closes the popup, then calls its
 * listener.
 */
public class ConfirmPopupView extends CenterPopupView {

    /**
     * All fields are final, so the texts and listeners cannot change after construction.
     */
    private final CharSequence mTitle, mContent, mCancelText, mConfirmText;
    private final OnConfirmListener mConfirmListener;
    private final OnCancelListener mCancelListener;
    private final boolean mHideCancel;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener,
                            boolean isHideCancel) {
        super(context);
        mTitle = title;
        mContent = content;
        mCancelText = cancelText;
        mConfirmText = confirmText;
        mConfirmListener = confirmListener;
        mCancelListener = cancelListener;
        mHideCancel = isHideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_xpopup_title)).setText(mTitle);
        ((TextView) findViewById(R.id.tv_xpopup_content)).setText(mContent);
        TextView cancel = findViewById(R.id.tv_xpopup_cancel);
        cancel.setText(mCancelText);
        // GONE removes the cancel button from the layout instead of leaving a blank space.
        cancel.setVisibility(mHideCancel ? GONE : VISIBLE);
        cancel.setOnClickListener(v -> {
            // The popup is removed before the listener runs, so the listener can open another
            // popup or leave the screen.
            dismiss();
            if (mCancelListener != null) mCancelListener.onCancel();
        });
        TextView confirm = findViewById(R.id.tv_xpopup_confirm);
        confirm.setText(mConfirmText);
        confirm.setOnClickListener(v -> {
            dismiss();
            // A null confirm listener makes the button close the popup only.
            if (mConfirmListener != null) mConfirmListener.onConfirm();
        });
    }
}
