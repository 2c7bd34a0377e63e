/*
 * Connects a scanner driven by broadcasts to the ScanListener list. setEnable(true) sends a
 * configuration broadcast and registers mBarcodeReceiver for scanner result broadcasts. startScan
 * sends a trigger broadcast, and each result arrives as raw bytes that go unchanged to every
 * listener. setEnable(false) unregisters the receiver. Both receivers deliver to the inherited
 * listeners collection.
 */
package com.talnelin.lib.device.device.scan.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talnelin.lib.device.device.scan.ScanListener;
import com.talnelin.lib.device.device.scan.ScannerAdapter;
import com.talnelin.log.YtoLog;

import java.io.UnsupportedEncodingException;

public class FMTScanBroadcast extends ScannerAdapter {

    /**
     * Reads the barcode text and a state string from the intent. Only the state "ok" is forwarded,
     * with the text encoded as UTF-8 bytes for each listener. Any other state, including a missing
     * one, is only logged.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String code = intent.getStringExtra("SCAN_BARCODE1");
            String status = intent.getStringExtra("SCAN_STATE");

            if ("ok".equals(status)){
                //success
                if (listeners != null && listeners.size() > 0) {
                    for (ScanListener pr : listeners) {
                        // The try sits inside the loop, so an encoding error is logged for that
                        // listener and the loop goes on to the next one.
                        try {
                            pr.onScan(code.getBytes("utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            YtoLog.e((Object)e.getStackTrace());
                        }
                    }
                }

            }else {
                //faile
                YtoLog.e( "Scan newFailed!");
            }
        }
    };

    /**
     * Used for every broadcast and for registering and unregistering the receiver, so the same
     * context must serve both calls.
     */
    private Context mContext;

    public FMTScanBroadcast(Context context) {
        mContext = context;
    }

    @Override
    public void setEnable(boolean status) {
        if (status){
            // The configuration broadcast goes out on every enable, before registration, so each
            // call to setEnable(true) sends the power and mode extras again.
            Intent intent = new Intent("ACTION_BAR_SCANCFG");
            intent.putExtra("EXTRA_SCAN_POWER", 1);
            intent.putExtra("EXTRA_SCAN_MODE",3);
            mContext.sendBroadcast(intent);

            registerReceiver();
        }else {
            unRegisterReceiver();
        }


    }

    @Override
    public void startScan() {
        Intent intent1 = new Intent();
        intent1.setAction("nlscan.action.SCANNER_TRIG");
        mContext.getApplicationContext().sendBroadcast(intent1);
    }
    /**
     * Register the broadcast
     */
    private void registerReceiver() {
        // Only broadcasts with this result action reach mBarcodeReceiver. The same receiver object
        // is later passed to unregisterReceiver.
        IntentFilter filter = new IntentFilter("nlscan.action.SCANNER_RESULT");
        mContext.registerReceiver(mBarcodeReceiver, filter);
    }

    private void unRegisterReceiver(){
        // Unregistering a receiver that is not registered throws. The empty catch lets
        // setEnable(false) be called before any enable, or twice, with no effect.
        try {
            mContext.unregisterReceiver(mBarcodeReceiver);
        }catch ( Exception e){

        }

    }

    /**
     * Receives the scan result broadcast
     */
    private BroadcastReceiver mBarcodeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Results are read as bytes, so no charset conversion happens. A null or empty array
            // is logged as a failed scan and no listener is called.
            byte[] barocode = intent.getByteArrayExtra("scan_result_one_bytes");
            if (barocode != null && barocode.length > 0){
                if (listeners != null && listeners.size() > 0) {
                    for (ScanListener pr : listeners) {
                        // Each listener call is wrapped on its own, so an exception from one
                        // listener is logged and the others still receive the scan.
                        try {
                            pr.onScan(barocode);
                        } catch (Exception e) {
                            YtoLog.e((Object)e.getStackTrace());
                        }
                    }
                }
            }else {
                //faile
                YtoLog.e( "Scan newFailed!");
            }

        }
    };
}
