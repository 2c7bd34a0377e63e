/*
 * Fills each image viewer page; it is called on every page bind with the page index and list
 * element.
 */
package com.talnelin.module.view.xpopup.interfaces;

import android.widget.ImageView;

/**
 * Loads the image viewer's pictures.
 */
public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
