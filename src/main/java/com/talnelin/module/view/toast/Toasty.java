/*
 * Toast factories that only build Toast.makeText results. Callers still call show() on what they
 * get back. The error and success variants build the same plain toast.
 */
package com.talnelin.module.view.toast;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Error and success toasts: plain toasts with the text; no icons.
 */
public class Toasty {

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    /**
     * The int overload resolves a string resource; an unknown id makes makeText throw
     * Resources.NotFoundException.
     */
    public static Toast error(Context context, @StringRes int message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, @StringRes int message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    /**
     * The short form uses the short duration.
     */
    public static Toast success(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
