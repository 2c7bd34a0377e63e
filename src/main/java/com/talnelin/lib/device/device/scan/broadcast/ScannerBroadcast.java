/*
 * Drives a scanner through system broadcasts and, below API level 16, emulates continuous scanning
 * with a worker thread. Results arrive as GET_SCANDATA broadcasts to mIntentReceiver, which
 * setEnable(true) registers. They go to the listeners kept in mListenners by addListener and
 * removeListener. On API level 16 and above, continuous mode is switched by a SCANNER_CONFIG
 * broadcast. Below that, this object's run loop sends START_SCAN repeatedly. isContinueScanning
 * and isNeedExit are guarded by mutex, and its notify wakes the waiting loop.
 */
package com.talnelin.lib.device.device.scan.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.android.arouter.utils.TextUtils;
import com.talnelin.lib.device.device.scan.ScanListener;
import com.talnelin.lib.device.device.scan.ScannerAdapter;
import com.talnelin.log.YtoLog;

import java.util.HashSet;

public class ScannerBroadcast extends ScannerAdapter implements Runnable {

    /**
     * Default gap in milliseconds between repeated scans in the run loop.
     */
    private static final int DEFAULT_CONTINUE_SCAN_INTERVAL = 800;

    private static final String RECEIVE_SCANDATA_ACTION = "android.intent.action.GET_SCANDATA";
    private static final String RECEIVE_SCANDATA_EXTRA = "android.intent.extra.SCAN_DATA";
    private static final String START_SCAN_ACTION = "android.intent.action.START_SCAN";
    private static final String ENABLE_SCANNER_ACTION = "android.intent.action.SCANKEY_SWITCH";
    private static final String ENABLE_SCANNER_EXTRA = "android.intent.extra.SCANKEY_SWITCH_DATA";
    private static final int ENABLE_SCANNER_EXTRA_OFF = 0;
    private static final int ENABLE_SCANNER_EXTRA_ON = 1;

    /**
     * Once true, the run loop leaves at its next check and clears mScanThread.
     */
    private volatile boolean isNeedExit;
    private volatile boolean isContinueScanning;
    /**
     * The run loop sets this when it triggers a scan, and the receiver resets it on every result,
     * so a result restarts the wait.
     */
    private long mLastScanTime;

    private final Object mutex = new Object();

    private Thread mScanThread;
    /**
     * Used by addListener, removeListener and the receiver in place of the inherited listeners. A
     * HashSet keeps each listener only once.
     */
    private HashSet<ScanListener> mListenners = new HashSet<>();

    private long mContinueScanInterval = DEFAULT_CONTINUE_SCAN_INTERVAL;
    /**
     * Platform API level. It stays at 8 when the SDK string is empty or not a number. 16 is the
     * threshold that selects the config broadcast over the worker thread.
     */
    private int mVersion = 8;

    private static String SET_DELAY_TIME = "android.intent.action.SCAN_SET_DELAY_TIME";
    private static String EXTRA_DELAY_TIME = "delay_time";


    public ScannerBroadcast(Context context) {
        mContext = context;

        // Build.VERSION.SDK holds the API level as a string. A parse failure is logged and keeps
        // the default.
        String sdk = Build.VERSION.SDK;
        if (!TextUtils.isEmpty(sdk)) {
            try {
                mVersion = Integer.parseInt(sdk);
            } catch (Exception e) {
                YtoLog.e((Object)e.getStackTrace());
            }
        }
    }


    @Override
    public void setContinueScanInterval(long interval) {
        // Values below 200 are ignored. Example: 150 keeps the current interval (800 by default),
        // while 500 sets 500.
        if (interval >= 200) {
            mContinueScanInterval = interval;
        }
    }


