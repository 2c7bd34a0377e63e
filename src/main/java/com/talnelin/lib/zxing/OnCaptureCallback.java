package com.talnelin.lib.zxing;

public interface OnCaptureCallback {
    /**
     * A decoded barcode, on the main thread.
     *
     * @return true when the screen handled it; false lets the helper return it as the activity result and finish
     */
    boolean onResultCallback(String result);
}
