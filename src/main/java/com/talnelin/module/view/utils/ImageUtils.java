/*
 * Bitmap helpers that use the application from ActivityUtils as their context. They save a bitmap
 * as a file the media scanner can index, render a drawable resource into a fresh bitmap, or encode
 * a bitmap as PNG bytes.
 */
package com.talnelin.module.view.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.talnelin.core.utils.ActivityUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class ImageUtils {

    /**
     * Writes the bitmap into the app's external Pictures folder and tells the media scanner.
     *
     * @return the file, or null when it could not be written
     */
    public static File save2Album(Bitmap src, Bitmap.CompressFormat format, boolean recycle) {
        Application app = ActivityUtils.getApp();
        // Named by the current time in milliseconds and the format in lower case, e.g. PNG gives a
        // name ending in ".png". Locale.ROOT keeps the suffix from following the device language.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + "." + format.name().toLowerCase(Locale.ROOT));
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest setting; PNG is lossless and ignores it.
            src.compress(format, 100, out);
        } catch (IOException e) {
            return null;
        } finally {
            // Runs whether or not the write failed, so with recycle true the source bitmap is
            // unusable afterwards on every path.
            if (recycle) src.recycle();
        }
        // Reached only after a write without IOException; the scan makes the file visible to
        // gallery apps.
        MediaScannerConnection.scanFile(app, new String[]{file.getAbsolutePath()}, null, null);
        return file;
    }

    /**
     * Draws the drawable into a new bitmap, so the caller may recycle it.
     */
    public static Bitmap getBitmap(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(ActivityUtils.getApp(), resId);
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so such a drawable gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        // The bounds match the bitmap, so the drawable is scaled to fill it.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** PNG bytes. */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
