/*
 * A ProgressDialog that the back key can dismiss but a touch outside it cannot.
 */
package com.ralbetro.commonuilibrary.customviews;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
