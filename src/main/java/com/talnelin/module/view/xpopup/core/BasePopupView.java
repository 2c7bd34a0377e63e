/*
 * Popup base that adds itself to the activity's decor view as a full-screen, half-transparent
 * black layer. On the first show it inflates the subclass layout and calls onCreate once. Every
 * show adds the layer to the decor view and registers a back callback; dismiss removes both. mShow
 * guards both, so repeated show or dismiss calls do nothing.
 */
package com.talnelin.module.view.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

/**
 * A popup laid over the activity's window: a dimmed full-screen layer holding the content of
 * getImplLayoutId(), inflated on the first show. No animation.
 */
public abstract class BasePopupView extends FrameLayout {

    private boolean mDismissOnTouchOutside = true;
    private boolean mDismissOnBackPressed = true;
    /**
     * Set before inflating, so onCreate runs at most once even across dismiss and show cycles.
     */
    private boolean mCreated;
    private boolean mShow;

    /**
     * Enabled from the start. While registered it consumes back presses even when dismissing on
     * back is off, so back then does nothing.
     */
    private final OnBackPressedCallback mBackCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (mDismissOnBackPressed) dismiss();
        }
    };

    public BasePopupView(Context context) {
        super(context);
        // ARGB 0x80000000: black at alpha 128 of 255, about half opaque.
        setBackgroundColor(0x80000000);
        // Together with requestApplyInsets in show(), this pads the layer so content stays clear
        // of the system bars.
        setFitsSystemWindows(true);
        // Clicks reach the layer only outside the content, since the content is made clickable.
        setOnClickListener(v -> {
            if (mDismissOnTouchOutside) dismiss();
        });
    }

    protected abstract int getImplLayoutId();

    /** Gravity of the content in the layer. */
    protected int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** Called once, after the content is inflated. */
    protected void onCreate() {
    }

    /** Called after each show. */
    protected void doAfterShow() {
    }

    /** Set by XPopup.Builder. */
    public void setDismissRules(boolean onTouchOutside, boolean onBackPressed) {
        mDismissOnTouchOutside = onTouchOutside;
        mDismissOnBackPressed = onBackPressed;
    }

    public BasePopupView show() {
        if (mShow) return this;
        Context context = getContext();
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        if (!mCreated) {
            mCreated = true;
            // Inflated against this layer without attaching, so the root gets FrameLayout layout
            // params from its XML, which the gravity cast below relies on.
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            // the content keeps its taps from the dimmed layer
            content.setClickable(true);
            // Only a layout without its own background gets white.
            if (content.getBackground() == null) content.setBackgroundColor(Color.WHITE);
            ((LayoutParams) content.getLayoutParams()).gravity = getPopupGravity();
            addView(content);
            // Runs after addView, so subclasses can find their views with findViewById.
            onCreate();
        }
        ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestApplyInsets();
        // Only a ComponentActivity has the dispatcher; in other activities back is not
        // intercepted.
        if (context instanceof ComponentActivity) {
            ((ComponentActivity) context).getOnBackPressedDispatcher().addCallback(mBackCallback);
        }
        // Set before doAfterShow, so subclass code there sees isShow() as true.
        mShow = true;
        doAfterShow();
        return this;
    }

    public boolean isShow() {
        return mShow;
    }

    public void dismiss() {
        if (!mShow) return;
        mShow = false;
        // Removing the callback returns back presses to the activity; show() adds it again next
        // time.
        mBackCallback.remove();
        ((ViewGroup) getParent()).removeView(this);
    }
}
