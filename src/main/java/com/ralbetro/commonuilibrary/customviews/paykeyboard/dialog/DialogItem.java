/*
 * Holds one dialog entry's text, drawable, resource id and click listener as public mutable
 * fields.
 */
package com.ralbetro.commonuilibrary.customviews.paykeyboard.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogItem {
    public CharSequence text;
    public Drawable drawable;
    public int resourceId;
    public View.OnClickListener listener;
}
