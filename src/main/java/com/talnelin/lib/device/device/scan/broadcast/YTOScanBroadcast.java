/*
 * Controls a barcode scanner entirely through broadcasts, sending switch and start-scan intents
 * and turning the result broadcasts of several action names into byte arrays for the registered
 * listeners. The constructor sends the open command at once. Results arrive only after
 * setEnable(true) registers the receiver on the application context, and setEnable(false)
 * unregisters it. Each result passes through handleScanData, which notifies every listener. While
 * continuous mode is on, it also sends another start-scan broadcast after a fixed delay from a new
 * thread.
 */
package com.talnelin.lib.device.device.scan.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.talnelin.lib.device.device.scan.ScanListener;
import com.talnelin.lib.device.device.scan.ScannerAdapter;
import com.talnelin.log.YtoLog;

import java.util.HashSet;

/**
 * 带广播的扫描的实现<br/>
 */
public class YTOScanBroadcast extends ScannerAdapter {
    public static final String TAG = "YTOScanBrdcast";

    /**
     * Result actions the receiver listens for; onReceive reads each one's data from its own extra
     * key.
     */
    private final String GET_SCANDATA_BROADCAST = "com.talnelin.action.GET_SCANDATA";
    private final String XSQ_SCANDATA_BROADCAST = "com.android.server.scannerservice.broadcast";
    private final String DD_SCANDATA_BROADCAST = "com.android.server.scannerservice.broadcast.seuic";
    private final String YBX_SCANDATA_BROADCAST = "android.intent.ACTION_DECODE_DATA";
    private final String DJ_SCANDATA_BROADCAST = "techain.intent.action.DISPLAY_SCAN_RESULT";
    private final String kl_SCANDATA_BROADCAST = "com.android.receive_scan_action";

    /**
     * Volatile so that a toggle made from any thread is seen when handleScanData checks it on the
     * receiver's thread.
     */
    private volatile boolean isContinueScanning = false;

    /**
     * Delay in milliseconds before the automatic rescan in continuous mode.
     */
    private long autoScanWaitTime = 500;

    private Context mContext;
    /**
     * A set, so adding the same listener twice keeps one entry and it is called once per result;
     * call order is unspecified.
     */
    private HashSet<ScanListener> mListenners = new HashSet<>();

    public YTOScanBroadcast(Context context) {
        this.mContext = context;
        this.init();
    }

    @Override
    public void init() {
        YtoLog.i(TAG, "open()");
        // Only sends the switch broadcast with extra 1; it does not register the receiver, so no
        // results are delivered until setEnable(true).
        openScanner(mContext);
    }

    @Override
    public void toggleContinueScanning() {
        // Takes effect on the next result, because handleScanData checks the flag after notifying
        // listeners.
        isContinueScanning = !isContinueScanning;
    }

    @Override
    public boolean isContinueScanning() {
        return isContinueScanning;
    }

    @Override
    public void startScan() {
        YtoLog.i(TAG, "startScan()");
        scan(mContext);
    }

    @Override
    public void stopScan() {
        YtoLog.i(TAG, "stopScan()");
        // Sends the switch broadcast with extra 0; the receiver stays registered until
        // setEnable(false).
        closeScanner(mContext);
    }

    @Override
    public void setEnable(boolean enable) {
        //广播模式无需开关设备
        if (enable) {
            register();
        } else {
            unregister();
        }
    }

    @Override
    public void addListener(ScanListener listener) {
        if (listener != null) {
            mListenners.add(listener);
        }
    }

    @Override
    public void removeListener(ScanListener listener) {
        if (listener != null) {
            mListenners.remove(listener);
        }
    }

