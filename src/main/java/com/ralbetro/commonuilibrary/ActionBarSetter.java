/*
 * Inflates the picture action bar layout, collects its back icon, text and right button for the
 * caller to wire up, and installs the layout as the activity's custom support action bar.
 */
package com.ralbetro.commonuilibrary;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** The action bar of the picture screens: a back icon, a text and a button. */
public class ActionBarSetter {

    public static class ActionBarView {
        public ImageView iv;
        public TextView tv;
        public Button rightBtn;
    }

    public static ActionBarView setPictureActionBar(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.picture_actionbar, null);
        ActionBarView actionBarView = new ActionBarView();
        actionBarView.iv = (ImageView) view.findViewById(R.id.iv_back);
        actionBarView.tv = (TextView) view.findViewById(R.id.tv_left_msg);
        actionBarView.rightBtn = (Button) view.findViewById(R.id.btn_right_ok);
        // The activity must be an AppCompatActivity, or this cast throws.
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        // Without a support action bar the views are still returned, just never shown.
        if (actionBar != null) {
            actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
            // This replaces all display options, so the default title and home icon are hidden.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        }
        return actionBarView;
    }
}
