/*
 * Static helpers for views: a one-method text watcher, visibility by content, an email check,
 * keyboard closing and two-decimal formatting.
 */
package com.ralbetro.aquamallpro_pos.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.ralbetro.commonlibrary.DataFormatProcessor;
import com.ralbetro.commonuilibrary.utils.DisplayUtil;

public final class ViewUtils {

    public interface OnTextWatcherListener {
        void onTextChange(CharSequence s);
    }

    /**
     * Only onTextChanged is forwarded, so the listener runs on every edit, including setText, with
     * the full new text.
     */
    public static void addTextChangeListener(EditText editText, final OnTextWatcherListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChange(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Shows view while s holds text. */
    public static void setVisible(CharSequence s, View view) {
        // INVISIBLE rather than GONE, so the view keeps its space and the layout doesn't shift.
        view.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
    }

    public static boolean isEmail(String email) {
        // The whole string must match; a null email throws instead of returning false.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void closeEditText(Activity activity) {
        DisplayUtil.closeEditText(activity);
    }

    public static String get2Double(double value) {
        return DataFormatProcessor.doubleToString(value, 2);
    }

    public static String get2String(String value) {
        // A non-numeric value throws NumberFormatException; "3.456" passes 3.456 on to get2Double.
        return get2Double(Double.parseDouble(value));
    }
}
