/*
 * Keeps the N1000 ScannerManager it is given in a final field and has no other behaviour.
 */
package com.talnelin.lib.device.scanner.impl;

import com.talnelin.lib.device.scanner.n1000.ScannerManager;

/**
 * Scan engine over the N1000 scanner; nothing uses it yet.
 */
public class ScanEngine {
    private final ScannerManager mScannerManager;

    public ScanEngine(ScannerManager scannerManager) {
        mScannerManager = scannerManager;
    }
}
