/*
 * Fills a ConfirmPopupView from string resources (title, sign-out hint, cancel and OK labels). It
 * also hands the popup a reference to the given fragment's logout, so the popup holds that
 * fragment for as long as it exists.
 */
package com.talnelin.app.home.ui.dialog;

import android.content.Context;

import com.talnelin.app.home.R;
import com.talnelin.app.home.ui.fragment.MyFragment;
import com.talnelin.module.view.xpopup.impl.ConfirmPopupView;

/**
 * Asks before signing out; confirm signs out through the "my" tab.
 */
public class AppExitDialog extends ConfirmPopupView {

    public AppExitDialog(Context context, MyFragment fragment) {
        super(context, context.getString(R.string.text_tips), context.getString(R.string.text_exit_login_hint),
                context.getString(R.string.text_cancel), context.getString(R.string.text_ok), fragment::logout, null, false);
    }
}
