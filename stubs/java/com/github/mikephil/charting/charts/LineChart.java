/* Stand-in for MPAndroidChart's line chart (see Chart): points joined by lines. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class LineChart extends Chart {
    private float mLastX, mLastY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawPoint(Canvas canvas, int index, float x, float y, float slot) {
        // Fixed 6-pixel dots; MPAndroidChart sizes them from the data set.
        canvas.drawCircle(x, y, 6, mPaint);
        if (index > 0) canvas.drawLine(mLastX, mLastY, x, y, mPaint);
        mLastX = x;
        mLastY = y;
    }
}
