/*
 * Drives a scanner entirely through broadcast intents. setEnable(true) registers mBarcodeReceiver
 * on the application context for display-scan-result broadcasts. startScan and stopScan send the
 * key-up and key-down actions. Each non-empty decoded string reaches every ScanListener as bytes.
 * setEnable(false) sends the stop broadcast before unregistering the receiver.
 */
package com.talnelin.lib.device.device.scan.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.talnelin.lib.device.device.scan.ScanListener;
import com.talnelin.lib.device.device.scan.ScannerAdapter;
import com.talnelin.log.YtoLog;

public class RGScanBroadcast extends ScannerAdapter {
    private Context mContext;

    public RGScanBroadcast(Context context) {
        mContext = context;
    }

    @Override
    public void setEnable(boolean status) {
        if (status) {
            // The application context is used for both registering and unregistering, so both
            // calls address the same registration whatever context was passed in.
            mContext.getApplicationContext().registerReceiver(mBarcodeReceiver, new IntentFilter("techain.intent.action.DISPLAY_SCAN_RESULT"));
        } else {
            // Disabling stops scanning first. The later unregister throws if the receiver was
            // never registered, and the empty catch absorbs that.
            stopScan();
            try {
                mContext.getApplicationContext().unregisterReceiver(mBarcodeReceiver);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void startScan() {
        Intent intent1 = new Intent();
        // startScan sends the KEY_SCAN_UP action, while stopScan sends KEY_SCAN_DOWN.
        intent1.setAction("techain.intent.action.KEY_SCAN_UP");
        mContext.getApplicationContext().sendBroadcast(intent1);
    }

    @Override
    public void stopScan() {
        Intent intent2 = new Intent();
        intent2.setAction("techain.intent.action.KEY_SCAN_DOWN");
        mContext.getApplicationContext().sendBroadcast(intent2);
    }

    /**
     * Receives the scan result broadcast
     */
    private BroadcastReceiver mBarcodeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null or empty string is logged as a failed scan and not forwarded.
            String barocode = intent.getStringExtra("decode_data");

            if (!TextUtils.isEmpty(barocode)) {
                if (listeners != null && listeners.size() > 0) {
                    for (ScanListener pr : listeners) {
                        try {
                            // getBytes() with no charset uses the platform default, which is UTF-8
                            // on Android.
                            pr.onScan(barocode.getBytes());
                        } catch (Exception e) {
                            YtoLog.e((Object) e.getStackTrace());
                        }
                    }
                }
            } else {
                //faile
                YtoLog.e("Scan newFailed!");
            }

        }
    };
}
