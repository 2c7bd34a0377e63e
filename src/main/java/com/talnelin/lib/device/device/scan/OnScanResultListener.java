/*
 * Callback that receives one scanned barcode as text.
 */
package com.talnelin.lib.device.device.scan;

public interface OnScanResultListener {
    void onScanned(String barcode);

}
