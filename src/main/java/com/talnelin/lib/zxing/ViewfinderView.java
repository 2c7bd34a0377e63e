/*
 * A view that draws a centred white outline over the camera preview. The stroke is 2 dp wide.
 */
package com.talnelin.lib.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描框：预览中央的矩形框
 */
public class ViewfinderView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        // Converts 2 dp to pixels, e.g. density 3 gives a 6 px stroke.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A wide frame for one-dimensional codes: 4/5 of the width, half as high, centred.
        int w = getWidth(), h = getHeight(), fw = w * 4 / 5, fh = Math.min(fw / 2, h * 4 / 5);
        // Example: in a 1080x1920 view, fw=864 and fh=min(432, 1536)=432, so the rectangle runs
        // from (108, 744) to (972, 1176).
        canvas.drawRect((w - fw) / 2f, (h - fh) / 2f, (w + fw) / 2f, (h + fh) / 2f, mPaint);
    }
}
