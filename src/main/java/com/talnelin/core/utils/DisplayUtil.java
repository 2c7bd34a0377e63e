/*
 * Converts dp to pixels with the screen density; adding 0.5 before the cast rounds, e.g. 3dp at
 * density 1.5 gives 4.5 + 0.5 = 5.
 */
package com.talnelin.core.utils;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
