/*
 * Inflates the avatar menu full-width and focusable, and gives both its buttons the one listener
 * the caller passes, which tells them apart by view id.
 */
package com.ralbetro.aquamallpro_pos.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralbetro.aquamallpro_pos.R;

/** The avatar menu: change the avatar, or see the operator's information. */
public class SelectPopupWindow extends PopupWindow {

    public SelectPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        // The final true makes the window focusable, so it takes key input while shown.
        super(LayoutInflater.from(context).inflate(R.layout.pop_select_head, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.btn_change_head_icon).setOnClickListener(itemsOnClick);
        getContentView().findViewById(R.id.btn_operator_info).setOnClickListener(itemsOnClick);
    }
}
