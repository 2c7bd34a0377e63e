/*
 * Adapts the com.zltd.industry ScannerManager singleton. The constructor subscribes a status
 * listener that passes each result byte array to every registered ScanListener. All control and
 * configuration methods delegate directly to the manager. mIsContinue is kept locally, changes
 * only in setContinueScanning and toggleContinueScanning, and chooses between a continuous scan
 * and a single scan in startScan.
 */
package com.talnelin.lib.device.device.scan.broadcast;

import com.talnelin.lib.device.device.scan.ScanListener;
import com.talnelin.lib.device.device.scan.ScannerAdapter;
import com.zltd.industry.ScannerManager;

public class N2sScanBroadcast extends ScannerAdapter {

    private ScannerManager mScannerManager;
    private boolean mIsContinue;

    public N2sScanBroadcast() {
        mScannerManager = ScannerManager.getInstance();
        mScannerManager.addScannerStatusListener(new ScannerManager.IScannerStatusListener() {
            @Override
            public void onScannerResultChanage(byte[] paramArrayOfByte) {
                // Listener exceptions are not caught, so one throwing listener stops delivery to
                // the listeners after it.
                if (listeners.size() > 0) {
                    for (ScanListener pr : listeners) {
                        pr.onScan(paramArrayOfByte);
                    }
                }
            }

            @Override
            public void onScannerStatusChanage(int paramInt) {
            }
        });
    }

    @Override
    public void setContinueScanning(boolean isContinue) {
        this.mIsContinue = isContinue;
        // Acts at once: true starts continuous scanning immediately, and false stops any scan in
        // progress as well as recording the flag.
        if (isContinue) {
            mScannerManager.continuousScan();
        } else {
            mScannerManager.stopScan();
        }
    }

    @Override
    public void toggleContinueScanning() {
        if(!mIsContinue){
            mScannerManager.continuousScan();
        }else {
            mScannerManager.stopScan();
        }
        // The flag flips after the manager call. Example: false leads to continuousScan and then
        // true; true leads to stopScan and then false.
        mIsContinue = !mIsContinue;
    }

    @Override
    public void setEnable(boolean enable) {
        mScannerManager.scannerEnable(enable);
    }

    @Override
    public boolean isContinueScanning() {
        return mIsContinue;
    }

    @Override
    public void startScan() {
        if (mIsContinue) {
            mScannerManager.continuousScan();
        } else {
            mScannerManager.singleScan();
        }

    }

    @Override
    public void stopScan() {
        mScannerManager.stopScan();
    }

    @Override
    public String getScanEngineInfo() {
        return mScannerManager.getScanEngineInfo();
    }

    @Override
    public void setScannerExtra(String extra) {
        mScannerManager.setScannerExtra(extra);
    }

    @Override
    public void setDataTransferType(int type) {
        mScannerManager.setDataTransferType(type);
    }
}
