/*
 * Wraps one AlertDialog per instance. getInstance builds a new instance around the given context,
 * and showDialog or showCustomView then fill in that dialog and show it. In showDialog, button
 * clicks go to the OnClickListener passed to that call, which then closes the dialog. The static
 * dialogUtil field only keeps the latest instance, because every getInstance call replaces it.
 */
package com.ralbetro.commonuilibrary.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class AlertDialogUtil {
    private AlertDialog mAlertDialog;
    private static AlertDialogUtil dialogUtil;
    private OnClickListener onClickListener;
    private Context mContext;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /*传进来的 本应该是context 调用的activity*/
    public static AlertDialogUtil getInstance(Context context) {
        dialogUtil = new AlertDialogUtil(context);
        return dialogUtil;
    }

    private AlertDialogUtil(Context context) {
        // The dialog is created once here and reused by every show call on this instance. A later
        // showDialog or showCustomView overwrites the earlier title, buttons or view. Touching
        // outside the dialog closes it.
        mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.setCanceledOnTouchOutside(true);
        mContext = context;
    }

    public void showDialog(String title, String message, String posMsg, String nevMsg, final OnClickListener onClickListener) {
        if (mAlertDialog != null) {
            mAlertDialog.setTitle(title);
            mAlertDialog.setMessage(message);
            mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, posMsg, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // With a null listener the click does nothing here, and dismissDialog is not
                    // called.
                    if (onClickListener != null) {
                        onClickListener.onPosClick();
                        dismissDialog();
                    }
                }
            });
            mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, nevMsg, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    if (onClickListener != null) {
                        onClickListener.onNevClick();
                        dismissDialog();
                    }
                }
            });
        }
        mAlertDialog.show();
    }

    /**
     * 隐藏对话框
     */
    private void dismissDialog() {
        // The isShowing check skips dismiss when the dialog is already hidden.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    public View showCustomView(String title, int layoutId) {
        View view = null;
        if (mAlertDialog != null) {
            mAlertDialog.setTitle(title);
            // The layout is inflated with no parent. The returned view lets the caller find and
            // fill its child views.
            view = LayoutInflater.from(mContext).inflate(layoutId, null);
            mAlertDialog.setView(view);
            mAlertDialog.show();
        }
        return view;
    }

    public interface OnClickListener {
        void onPosClick();

        void onNevClick();
    }

}
