package com.ralbetro.commonuilibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Static display helpers. dip2px converts dp to pixels rounded to the nearest pixel: 3 dp at
 * density 1.5 gives 4.5 + 0.5, which truncates to 5. closeEditText hides the keyboard and does
 * nothing when no view has focus.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Hides the soft keyboard of the focused field. */
    public static void closeEditText(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
