/*
 * Builds a new ScanEngine around the given ScannerManager on each call.
 */
package com.talnelin.lib.device.scanner.impl;

import com.talnelin.lib.device.scanner.n1000.ScannerManager;

public class ScanEngineFactory {

    public ScanEngine createScanEngine(ScannerManager scannerManager) {
        return new ScanEngine(scannerManager);
    }
}
