/*
 * Receives the viewer itself and the newly selected index from its page-change callback.
 */
package com.talnelin.module.view.xpopup.interfaces;

import com.talnelin.module.view.xpopup.core.ImageViewerPopupView;

/**
 * Told the new position when the image viewer pages.
 */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
