/*
 * Text view that animates a number from a start value to an end value over a set duration, then
 * reports the end. The setters only store values, and start() reads them when it is called, so
 * configure the view first. The int and float overloads also decide whether frames show whole
 * numbers or two decimals.
 */
package com.ralbetro.commonuilibrary.customviews.scrolltextview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/** A number that counts up from one value to another, then tells its end listener. */
public class NumberScrollTextView extends TextView implements IRiseNumber {
    private float mFromNumber;
    private float mEndNumber;
    private long mDuration = 1000;
    /**
     * Set by whichever setFromAndEndNumber overload ran last. The withNumber forms go through
     * those overloads too.
     */
    private boolean mIsInt;
    private EndListener mEndListener;

    public interface EndListener {
        void onEndFinish();
    }

    public NumberScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void withNumber(float number) {
        setFromAndEndNumber(0f, number);
    }

    @Override
    public void withNumber(int number) {
        setFromAndEndNumber(0, number);
    }

    @Override
    public void setDuration(long duration) {
        mDuration = duration;
    }

    @Override
    public void setOnEndListener(EndListener callback) {
        mEndListener = callback;
    }

    @Override
    public void setFromAndEndNumber(float fromNumber, float endNumber) {
        mFromNumber = fromNumber;
        mEndNumber = endNumber;
        mIsInt = false;
    }

    @Override
    public void setFromAndEndNumber(int fromNumber, int endNumber) {
        mFromNumber = fromNumber;
        mEndNumber = endNumber;
        mIsInt = true;
    }

    @Override
    public void start() {
        // Creates a new animator on each call, built from the fields as they are at that moment.
        ValueAnimator animator = ValueAnimator.ofFloat(mFromNumber, mEndNumber);
        animator.setDuration(mDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // The (int) cast truncates, so 2.9 shows as 2. Locale.US keeps a dot as the
                // decimal mark.
                setText(mIsInt ? String.valueOf((int) value) : String.format(Locale.US, "%.2f", value));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is optional. Without one, the animation simply ends.
                if (mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        animator.start();
    }
}
