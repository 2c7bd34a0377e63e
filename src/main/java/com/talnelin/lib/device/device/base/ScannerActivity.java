/*
 * Base activity for barcode-scanning screens. While in the foreground it registers itself with the
 * shared DeviceScannerManager singleton and turns hardware scan keys into start, stop and
 * mode-toggle calls on that manager. Each decoded result reaches subclasses through onScanned on
 * the main thread. onResume enables the scanner and adds this activity as a listener, so no
 * results arrive before it runs; onPause clears the continuous modes and removes the listener. Key
 * handling depends on the SDK level and on the device mode reported by DeviceManager, so the same
 * key can act differently on different hardware.
 */
package com.talnelin.lib.device.device.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.talnelin.core.base.BaseActivity;
import com.talnelin.lib.device.device.DeviceManager;
import com.talnelin.lib.device.device.DeviceScannerManager;
import com.talnelin.lib.device.device.scan.ScanListener;
import com.talnelin.lib.device.util.SoundUtils;
import com.talnelin.log.YtoLog;

/**
 * @Description：扫描页面基类
 */
public abstract class ScannerActivity extends BaseActivity implements ScanListener {
    private static final String GET_SCAN_DATA = "nlscan.action.SCANNER_RESULT";
    private static final String SCAN_DATA = "SCAN_BARCODE1";

    /**
     * onScan posts through this handler so that onScanned always runs on the main looper, whatever
     * thread delivered the bytes.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected SoundUtils mSoundUtils = SoundUtils.getInstance();

    protected boolean isScan = true;

    /**
     * Read through isCanScanPage by onScan; while it is false, results are discarded rather than
     * queued, so a scan made during that time is lost.
     */
    protected boolean mCanScanPage = true;    //标记当前页面是否可以进行扫描,默认都可以,某些页面不需要扫描

