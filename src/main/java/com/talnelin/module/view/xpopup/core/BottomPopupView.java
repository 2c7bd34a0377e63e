/*
 * Base for sheets whose content is pinned to the bottom of the layer.
 */
package com.talnelin.module.view.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * A popup whose content sits at the bottom of the screen.
 */
public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    /**
     * Read once, when the content is first inflated in show().
     */
    @Override
    protected int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
