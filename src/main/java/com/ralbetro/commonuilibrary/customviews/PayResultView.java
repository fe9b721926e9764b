/*
 * Draws a ring with a tick or a cross once a result is loaded, and draws nothing before that.
 * loadSuccess or loadFailure sets the state and invalidates the view. onDraw then paints from that
 * state with one shared 8 px stroke paint.
 */
package com.ralbetro.commonuilibrary.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** The mark of a payment's result: a green tick for success, a red cross for failure. */
public class PayResultView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until a load call, so onDraw returns early. True picks the tick and false picks
     * the cross.
     */
    private Boolean mSuccess;

    public PayResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8);
    }

    /**
     * Also makes the given text visible. loadFailure leaves any text as it is.
     */
    public void loadSuccess(TextView resultText) {
        mSuccess = true;
        resultText.setVisibility(VISIBLE);
        invalidate();
    }

    public void loadFailure() {
        mSuccess = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 64 dp each way, for example 128 px at density 2. resolveSize gives way to an
        // exact or smaller spec from the parent.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSuccess == null) {
            return;
        }
        // The radius is inset by the stroke width so the ring stays inside the view. A 128 px
        // square gives r = 56.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2 - 8;
        mPaint.setColor(mSuccess ? 0xFF2E7D32 : 0xFFC62828);
        canvas.drawCircle(w / 2, h / 2, r, mPaint);
        if (mSuccess) {
            // For that square, the tick runs from (36, 64) down to (57, 92), then up to (92, about
            // 45).
            canvas.drawLine(w / 2 - r / 2, h / 2, w / 2 - r / 8, h / 2 + r / 2, mPaint);
            canvas.drawLine(w / 2 - r / 8, h / 2 + r / 2, w / 2 + r / 2, h / 2 - r / 3, mPaint);
        } else {
            canvas.drawLine(w / 2 - r / 2, h / 2 - r / 2, w / 2 + r / 2, h / 2 + r / 2, mPaint);
            canvas.drawLine(w / 2 + r / 2, h / 2 - r / 2, w / 2 - r / 2, h / 2 + r / 2, mPaint);
        }
    }
}
