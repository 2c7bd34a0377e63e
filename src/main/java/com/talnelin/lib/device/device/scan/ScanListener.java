/*
 * Callback that receives one raw scan result as bytes.
 */
package com.talnelin.lib.device.device.scan;

public interface ScanListener {
    void onScan(byte[] result);
}
