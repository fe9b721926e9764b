/*
 * Clickable row with a selector background that adds one text view after its own children.
 * setTvShowInfoTxt sets the text of that view.
 */
package com.ralbetro.commonuilibrary.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A clickable row of the settings and about screens, with an information text at its end. */
public class TouchLinearLayout extends LinearLayout {
    private final TextView mTvShowInfo;

    public TouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setBackgroundResource(android.R.drawable.list_selector_background);
        mTvShowInfo = new TextView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added here rather than in the constructor, so it comes after the XML children and sits
        // at the row's end. A row built in code never gets it.
        addView(mTvShowInfo);
    }

    public void setTvShowInfoTxt(String text) {
        mTvShowInfo.setText(text);
    }
}
