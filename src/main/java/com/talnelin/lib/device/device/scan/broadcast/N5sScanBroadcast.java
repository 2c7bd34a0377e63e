/*
 * Adapts the com.zltd.industry ScannerManager through its decoder service connection. The
 * constructor connects, subscribes a listener that forwards result bytes to every ScanListener,
 * and saves the device's current scan mode. startScan sets mode 2 for continuous scanning, or the
 * saved mode otherwise, and then connects. stopScan disconnects. Continuous start and stop in the
 * toggle and setter are called by reflection, and are skipped when ReflectUtils finds no such
 * method.
 */
package com.talnelin.lib.device.device.scan.broadcast;

import com.talnelin.core.utils.ReflectUtils;
import com.talnelin.lib.device.device.scan.ScanListener;
import com.talnelin.lib.device.device.scan.ScannerAdapter;
import com.zltd.industry.ScannerManager;

import java.lang.reflect.Method;

public class N5sScanBroadcast extends ScannerAdapter {


    private ScannerManager mScanner;
    private boolean mIsContinue = false;
    /**
     * Mode that startScan restores when not scanning continuously. After construction it never
     * holds 2, because the constructor replaces 2 with 1.
     */
    private int mScanMode;

    /**
     * @param sdkVerison Android SDK version of the device
     */
    public N5sScanBroadcast(int sdkVerison) {
        mScanner = ScannerManager.getInstance();
        mScanner.connectDecoderSRV();

        mScanner.addScannerStatusListener(new ScannerManager.IScannerStatusListener() {
            @Override
            public void onScannerResultChanage(byte[] paramArrayOfByte) {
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

        mScanMode = mScanner.getScanMode();
        // Example: if the device reports mode 2, the saved mode becomes 1 and mIsContinue starts
        // true. The first startScan applies mode 2, and once the flag is cleared, startScan
        // applies mode 1.
        if (mScanMode == 2) {
            mScanMode = 1;// set origial mode
            mIsContinue = true;
        }
        // At 23 or below, the transfer type is left as the manager already has it.
        if (sdkVerison > 23) {  //above API 23 the scan data is received through another transfer type
            mScanner.setDataTransferType(2);
        }
    }


    @Override
    public void toggleContinueScanning() {
        if (!mIsContinue) {
            // The method is looked up by name on every call. If it is not found, nothing is
            // invoked, but mIsContinue still flips below.
            Method m = ReflectUtils.getMethod(mScanner, "continuousScan");
            if (m != null) {
                ReflectUtils.invokeMethod(mScanner, m);
            }
        } else {
            Method m = ReflectUtils.getMethod(mScanner, "stopScan");
            if (m != null) {
                ReflectUtils.invokeMethod(mScanner, m);
            }
        }
        mIsContinue = !mIsContinue;
    }

    @Override
    public void setEnable(boolean enable) {
        if (mScanner != null) {
            if (enable) {
                // Uses the same connect and disconnect calls as startScan and stopScan, so
                // disabling has the same effect on the service as stopping a scan.
                mScanner.connectDecoderSRV();
            } else {
                mScanner.disconnectDecoderSRV();
            }
        }
    }


    @Override
    public boolean isContinueScanning() {
        return mIsContinue;
    }

    @Override
    public void setContinueScanning(boolean isContinue) {
        this.mIsContinue = isContinue;
        if (isContinue) {
            Method m = ReflectUtils.getMethod(mScanner, "continuousScan");
            if (m != null) {
                ReflectUtils.invokeMethod(mScanner, m);
            }
        } else {
            Method m = ReflectUtils.getMethod(mScanner, "stopScan");
            if (m != null) {
                ReflectUtils.invokeMethod(mScanner, m);
            }
        }
    }

    @Override
    public void startScan() {
        // Connecting is the step startScan uses to begin, so the mode has to be set before the
        // connect call to take effect for this scan.
        if (mIsContinue) {
            mScanner.setScanMode(2);
        } else {
            mScanner.setScanMode(mScanMode);
        }
        mScanner.connectDecoderSRV();

    }

    @Override
    public void stopScan() {
        mScanner.disconnectDecoderSRV();
    }

    @Override
    public int getDecoderType() {
        return mScanner.getDecoderType();
    }

    @Override
    public String getScanEngineInfo() {
        return mScanner.getScanEngineInfo();
    }

    @Override
    public void setScannerExtra(String extra) {
        mScanner.setScannerExtra(extra);
    }

    @Override
    public void setDataTransferType(int type) {
        mScanner.setDataTransferType(type);
    }

}
