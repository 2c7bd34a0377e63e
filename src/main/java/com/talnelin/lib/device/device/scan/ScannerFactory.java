/*
 * Chooses the IScanner implementation for a device, first from a configured scan-type string and,
 * failing a named match, from the Android SDK level and build display string. Named types are
 * matched first, case-insensitively. An empty or null type yields the no-op ScannerAdapter. Each
 * call builds a new instance, and nothing is cached.
 */
package com.talnelin.lib.device.device.scan;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.talnelin.lib.device.device.scan.broadcast.FMTScanBroadcast;
import com.talnelin.lib.device.device.scan.broadcast.N1000ScanBroadcast;
import com.talnelin.lib.device.device.scan.broadcast.N2sScanBroadcast;
import com.talnelin.lib.device.device.scan.broadcast.N5sScanBroadcast;
import com.talnelin.lib.device.device.scan.broadcast.RGScanBroadcast;
import com.talnelin.lib.device.device.scan.broadcast.ScannerBroadcast;
import com.talnelin.lib.device.device.scan.broadcast.YTOScanBroadcast;
import com.talnelin.log.YtoLog;

/**
 * @Description：扫描仪工厂类
 */
public class ScannerFactory {
    private static final String SCAN_TYPE_RG = "RG";
    private static final String SCAN_TYPE_FMT = "FMT";
    private static final String SCAN_TYPE_YTO = "YTO";


    /**
     * 根据扫描类型创建对应的扫描仪实体
     *
     * @param ctx      上下文
     * @param scanType 扫描仪类型
     * @return 返回扫描装置
     */
    public static IScanner createScanner(Context ctx, String scanType) {
        // androi sdk 版本号
        int version = 0;
        try {
            // If the SDK string fails to parse, version stays 0; that matches none of the numbered
            // branches and ends at ScannerBroadcast.
            version = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            YtoLog.e("scannerFactory ", e);
        }
        if (!TextUtils.isEmpty(scanType)) {
            if (scanType.equalsIgnoreCase(SCAN_TYPE_FMT)) {
                return new FMTScanBroadcast(ctx);
            } else if (scanType.equalsIgnoreCase(SCAN_TYPE_RG)) {
                return new RGScanBroadcast(ctx);
            } else if (scanType.equalsIgnoreCase(SCAN_TYPE_YTO)) {
                return new YTOScanBroadcast(ctx);
            }

            // SDK 22 及以上
            if (version >= 22) {
                IScanner scanner = new N5sScanBroadcast(version);
                if(scanner.getDecoderType() == 4){
                    return new N2sScanBroadcast();
                }
                return scanner;
            } else if (version == 17) {
                return new N2sScanBroadcast();
            } else if (version == 16) {
                // On SDK 16, a display string containing lowercase "t21", or this one exact build
                // string, selects the generic ScannerBroadcast; other builds get
                // N1000ScanBroadcast.
                if (Build.DISPLAY.contains("t21") || "N1_0000_4.1.2_1.3T21_1021_SH".equals(Build.DISPLAY)) {
                    return new ScannerBroadcast(ctx);
                }
                return new N1000ScanBroadcast();
            }
            // Any other SDK level below 22, such as 19, falls back to the generic
            // ScannerBroadcast.
            return new ScannerBroadcast(ctx);
        }
        YtoLog.e("scannerFactory ", "非法的Acme设备");
        return new ScannerAdapter();
    }
}