    private long lastScanTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    private final BroadcastReceiver mScanResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (GET_SCAN_DATA.equals(intent.getAction()) && bundle != null) {
                String result = bundle.getString(SCAN_DATA);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Enabling and registering here, paired with removal in onPause, means only the resumed
        // activity receives scans.
        DeviceScannerManager.getInstance().setEnable(true);
        DeviceScannerManager.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The continuous flags live in the shared manager and would outlive this activity, so they
        // are cleared here to keep a running scan from firing into the next screen.
        if (DeviceScannerManager.getInstance().isContinue()) {
            DeviceScannerManager.getInstance().stopScan();
            DeviceScannerManager.getInstance().setContinue(false);
        }
        if (DeviceScannerManager.getInstance().isContinueScanning()) {
            DeviceScannerManager.getInstance().setContinueScanning(false);
        }
        DeviceScannerManager.getInstance().removeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Routes the key code to a per-device handler and passes the repeat count, so each handler
     * acts only on the first press and ignores auto-repeat while the key is held. Only N96Scaned,
     * N97Scaned and N189Scanned can return true and consume the event. The other handlers may
     * start a scan yet still return false, so the key also reaches super.onKeyDown. Unlisted key
     * codes go straight to the superclass.
     */
    @Override
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        YtoLog.i("keycode = " + keyCode);
        switch (keyCode) {
            case 96:
                flag = N96Scaned(event.getRepeatCount());
                break;
            case 97:
                flag = N97Scaned(event.getRepeatCount());
                break;
            case 139:
                flag = WtkScanned(event.getRepeatCount());
                break;
            case 188:
                flag = N188Scanned(event.getRepeatCount());
                break;
            case 189:
                flag = N189Scanned(event.getRepeatCount());
                break;
            case 102:
                flag = klScanned(event.getRepeatCount());
                break;
            case 110:
                flag = klScanned(event.getRepeatCount());
                break;
            case 103:
                flag = klScanned(event.getRepeatCount());
                break;
            case 134: //RSKR310
                flag = RskScanned(event.getRepeatCount());
                break;
            case 136:
                flag = RskScanned(event.getRepeatCount());
                break;
            case 137:
                flag = RskScanned(event.getRepeatCount());
                break;
            case 142: //PDT90F AUTOID SEUIC
                flag = PdtScanned(event.getRepeatCount());
                break;
        }

        if (flag) {
            return flag;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 扫描键
     */
    private boolean N96Scaned(int repeatCount) {
        // On the first press, persistent scanning is switched off before a single scan starts, so
        // the key gives one read rather than a running loop. On SDK 22 and above it returns false
        // and leaves the key to the superclass.
        if (checkVersion()) {
            if (repeatCount == 0) {
                if (DeviceScannerManager.getInstance().isContinueScanning()) {
                    DeviceScannerManager.getInstance().setContinueScanning(false);
                }
                DeviceScannerManager.getInstance().startScan();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only below SDK 22, e.g. "19" gives true and "28" gives false. If the SDK string
     * does not parse, version stays 0 and the check passes, so the gated key handlers stay active.
     */
    private boolean checkVersion() {
        int version = 0;
        try {
            version = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        if (version < 22) {
            return true;
        }
        return false;
    }

    /**
     * 配置持续扫描状态
     */
    private boolean N97Scaned(int repeatCount) {
        if (checkVersion()) {
            if (repeatCount == 0) {
                // Flips the persistent-scanning flag on each first press, from off to on or from
                // on to off; no scan is started here.
                DeviceScannerManager.getInstance().setContinueScanning(!DeviceScannerManager.getInstance().isContinueScanning());
                YtoLog.i("mScanManager.isContinueScanning()" + DeviceScannerManager.getInstance().isContinueScanning());
                return true;
            }
        }
        return false;
    }

    private boolean N188Scanned(int repeatCount) {
        if (checkVersion()) {
            if (repeatCount == 0) {
                if (!Build.DISPLAY.contains("T21")) {
                    startScan();
                } else {
                    // Honey scanner uses HW trigger, so donnot need to handle the scankey event.
                    YtoLog.i("Honey scanner HW trigger scan");
                }
            }
        }
        // Returns false even after starting a scan, so onKeyDown still passes the key to the
        // superclass.
        return false;
    }

    // 切换连续扫描状态
    private boolean N189Scanned(int repeatCount) {
        if (checkVersion()) {
            if (repeatCount == 0) {
                if (!Build.DISPLAY.contains("T21")) {
                    // Outside T21 builds the key is an on/off switch for continuous mode: one
                    // press sets the flag and starts scanning, and the next press stops the scan
                    // and clears the flag.
                    if (!DeviceScannerManager.getInstance().isContinue()) {
                        DeviceScannerManager.getInstance().setContinue(true);
                        YtoLog.i("isContinue = " + DeviceScannerManager.getInstance().isContinue());
                        YtoLog.i("start N1000 continous scan");
                        DeviceScannerManager.getInstance().startScan();
                    } else {
                        DeviceScannerManager.getInstance().stopScan();
                        DeviceScannerManager.getInstance().setContinue(false);
                    }
                } else {
                    // T21 builds toggle the persistent-scanning flag instead of starting or
                    // stopping a scan.
                    DeviceScannerManager.getInstance().setContinueScanning(!DeviceScannerManager.getInstance().isContinueScanning());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * kl扫描按键
     */
    private boolean klScanned(int repeatCount) {
        if (repeatCount == 0) {
            // Only these device modes scan on this key; other devices sending the same code get no
            // scan, and the key passes to the superclass.
            if ("K2".equals(DeviceManager.getInstance().getDeviceMode()) ||
                    "K7".equals(DeviceManager.getInstance().getDeviceMode()) ||
                    "H702".equals(DeviceManager.getInstance().getDeviceMode()) ||
                    "K211".equals(DeviceManager.getInstance().getDeviceMode())) {
                YtoLog.i("凯立:" + DeviceManager.getInstance().getDeviceMode() + "扫描按键。。。");
                startScan();
            }
        }
        return false;
    }

    private boolean WtkScanned(int repeatCount) {
        if (repeatCount == 0) {
            if ("C71".equalsIgnoreCase(DeviceManager.getInstance().getDeviceMode())) {
                YtoLog.i("WTK:" + DeviceManager.getInstance().getDeviceMode() + "扫描按键。。。");
                startScan();
            }
        }
        return false;
    }

    private boolean PdtScanned(int repeatCount) {
        if (repeatCount == 0) {
            if ("PDT-90F".equalsIgnoreCase(DeviceManager.getInstance().getDeviceMode())) {
                YtoLog.i("AUTOID SEUIC:" + DeviceManager.getInstance().getDeviceMode() + "扫描按键。。。");
                startScan();
            }
        }
        return false;
    }

    private boolean RskScanned(int repeatCount) {
        if (repeatCount == 0) {
            if ("RSK-R310".equalsIgnoreCase(DeviceManager.getInstance().getDeviceMode())) {
                YtoLog.i("WTK:" + DeviceManager.getInstance().getDeviceMode() + "扫描按键。。。");
                startScan();
            }
        }
        return false;
    }

    /**
     * Ends any continuous scan before starting a new one, so a single-scan key interrupts
     * continuous mode instead of overlapping it. It always returns true, but the handlers that
     * call it discard the value.
     */
    private boolean startScan() {
        if (DeviceScannerManager.getInstance().isContinue()) {
            DeviceScannerManager.getInstance().setContinue(false);
            DeviceScannerManager.getInstance().stopScan();
        }
        DeviceScannerManager.getInstance().startScan();
        return true;
    }


    /**
     * 扫描结果
     * @param barcode 捕获的条码
     */
    protected void onScanned(String barcode) {
    }

    /**
     * Final, so subclasses get results only through onScanned. A null result is dropped, and so is
     * any text containing "timeout", checked before trimming; neither plays a sound. Otherwise the
     * bytes are decoded with the platform default charset, a success sound plays, and the trimmed
     * upper-case text is posted, e.g. " ab12\n" becomes "AB12".
     */
    @Override
    public final void onScan(byte[] result) {
        if (!this.isCanScanPage()) {
            return;
        }
        this.lastScanTime = System.currentTimeMillis();
        this.isScan = true;
        if (result != null) {
            String code = new String(result);
            YtoLog.e("扫描结果:" + code);

            if (code.contains("timeout")) {
                return;
            }

            mSoundUtils.success();
            mMainHandler.post(() -> onScanned(code.trim().toUpperCase()));
        }
    }

    public boolean isCanScanPage() {
        return mCanScanPage;
    }

    public void setCanScanPage(boolean canScanPage) {
        mCanScanPage = canScanPage;
    }
}
