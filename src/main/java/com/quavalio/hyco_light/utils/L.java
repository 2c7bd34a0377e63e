/*
 * Writes one error-level Android log line under a fixed tag, built from any number of arguments.
 */
package com.quavalio.hyco_light.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * The library's log: its arguments joined with spaces (arrays printed by element).
 */
public class L {

    private static final String TAG = "hyco_light";

    public static void e(Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            // Only int arrays are expanded; null prints as "null", and every part, the last one
            // too, gets a trailing space.
            sb.append(o instanceof int[] ? Arrays.toString((int[]) o) : String.valueOf(o)).append(' ');
        }
        Log.e(TAG, sb.toString());
    }
}
