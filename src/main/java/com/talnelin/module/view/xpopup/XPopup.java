/*
 * Builder front end for the popups. It collects dismiss rules, creates a popup, copies the rules
 * into it through asCustom and returns it for the caller to show(). Every asXxx method goes
 * through asCustom, so all popups get the same rules.
 */
package com.talnelin.module.view.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.talnelin.module.view.xpopup.core.BasePopupView;
import com.talnelin.module.view.xpopup.core.ImageViewerPopupView;
import com.talnelin.module.view.xpopup.impl.ConfirmPopupView;
import com.talnelin.module.view.xpopup.impl.LoadingPopupView;
import com.talnelin.module.view.xpopup.interfaces.OnCancelListener;
import com.talnelin.module.view.xpopup.interfaces.OnConfirmListener;
import com.talnelin.module.view.xpopup.interfaces.OnSrcViewUpdateListener;
import com.talnelin.module.view.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/**
 * Entry point of the popups: new XPopup.Builder(context)...asXxx(...).show().
 */
public class XPopup {

    public static class Builder {

        private final Context mContext;
        /**
         * Both rules default to true, so a popup closes on an outside tap and on back unless told
         * otherwise.
         */
        private boolean mDismissOnTouchOutside = true;
        private boolean mDismissOnBackPressed = true;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * The popups here never drag.
         */
        public Builder enableDrag(boolean enableDrag) {
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            // A null Boolean is unboxed here and throws NullPointerException.
            mDismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            mDismissOnBackPressed = dismiss;
            return this;
        }

        /**
         * Rules are copied at this call, so changing the builder afterwards does not affect a
         * popup already returned. The caller gets its own type back, so subclass methods can be
         * called before show().
         */
        public <T extends BasePopupView> T asCustom(T popupView) {
            popupView.setDismissRules(mDismissOnTouchOutside, mDismissOnBackPressed);
            return popupView;
        }

        public LoadingPopupView asLoading() {
            // The loading popup starts with no title; setTitle on the result adds one.
            return asCustom(new LoadingPopupView(mContext));
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            // The popup stores the texts and listeners and applies them when it is first shown.
            return asCustom(new ConfirmPopupView(mContext, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, isHideCancel));
        }

        /**
         * The source view only serves an open/close animation, which the viewer does not have.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, int position, List<?> urls,
                                                  OnSrcViewUpdateListener listener, XPopupImageLoader loader) {
            // Position and list go straight to the viewer, which opens at that index.
            return asCustom(new ImageViewerPopupView(mContext, position, urls, listener, loader));
        }
    }
}
