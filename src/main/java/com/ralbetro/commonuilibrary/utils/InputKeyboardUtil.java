/*
 * Static helpers for an EditText: hide the soft keyboard, move the cursor to the end, set text and
 * then move the cursor, and mask a password field.
 */
package com.ralbetro.commonuilibrary.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputKeyboardUtil {

    /**
     * 隐藏键盘
     */
    public static void hideInputKeyboard(Context context,EditText et) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for the window that holds et, so et should already be attached to
        // a window.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * 控制光标显示位置
     * @param editText
     */
    public static void setEditSelection(final EditText editText) {
        // A selection at the text length puts the cursor after the last character. Empty text puts
        // it at 0.
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * 设置文字并将光标移到末尾*/
    public static void setEditTextMessage(final EditText et,final String msg) {
        et.setText(msg);
        InputKeyboardUtil.setEditSelection(et);
    }

    /**
     * 密码框显示密码隐藏****/
    public static void setStyle(final EditText editText){
        editText.setTypeface(Typeface.DEFAULT);
        editText.setTransformationMethod(new PasswordTransformationMethod());
    }
}
