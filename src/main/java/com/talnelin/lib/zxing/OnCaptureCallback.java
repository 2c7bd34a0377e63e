/*
 * Implemented by a screen and set on CaptureHelper, whose onResult calls it.
 */
package com.talnelin.lib.zxing;

public interface OnCaptureCallback {
    /**
     * A decoded barcode, on the main thread.
     *
     * @return true when the screen handled it (every screen does)
     */
    boolean onResultCallback(String result);
}