    @Override
    public void run() {

        //如果不需要退出，则循环工作
        while (! isContinueScanExit()) {
            //阻塞线程，调用setContinueScanning()或toggleContinueScanning()开启连续扫码或setContinueScanExit(true)后才会唤醒
            synchronized (mutex) {
                // Both flags are rechecked after every wakeup, so a notify while neither flag is
                // set, or a spurious wakeup, sends the thread back to waiting.
                while ( ! isContinueScanning && ! isNeedExit) {
                    try {
                        mutex.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Checked again after waking, because setContinueScanExit also wakes the thread.
            // Without this check, one more scan would be sent on exit.
            if (isContinueScanExit()) {
                break;
            }

            //工作代码
            startScan();

            //距上次扫码超过mContinueScanInterval才进行下一次扫码，其中100ms的休眠是为了避免空转，浪费CPU资源
            mLastScanTime = System.currentTimeMillis();
            // Example: with 800 ms, the loop sleeps about eight times for 100 ms. A result
            // arriving meanwhile moves mLastScanTime forward and lengthens the wait.
            while (System.currentTimeMillis() - mLastScanTime < mContinueScanInterval) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        //退出线程
        mScanThread = null;
    }


    ///////synchronized方法
    @Override
    public boolean isContinueScanExit() {
        synchronized (mutex) {
            return isNeedExit;
        }
    }

    @Override
    public void setContinueScanExit(boolean isExit) {
        synchronized (mutex) {
            isNeedExit = isExit;
            // notify wakes the waiting thread so it sees the exit flag. Setting false only records
            // the value.
            if (isNeedExit) {
                //唤醒任务
                mutex.notify();
            }

        }

    }

    @Override
    public void toggleContinueScanning() {
        synchronized (mutex) {

            // On API 16 and above, the flag flips and the matching command is broadcast. No thread
            // is involved.
            if(mVersion >= 16){
                isContinueScanning = ! isContinueScanning;

                Intent intent = new Intent();
                intent.setAction("android.intent.action.SCANNER_CONFIG");
                String strCmd;
                if (isContinueScanning) {
                    strCmd = "07 c6 04 08 ff 8a 04 fd 9a";
                } else {
                    strCmd = "07 c6 04 08 ff 8a 02 fd 9c";
                }
                // The command travels as the bytes of the spaced text itself.
                intent.putExtra("config", strCmd.getBytes());
                mContext.getApplicationContext().sendBroadcast(intent);

            } else {
                if (! isContinueScanning) {
                    isContinueScanning = true;

                    // At most one worker is created. Later toggles only wake it through notify on
                    // mutex.
                    if (mScanThread == null) {
                        mScanThread = new Thread(this);
                        mScanThread.start();
                    }

                    //唤醒扫码
                    mutex.notify();
                } else {
                    // Turning off only clears the flag. The thread finishes its current interval
                    // and then blocks in wait.
                    isContinueScanning = false;
                }
            }



        }
    }

    @Override
    public boolean isContinueScanning() {
        synchronized (mutex) {
            return isContinueScanning;
        }
    }

    @Override
    public void setContinueScanning(boolean isContinue) {
        synchronized (mutex) {
            // The flag is set before either branch, so isContinueScanning reports the request on
            // both paths.
            this.isContinueScanning = isContinue;

            if(mVersion >= 16){

                Intent intent = new Intent();
                intent.setAction("android.intent.action.SCANNER_CONFIG");
                String strCmd;
                if (isContinue) {
                    strCmd = "07 c6 04 08 ff 8a 04 fd 9a";
                } else {
                    strCmd = "07 c6 04 08 ff 8a 02 fd 9c";
                }
                intent.putExtra("config", strCmd.getBytes());
                mContext.getApplicationContext().sendBroadcast(intent);

            }else {
                // Unlike toggle, this starts the worker even when isContinue is false. The thread
                // then blocks until scanning is turned on.
                if (mScanThread == null) {
                    mScanThread = new Thread(this);
                    mScanThread.start();
                }

                if (isContinueScanning) {
                    //唤醒扫码
                    mutex.notify();
                }
            }



        }
    }

    @Override
    public void setEnable(boolean enable) {
        // Receiver registration and the scan-key switch broadcast follow the same flag, so result
        // delivery and the key switch are turned on or off together.
        if (enable) {
            register();
        } else {
            unregister();
        }

        Intent intent = new Intent();
        intent.setAction(ENABLE_SCANNER_ACTION);
        intent.putExtra(ENABLE_SCANNER_EXTRA, enable ? ENABLE_SCANNER_EXTRA_ON : ENABLE_SCANNER_EXTRA_OFF);
        mContext.getApplicationContext().sendBroadcast(intent);
    }


    @Override
    public void mockScanKey() {
        Intent intent = new Intent();
        intent.setAction("com.zltd.MOCK_KEY_ENVENT_ACTION");
        intent.putExtra("keycode", 96);
        mContext.getApplicationContext().sendBroadcast(intent);
    }

    private Context mContext;

    private BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            String action = intent.getAction();
            YtoLog.i("Action", "action:" + action);
            // Only GET_SCANDATA is in the filter, so this normally passes. The byte array is
            // forwarded as it is, even when null.
            if (action.equals(RECEIVE_SCANDATA_ACTION)) {
                byte[] scanDataBytes = bundle.getByteArray(RECEIVE_SCANDATA_EXTRA);
                YtoLog.i("Action", "scanDataBytes:" + scanDataBytes);

                if (mListenners.size() > 0) {
                    for (ScanListener pr : mListenners) {
                        pr.onScan(scanDataBytes);
                    }
                }
                // Resetting the time here makes the run loop wait a full interval after each
                // result before triggering again.
                mLastScanTime = System.currentTimeMillis();
            }
        }
    };

    private void register() {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(RECEIVE_SCANDATA_ACTION);
        mContext.getApplicationContext().registerReceiver(mIntentReceiver, intentfilter);
    }

    private void unregister() {
        try {
            if (mIntentReceiver != null) {
                // Unregistering a receiver that is not registered throws. The empty catch makes a
                // repeated disable do nothing.
                mContext.getApplicationContext().unregisterReceiver(mIntentReceiver);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void startScan() {
        Intent intent = new Intent();
        intent.setAction(START_SCAN_ACTION);
        mContext.getApplicationContext().sendBroadcast(intent);
    }

    @Override
    public void setLaserOnTime(int delayTime) {
        Intent intent = new Intent();
        intent.setAction(SET_DELAY_TIME);
        intent.putExtra(EXTRA_DELAY_TIME, delayTime);
        mContext.getApplicationContext().sendBroadcast(intent);
    }

    @Override
    public void addListener(ScanListener pr) {
        // Null is ignored, and adding the same listener twice keeps a single entry.
        if (pr != null) {
            mListenners.add(pr);
        }
    }

    @Override
    public void removeListener(ScanListener pr) {
        if (pr != null) {
            mListenners.remove(pr);
        }
    }

}
