/*
 * A label followed by an editable field, inflated from left_right_edittext_view and attached to
 * this LinearLayout. The starting text comes from the leftTxt and rightTxt attributes. All
 * constructors lead into init, which reads the attributes and fills both views. Callers then
 * change or read the field through the methods below, or take the EditText itself.
 */
package com.ralbetro.commonuilibrary.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetro.commonuilibrary.R;

public class LeftTextViewRightEditView extends LinearLayout {


    /**
     * These hold only the attribute values and are not kept in step with later edits.
     */
    private String mLeftText;
    private String mRightText;
    private TextView tvLeft;
    private EditText etRight;

    public LeftTextViewRightEditView(Context context) {
        this(context, null);
    }

    public LeftTextViewRightEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeftTextViewRightEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LeftTextViewRightEditView);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int index = ta.getIndex(i);
            if (index == R.styleable.LeftTextViewRightEditView_leftTxt) {
                mLeftText = ta.getString(index);
            } else if (index == R.styleable.LeftTextViewRightEditView_rightTxt) {
                mRightText = ta.getString(index);
            }
        }
        ta.recycle();
        View view = View.inflate(context, R.layout.left_right_edittext_view, this);
        tvLeft = (TextView) view.findViewById(R.id.left_text_txt);
        etRight = (EditText) view.findViewById(R.id.right_edit_txt);
        tvLeft.setText(mLeftText);
        // A null string leaves the field empty.
        etRight.setText(mRightText);
    }

    public void setRightTxt(String txt) {
        etRight.setText(txt);
        // Moves the cursor to the end of the new text. A null argument throws NullPointerException
        // here.
        etRight.setSelection(txt.length());
    }

    public void setLeftTxt(String txt) {
        tvLeft.setText(txt);
    }

    public String getRightTxtStr() {
        // Returns the user's input with leading and trailing whitespace removed.
        return etRight.getText().toString().trim();
    }

    /**
     * Gives callers the EditText itself, for listeners or input settings.
     */
    public EditText getRightEditText() {
        return etRight;
    }
}
