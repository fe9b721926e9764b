/* Stand-in for MPAndroidChart's bar chart (see Chart): one bar a point. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class BarChart extends Chart {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawPoint(Canvas canvas, int index, float x, float y, float slot) {
        canvas.drawRect(x - slot / 3, y, x + slot / 3, getHeight(), mPaint);
    }
}
