/*
 * A horizontal pair of text labels inflated from left_right_view. Their starting text comes from
 * the leftText and rightText attributes. All constructors lead into init, which reads the
 * attributes, attaches the layout to this view and fills both labels. The public methods then
 * change the labels' text, colour and size directly.
 */
package com.ralbetro.commonuilibrary.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetro.commonuilibrary.R;

public class LeftAndRightTextView extends LinearLayout {


    /**
     * These hold only the attribute values; the setters below do not update them.
     */
    private String mLeftText;
    private String mRightText;
    private TextView tvLeft;
    private TextView tvRight;

    public LeftAndRightTextView(Context context) {
        this(context, null);
    }

    public LeftAndRightTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftAndRightTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With the one-argument constructor attrs is null, so there are no indices, both strings
        // stay null and the labels start empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LeftAndRightTextView);
        // Loops only over the attributes actually set, so an unset one never overwrites a value.
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int index = ta.getIndex(i);
            if (index == R.styleable.LeftAndRightTextView_leftText) {
                mLeftText = ta.getString(index);
            } else if (index == R.styleable.LeftAndRightTextView_rightText) {
                mRightText = ta.getString(index);
            }
        }
        ta.recycle();
        // Inflating with this as the root attaches the children directly, so view is this layout
        // itself.
        View view = View.inflate(context, R.layout.left_right_view, this);
        tvLeft = (TextView) view.findViewById(R.id.left_txt);
        tvRight = (TextView) view.findViewById(R.id.right_txt);
        tvLeft.setText(mLeftText);
        tvRight.setText(mRightText);

    }

    public void setRightTxt(String txt) {
        tvRight.setText(txt);
    }

    public void setLeftTxt(String txt) {
        tvLeft.setText(txt);
    }

    public String getRightTxtStr() {
        // Returns the displayed text with surrounding whitespace removed.
        return tvRight.getText().toString().trim();
    }

    public void setRightTextColor(int color) {
        // Each call also forces both labels to 15 sp, overriding any size from the layout.
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setTextColor(color);
    }

    /**
     * Forces both sizes to 15 sp, like setRightTextColor.
     */
    public void setLeftTextColor(int color) {
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvLeft.setTextColor(color);
    }
}
