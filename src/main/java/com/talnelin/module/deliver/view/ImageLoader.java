/*
 * Fetches each address on its own new thread, decodes it with BitmapFactory, and posts the bitmap
 * back to the main looper. There it is applied only if the view's tag still equals the requested
 * address.
 */
package com.talnelin.module.deliver.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.talnelin.module.view.xpopup.interfaces.XPopupImageLoader;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads a picture's address into an image view, off the main thread. The view's tag holds the
 * address it waits for, so a view rebound meanwhile keeps its new picture.
 */
public class ImageLoader implements XPopupImageLoader {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void loadImage(int position, Object uri, ImageView imageView) {
        imageView.setTag(uri);
        // Clears a recycled view's old picture while the new one loads.
        imageView.setImageDrawable(null);
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(String.valueOf(uri)).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // not loaded: the view stays empty
            }
            // Copied to an effectively final local so the posted lambda can capture it.
            Bitmap loaded = bitmap;
            MAIN.post(() -> {
                // A null bitmap, or a view since tagged with another address, is left as it is.
                if (loaded != null && uri.equals(imageView.getTag())) imageView.setImageBitmap(loaded);
            });
        }).start();
    }
}
