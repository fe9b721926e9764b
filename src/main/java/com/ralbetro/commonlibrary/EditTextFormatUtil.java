/*
 * Regroups an EditText's text into blocks of four characters separated by single spaces, then
 * rewrites the field and puts the cursor at the end.
 */
package com.ralbetro.commonlibrary;

import android.widget.EditText;

/**
 * 功能描述: 格式化 之后 ，4位数字 空一格（1234 1234 1234 1234）
 */
public class EditTextFormatUtil {

    /**
     * 格式化 之后 ，4位数字 空一格
     */
    public static void formatString(CharSequence s, int before, int count, EditText mEditText) {
        // Acts only when exactly one character was added and none replaced, so deletions and
        // multi-character edits leave the text as it is.
        if (before == 0 && count == 1) { //增加字符
            String val = s.toString();
            if (!val.isEmpty()) {
                try {
                    StringBuilder formattedStr = new StringBuilder();
                    val = val.replace(" ", "");
                    int totalLength = val.length();
                    for (int i = 0; i < totalLength / 4; i++) {
                        String temp = val.substring(i * 4, i * 4 + 4);
                        formattedStr.append(temp + " ");
                    }
                    // Holds the characters left over after the full groups, so "123456" gives "56"
                    // and becomes "1234 56".
                    String lastStr = val.substring(totalLength / 4 * 4, val.length());
                    formattedStr.append(lastStr);
                    mEditText.setText(formattedStr.toString());
                    mEditText.setSelection(formattedStr.length());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
