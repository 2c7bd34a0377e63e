// Stand-in for the PDA maker's scanner SDK (a device, the N1000): no scan engine here, so no scan ever comes from it.
package com.talnelin.lib.device.scanner.n1000;

public class ScannerManager {
    private static final ScannerManager INSTANCE = new ScannerManager();

    public interface IScannerStatusListener {
        void onScannerResultChanage(byte[] data);

        void onScannerStatusChanage(int status);
    }

    public static ScannerManager getInstance() {
        return INSTANCE;
    }

    public void addScannerStatusListener(IScannerStatusListener listener) {
    }

    public boolean isContinousScanning() {
        return false;
    }

    public void startContinuousScan() {
    }

    public void stopContinuousScan() {
    }

    public boolean scannerEnable(boolean enable) {
        return true;
    }

    public void singleScan() {
    }

    public int getScanEngineType() {
        return 0;
    }
}
