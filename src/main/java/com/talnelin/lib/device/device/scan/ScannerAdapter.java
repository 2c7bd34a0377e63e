/*
 * No-op implementation of IScanner, returned by ScannerFactory when no scan type is given and
 * usable as a base class that overrides only what it needs. It keeps just a listener set and a
 * continuous flag. Scanning calls do nothing, and status queries return fixed values.
 */
package com.talnelin.lib.device.device.scan;

import java.util.HashSet;
import java.util.Set;

public class ScannerAdapter implements IScanner {
    /**
     * Because this is a set, registering an equal listener twice keeps one entry. Null is ignored
     * on both add and remove, and the order of entries is not defined.
     */
    protected Set<ScanListener> listeners = new HashSet<>();

    protected boolean isContinue;

    @Override
    public void init() {
    }

    @Override
    public void addListener(ScanListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ScanListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void startScan() {
    }

    @Override
    public void stopScan() {
    }

    @Override
    public void toggleContinueScanning() {
    }

    @Override
    public int getScanEngineType() {
        // This returns the constant 1000 and getDecoderType returns -1, so callers comparing these
        // against a real type code find no match.
        return 1000;
    }

    @Override
    public String getScanEngineInfo() {
        return null;
    }

    @Override
    public void setScannerExtra(String param) {
    }

    @Override
    public int getDecoderType() {
        return -1;
    }

    @Override
    public void setDataTransferType(int type) {
    }

    @Override
    public void setEnable(boolean enable) {
    }

    @Override
    public void setLaserOnTime(int timeout) {
    }

    @Override
    public void setContinueScanning(boolean isContinueScanning) {
    }

    @Override
    public void setContinue(boolean isContinue) {
        this.isContinue = isContinue;
    }

    @Override
    public void setContinueScanInterval(long continueScanInterval) {
    }

    @Override
    public void setContinueScanExit(boolean continueScanExit) {
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean isContinueScanning() {
        return false;
    }

    @Override
    public boolean isContinueScanExit() {
        return false;
    }

    @Override
    public boolean isContinue() {
        return false;
    }

    @Override
    public void mockScanKey() {
    }
}
