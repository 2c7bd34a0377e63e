// Stand-in for the PDA maker's scanner SDK (a device): no scan engine here, so no scan ever comes from it.
package com.zltd.industry;

/**
 * A singleton whose calls all do nothing: listeners are dropped, and getters return fixed values
 * (mode 1, decoder 0).
 */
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

    public void continuousScan() {
    }

    public void stopScan() {
    }

    public boolean scannerEnable(boolean enable) {
        return true;
    }

    public void singleScan() {
    }

    public String getScanEngineInfo() {
        return "";
    }

    public void setScannerExtra(String extra) {
    }

    public void setDataTransferType(int type) {
    }

    public void connectDecoderSRV() {
    }

    public void disconnectDecoderSRV() {
    }

    public int getScanMode() {
        return 1;
    }

    public void setScanMode(int mode) {
    }

    public int getDecoderType() {
        return 0;
    }
}
