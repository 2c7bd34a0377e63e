/*
 * TextView whose text is assembled from styled pieces. Pieces gather in a list until display()
 * joins them into one spannable and sets it. reset() only empties the list, and the view keeps
 * showing the old text until the next display().
 */
package com.talnelin.module.view.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView built from pieces, each with its own colour and size: reset(), addPiece()..., display().
 */
public class BabushkaText extends TextView {

    /**
     * Kept after display(), so display() can run again or more pieces can be added.
     */
    private final List<Piece> mPieces = new ArrayList<>();

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        mPieces.clear();
    }

    public void addPiece(Piece piece) {
        mPieces.add(piece);
    }

    public void display() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (Piece piece : mPieces) {
            // Each span covers just the text this piece appended; with SPAN_EXCLUSIVE_EXCLUSIVE,
            // later appends do not extend it. E.g. pieces "ab" then "cd" style ranges [0,2) and
            // [2,4).
            int start = text.length();
            text.append(piece.mText);
            // A colour of 0 counts as unset, so fully transparent black cannot be chosen as a
            // piece colour.
            if (piece.mTextColor != 0) {
                text.setSpan(new ForegroundColorSpan(piece.mTextColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (piece.mTextSize > 0) {
                // AbsoluteSizeSpan with an int size is in pixels; a size of 0 or less keeps the
                // view's size.
                text.setSpan(new AbsoluteSizeSpan(piece.mTextSize), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }

    /**
     * A run of text; unset colour and size keep the view's own.
     */
    public static class Piece {

        private String mText;
        private int mTextColor;
        private int mTextSize;

        public static class Builder {

            private final Piece mPiece = new Piece();

            public Builder(String text) {
                mPiece.mText = text;
            }

            public Builder textColor(int color) {
                mPiece.mTextColor = color;
                return this;
            }

            /** In pixels. */
            public Builder textSize(int size) {
                mPiece.mTextSize = size;
                return this;
            }

            /**
             * Returns the same Piece every time, so builder calls made after build() still change
             * pieces already added.
             */
            public Piece build() {
                return mPiece;
            }
        }
    }
}
