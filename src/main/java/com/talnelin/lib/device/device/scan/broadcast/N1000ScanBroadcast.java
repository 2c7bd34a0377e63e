/*
 * Adapts the n1000 ScannerManager singleton to ScannerAdapter. The constructor gets the manager
 * and subscribes a status listener that forwards every result byte array to the registered
 * ScanListeners. Enable, scan and stop calls go straight to the manager. mIsContinue decides
 * whether startScan runs a continuous scan or a single scan. If getInstance throws, mScanner stays
 * null, and every method that needs it returns early or falls back to the superclass.
 */
package com.talnelin.lib.device.device.scan.broadcast;

import android.util.Log;

import com.talnelin.lib.device.device.scan.ScanListener;
import com.talnelin.lib.device.device.scan.ScannerAdapter;
import com.talnelin.lib.device.scanner.n1000.ScannerManager;
import com.talnelin.log.YtoLog;

public class N1000ScanBroadcast extends ScannerAdapter {

    private static String TAG = "N1000ScanManager";

    private ScannerManager mScanner;
    private boolean mIsContinue;

    public N1000ScanBroadcast() {
        try {
            // When getInstance throws, the constructor returns before adding the status listener,
            // so this instance never delivers results.
            mScanner = ScannerManager.getInstance();
        } catch (Exception e) {
            YtoLog.e(TAG, e);
            return;
        }
        mScanner.addScannerStatusListener(new ScannerManager.IScannerStatusListener() {
            @Override
            public void onScannerResultChanage(byte[] paramArrayOfByte) {
                System.out.println("scan data size:" + listeners.size());
                // No exception is caught here. If one listener throws, the listeners after it do
                // not receive this result.
                if (listeners.size() > 0) {
                    for (ScanListener pr : listeners) {
                        pr.onScan(paramArrayOfByte);
                    }
                    Log.d("ScanData", "original scan data" + new String(paramArrayOfByte));
                }
            }

            @Override
            public void onScannerStatusChanage(int paramInt) {
            }
        });
    }

    @Override
    public boolean isContinue() {
        // Reports the manager's own continuous-scanning state rather than mIsContinue. startScan
        // and toggleContinueScanning act on the local flag instead.
        return mScanner != null && mScanner.isContinousScanning();
    }

    @Override
    public void setContinue(boolean isContinue) {
        // Only records the flag and sends nothing to the manager. The next startScan or
        // toggleContinueScanning acts on it.
        this.mIsContinue = isContinue;

        YtoLog.i(TAG, "setmIsContinue mIsContinue = " + mIsContinue);
    }


    @Override
    public void toggleContinueScanning() {
        YtoLog.i(TAG, "toggleContinueScanning mIsContinue = " + mIsContinue);
        if (mScanner == null) {
            return;
        }
        // Example: starting from false, the first toggle starts continuous scanning and sets the
        // flag to true. The second toggle calls stopScan and sets the flag back to false.
        if(!mIsContinue){
            mScanner.startContinuousScan();
            mIsContinue = true;
        }else {
            stopScan();
            mIsContinue = false;
        }
    }

    @Override
    public void setEnable(boolean enable) {
        if (mScanner == null) {
            return;
        }
        if (enable) {
            // retry once if enabling failed
            if (!mScanner.scannerEnable(enable)) {
                mScanner.scannerEnable(enable);
            }
        } else {
            mScanner.scannerEnable(enable);
        }
    }

    @Override
    public void startScan() {
        if (mScanner == null) {
            return;
        }
        if (mIsContinue) {
            System.out.println("execute continuous scan");
            mScanner.startContinuousScan();
        } else {
            System.out.println("execute single scan");
            mScanner.singleScan();
        }

    }

    @Override
    public void stopScan() {
        System.out.println("execute stop scan");
        if (mScanner != null) {
            mScanner.stopContinuousScan();
        }
    }

    @Override
    public int getScanEngineType() {
        // Returns the superclass value when the manager could not be obtained in the constructor.
        return mScanner != null ? mScanner.getScanEngineType() : super.getScanEngineType();
    }

    @Override
    public void setDataTransferType(int type) {
        super.setDataTransferType(type);
    }

    @Override
    public String getScanEngineInfo() {
        return "n1000 unknow";
    }
}
