/*
 * Keeps one scanner for the whole app behind a static instance. Until init runs, every call goes
 * to a default ScannerAdapter. init swaps in the scanner that ScannerFactory builds from the
 * application context and marks it disabled. Screens then toggle it with setEnable and attach
 * ScanListeners. The other methods pass straight through to whichever scanner init installed last.
 */
package com.talnelin.lib.device.device;

import android.content.Context;

import com.talnelin.lib.device.device.scan.IScanner;
import com.talnelin.lib.device.device.scan.ScanListener;
import com.talnelin.lib.device.device.scan.ScannerAdapter;
import com.talnelin.lib.device.device.scan.ScannerFactory;

/**
 * 扫描头管理：所有页面共用的一个扫描仪
 */
public class DeviceScannerManager {
    /** The generic broadcast protocol (YTOScanBroadcast). */
    private static final String SCAN_TYPE = "YTO";
    private static final DeviceScannerManager INSTANCE = new DeviceScannerManager();

    /**
     * Default used before init, so early calls reach an adapter and not null.
     */
    private IScanner mScanner = new ScannerAdapter();
    private boolean mEnabled;

    public static DeviceScannerManager getInstance() {
        return INSTANCE;
    }

    /** Called by the Application. */
    public synchronized void init(Context context) {
        // The application context outlives any screen, so the scanner never holds an Activity.
        mScanner = ScannerFactory.createScanner(context.getApplicationContext(), SCAN_TYPE);
        // Reset so the first setEnable(true) after init reaches the new scanner even if the old
        // one was enabled.
        mEnabled = false;
    }

    /** Every screen enables on resume: only a change reaches the scanner, so its receiver is registered once. */
    public synchronized void setEnable(boolean enable) {
        // Repeated calls with the same value stop here, e.g. two screens resuming with true
        // forward only the first.
        if (enable != mEnabled) {
            mEnabled = enable;
            mScanner.setEnable(enable);
        }
    }

    public void addListener(ScanListener listener) {
        mScanner.addListener(listener);
    }

    public void removeListener(ScanListener listener) {
        mScanner.removeListener(listener);
    }

    public void startScan() {
        mScanner.startScan();
    }

    public void stopScan() {
        mScanner.stopScan();
    }

    public boolean isContinue() {
        return mScanner.isContinue();
    }

    public void setContinue(boolean isContinue) {
        mScanner.setContinue(isContinue);
    }

    public boolean isContinueScanning() {
        return mScanner.isContinueScanning();
    }

    public void setContinueScanning(boolean isContinueScanning) {
        mScanner.setContinueScanning(isContinueScanning);
    }
}
