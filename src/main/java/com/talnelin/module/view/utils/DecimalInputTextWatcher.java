/*
 * Filters an EditText's content after each change into a decimal with one point and a bounded
 * number of fraction digits. The filtered text is written back only when it differs, which ends
 * the re-entry that the write causes.
 */
package com.talnelin.module.view.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an input a decimal number: digits and one point, with at most the given fraction digits;
 * a leading point gets a 0 before it.
 */
public class DecimalInputTextWatcher implements TextWatcher {

    public enum Type {
        decimal
    }

    /**
     * Fraction digits kept after the point; the type argument does not affect filtering.
     */
    private final int mDecimals;

    public DecimalInputTextWatcher(Type type, int decimals) {
        mDecimals = decimals;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder text = new StringBuilder();
        // Index of the point within the filtered text, or -1 while none has been kept.
        int point = -1;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '.' && point < 0) {
                point = text.length();
            } else if (c < '0' || c > '9' || point >= 0 && text.length() - point > mDecimals) {
                continue;
            }
            text.append(c);
        }
        // ".5" becomes "0.5"; the point was at index 0 when kept.
        if (point == 0) text.insert(0, '0');
        // replace() calls this again, which then finds nothing to change
        if (!text.toString().contentEquals(s)) s.replace(0, s.length(), text);
    }
}
