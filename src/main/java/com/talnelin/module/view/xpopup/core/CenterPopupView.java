/*
 * Base for popups centred in the layer, using the default gravity.
 */
package com.talnelin.module.view.xpopup.core;

import android.content.Context;

/**
 * A popup whose content sits in the middle of the screen.
 */
public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }
}
