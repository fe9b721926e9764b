/*
 * Stand-in for MPAndroidChart's renderer (no registry serves it): a View that holds the points it
 * is given, draws them plainly, and passes a tap on a point to its listener.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart extends View {

    public interface OnPointTapListener {
        void onPointTap(int index);
    }

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> mXValues = new ArrayList<>();
    private final List<String> mLabels = new ArrayList<>();
    private final List<Float> mYValues = new ArrayList<>();
    private String mLabel = "";
    private OnPointTapListener mListener;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF1565C0);
        mPaint.setStrokeWidth(4);
    }

    public void setData(String label, List<Float> xValues, List<String> labels, List<Float> yValues) {
        mLabel = label;
        clear();
        mXValues.addAll(xValues);
        mLabels.addAll(labels);
        mYValues.addAll(yValues);
        invalidate();
    }

    public void clear() {
        mXValues.clear();
        mLabels.clear();
        mYValues.clear();
        invalidate();
    }

    public String getLabel() {
        return mLabel;
    }

    public List<String> getXLabels() {
        return mLabels;
    }

    public List<Float> getYValues() {
        return mYValues;
    }

    /** The stand-in draws every point at a fixed scale, so zoom and visible range are taken and not used. */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setVisibleXRangeMaximum(float range) {
    }

    public void setOnPointTapListener(OnPointTapListener listener) {
        mListener = listener;
    }

    /** A tap on the point at index. */
    public void tapPoint(int index) {
        if (mListener != null && index >= 0 && index < mXValues.size()) {
            mListener.onPointTap(Math.round(mXValues.get(index)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && !mYValues.isEmpty() && getWidth() > 0) {
            tapPoint((int) (event.getX() * mYValues.size() / getWidth()));
        }
        return true;
    }

    protected float max() {
        float max = 1;
        for (float y : mYValues) max = Math.max(max, y);
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mYValues.size();
        for (int i = 0; i < n; i++) {
            float slot = (float) getWidth() / n;
            float y = getHeight() - mYValues.get(i) / max() * getHeight();
            drawPoint(canvas, i, slot * i + slot / 2, y, slot);
        }
    }

    protected abstract void drawPoint(Canvas canvas, int index, float x, float y, float slot);
}