    /**
     * 注册扫描广播
     */
    private void register() {
        YtoLog.i(TAG, "register()");
        IntentFilter _MyfilterRfid = new IntentFilter();
        _MyfilterRfid.addAction(GET_SCANDATA_BROADCAST);
        _MyfilterRfid.addAction(XSQ_SCANDATA_BROADCAST);
        _MyfilterRfid.addAction(DD_SCANDATA_BROADCAST);
        _MyfilterRfid.addAction(YBX_SCANDATA_BROADCAST);
        _MyfilterRfid.addAction(DJ_SCANDATA_BROADCAST);
        _MyfilterRfid.addAction(kl_SCANDATA_BROADCAST);
        // Registered on the application context, and unregister uses the same context so that the
        // registration can be matched.
        mContext.getApplicationContext().registerReceiver(mIntentReceiver, _MyfilterRfid);
    }

    /**
     * 取消广播扫描
     */
    private void unregister() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example setEnable(false) before any setEnable(true); it is caught and
        // printed here.
        try {
            YtoLog.i(TAG, "unregister()");
            if (mIntentReceiver != null) {
                mContext.getApplicationContext().unregisterReceiver(mIntentReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // A missing extra makes getString return null, so getBytes throws; the catch logs it
            // and that broadcast is dropped.
            try {

                //根据接收的广播的不同做不同的处理
                Bundle _MyBundleRfid = intent.getExtras();
                if (intent.getAction().equals(GET_SCANDATA_BROADCAST)) {
                    // This action may carry a String or a byte[]; a String is encoded with the
                    // platform default charset, and any other type throws ClassCastException,
                    // which is caught below.
                    Object obj = _MyBundleRfid.get("data");
                    if (obj instanceof String) {
                        handleScanData(String.valueOf(obj).getBytes());
                    } else if (obj != null) {
                        handleScanData((byte[]) obj);
                    }
                } else if (intent.getAction().equals(XSQ_SCANDATA_BROADCAST) ||
                        intent.getAction().equals(DD_SCANDATA_BROADCAST)) {
                    // Both actions carry the decoded text under the same key.
                    handleScanData(_MyBundleRfid.getString("scannerdata").getBytes());
                } else if (intent.getAction().equals(YBX_SCANDATA_BROADCAST)) {
                    //此广播不做处理
                } else if (intent.getAction().equals(DJ_SCANDATA_BROADCAST)) {
                    handleScanData(_MyBundleRfid.getString("decode_data").getBytes());
                } else if (intent.getAction().equals(kl_SCANDATA_BROADCAST)) {
                    handleScanData(_MyBundleRfid.getString("data").getBytes());
                }
            } catch (Exception e) {
                YtoLog.e(e.getMessage());
            }
        }
    };

    /**
     * 打开或关闭扫描
     */
    public void openOrCloseScanner(Context context, int extra) {
        // The extra value is passed through unchanged; openScanner and closeScanner send this same
        // intent with 1 and 0.
        Intent intent = new Intent();
        intent.setAction("com.talnelin.action.SCAN_SWITCH");
        intent.putExtra("extra", extra);
        context.sendBroadcast(intent);
    }

    /**
     * 打开扫描器
     */
    public void openScanner(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.talnelin.action.SCAN_SWITCH");
        intent.putExtra("extra", 1);
        context.sendBroadcast(intent);
    }

    /**
     * 关闭扫描器
     */
    public void closeScanner(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.talnelin.action.SCAN_SWITCH");
        intent.putExtra("extra", 0);
        context.sendBroadcast(intent);
    }

    /**
     * 开始扫描
     */
    public void scan(Context context) {
        Intent intent = new Intent();
        // Carries no extras; the decoded result returns later as one of the registered actions.
        intent.setAction("com.talnelin.action.START_SCAN");
        context.sendBroadcast(intent);
    }

    private void handleScanData(byte[] data) {
        //触发扫描事件回调
        if (data != null && data.length > 0 && mListenners.size() > 0) {
            for (ScanListener listener : mListenners) {
                listener.onScan(data);
            }
        }
        //连续扫描时，回传数据后自动再次扫码
        if (isContinueScanning) {
            //开启线程，等待一定时间后自动扫码
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //等待一段时间
                    try {
                        // If interrupted early, it still falls through and rescans.
                        Thread.sleep(autoScanWaitTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //执行扫码
                    scan(mContext);
                }
            }).start();
        }
    }
}
