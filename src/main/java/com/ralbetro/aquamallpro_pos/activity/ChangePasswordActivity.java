/*
 * Lets the operator change their password by checking three input fields in order and, if all
 * pass, sending the uid with the old and new passwords to the server through
 * OkHttpFunc.changePasswordFunc. initData registers the loading receiver and pushes the activity
 * onto the stack, and onDestroy undoes both. The uid is read from the operator held by
 * STSInfraredApp when the screen loads.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.utils.ViewUtils;
import com.ralbetro.commonlibrary.UIFunc;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.utils.InputKeyboardUtil;
import com.ralbetro.commonuilibrary.utils.NetCheckUtils;

/**
 * 修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity {

    @Bind(R.id.et_oldPassword)
    EditText mOldPassword;
    @Bind(R.id.et_newPassword)
    EditText mNewPassword;
    @Bind(R.id.et_newPasswordAgain)
    EditText mNewPasswordAgain;

    /**
     * Set only when the operator lookup in initData succeeds; otherwise it stays null, because the
     * screen keeps running after the toast.
     */
    private String mUid; //店铺拥有者的uid

    @Override
    protected int setContentViewID() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initData() {

        // Paired with unregisterLoadingReceiver in onDestroy.
        this.registerLoadingReceiver();
        ActivityStack.getScreenManager().pushActivity(this);

        OperatorInformation operator = STSInfraredApp.getInstance().getOperatorInfo();
        if (operator == null) {
            showToast(R.string.GetOperatorError);
        } else {
            mUid = operator.getOperatoruid();
        }
    }

    @Override
    protected void initEvent() {
        InputKeyboardUtil.setStyle(mOldPassword);
        InputKeyboardUtil.setStyle(mNewPassword);
        InputKeyboardUtil.setStyle(mNewPasswordAgain);
        setCustomActionBar(this, getResStr(R.string.ChangePassword));
    }

    @OnClick(R.id.btn_changePassword)
    public void onClick() {

        // Runs before any check, so the edit fields are closed whether or not validation passes.
        ViewUtils.closeEditText(this);
        //检测网络,请连接网络
        if (!NetCheckUtils.getNetworkState(this)) {

            // The network is checked before any field, so with no connection no field messages
            // appear.
            UIFunc.showMessage(this, getResStr(R.string.NetError));
            //原密码不能为空
        } else if (TextUtils.isEmpty(getEditTextStr(mOldPassword))) {

            showToast(R.string.InputOldPWD);
            //新密码不能为空
        } else if (TextUtils.isEmpty(getEditTextStr(mNewPassword))) {

            showToast(R.string.InputNewPWD);
            //再次确认新密码不能为空
        } else if (TextUtils.isEmpty(getEditTextStr(mNewPasswordAgain))) {

            // An empty confirmation field reuses the new-password message.
            showToast(R.string.InputNewPWD);
            //如果，密码和再次确认密码不相同
        } else if (!getEditTextStr(mNewPassword).equals(getEditTextStr(mNewPasswordAgain))) {

            showToast(R.string.PasswordNotSame);
            // Only the two new-password fields are cleared; the old password stays filled in for
            // the retry.
            mNewPassword.setText("");
            mNewPasswordAgain.setText("");
        } else {
            //开始访问服务器，修改密码
            OkHttpFunc.changePasswordFunc(this,mUid,0,getEditTextStr(mOldPassword),getEditTextStr(mNewPassword));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        this.unregisterLoadingReceiver();
        ActivityStack.getScreenManager().popActivity(this);
    }
}
