/*
 * Holds the one-dimensional barcode formats as a read-only set for CaptureHelper.decodeFormats.
 * The unmodifiable wrapper makes add or remove throw, so one caller cannot change the set that
 * others share.
 */
package com.talnelin.lib.zxing;

import com.google.zxing.BarcodeFormat;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * 解码格式
 */
public final class DecodeFormatManager {
    /** 一维码 */
    public static final Set<BarcodeFormat> ONE_D_FORMATS = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));

    /**
     * Private, so the class only holds constants.
     */
    private DecodeFormatManager() {
    }
}
