/*
 * Fills a wedge clockwise from the top in proportion to a progress of 0 to 100, with a label
 * centred on it. Each setter stores its value and invalidates, so onDraw repaints from the fields.
 */
package com.ralbetro.commonuilibrary.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A pie that fills with the progress (0 to 100), with a label in its middle. */
public class ProgressPieView extends View {
    private final Paint mPiePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgress;
    private String mText = "";

    public ProgressPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPiePaint.setColor(0x991565C0);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp, scaled by the user's font size setting.
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF oval = new RectF(0, 0, getWidth(), getHeight());
        // Starts at -90 degrees, the top. A progress of 25 gives a 90 degree sweep. Passing true
        // joins the arc to the centre, so it draws a wedge.
        canvas.drawArc(oval, -90, 360f * mProgress / 100, true, mPiePaint);
        // The y value is the text baseline, so the label sits just above the exact centre.
        canvas.drawText(mText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
    }
}
