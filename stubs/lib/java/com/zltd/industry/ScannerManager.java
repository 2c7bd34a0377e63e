// Stand-in for the PDA maker's scanner SDK (a device): no scan engine here, so no scan ever comes from it.
package com.zltd.industry;

public class ScannerManager {
    private static final ScannerManager INSTANCE = new ScannerManager();

    private boolean mEnabled;
    private boolean mConnected;
    private int mScanMode = 1;
    private int mDataTransferType;
    private String mExtra;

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
        mEnabled = enable;
        return true;
    }

    public void singleScan() {
    }

    public String getScanEngineInfo() {
        return "stand-in, enabled=" + mEnabled + ", connected=" + mConnected + ", transfer=" + mDataTransferType + ", extra=" + mExtra;
    }

    public void setScannerExtra(String extra) {
        mExtra = extra;
    }

    public void setDataTransferType(int type) {
        mDataTransferType = type;
    }

    public void connectDecoderSRV() {
        mConnected = true;
    }

    public void disconnectDecoderSRV() {
        mConnected = false;
    }

    public int getScanMode() {
        return mScanMode;
    }

    public void setScanMode(int mode) {
        mScanMode = mode;
    }

    public int getDecoderType() {
        return 0;
    }
}
