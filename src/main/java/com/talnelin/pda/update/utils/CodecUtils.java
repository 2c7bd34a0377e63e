/*
 * Base64-encodes text as UTF-8 bytes on one line, with no line breaks, through Android's Base64.
 */
package com.talnelin.pda.update.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class CodecUtils {

    private CodecUtils() {
    }

    public static String EncodeBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
