/*
 * Login screen that restores a remembered account, checks the network and the input, and then
 * hands the credentials to the HTTP login call. initData reads the saved "login_ap" and
 * "REMEMBER_STATUS" values from shared preferences and fills the fields through setCheckInfo.
 * initEvent sets the requested permissions and the listeners. onClick routes the bound views to
 * clearing a field, logging in or picking a new server address, and onActivityResult saves a
 * changed address and restarts this screen. initData touches bound views, so it must run after
 * binding.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonlibrary.RemotePayProtocol;
import com.ralbetro.aquamallpro_pos.RunParam;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.utils.ViewUtils;
import com.ralbetro.commonlibrary.UIFunc;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.SetServerAddressActivity;
import com.ralbetro.commonuilibrary.customviews.CircleImageVIew;
import com.ralbetro.commonuilibrary.permission.CheckPermissionsActivity;
import com.ralbetro.commonuilibrary.utils.InputKeyboardUtil;
import com.ralbetro.commonuilibrary.utils.NetCheckUtils;

public class LoginActivity extends CheckPermissionsActivity {
    public static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Positions inside the saved "login_ap" value, which is split on "&". For example, "alice&XYZ"
     * gives UID_INDEX → "alice" and PWD_INDEX → "XYZ", the encrypted password.
     */
    private static final int UID_INDEX = 0;
    private static final int PWD_INDEX = 1;
    private String nameStr;//用户名
    private String passwordStr;//用户密码
    private boolean isCheck = false;
    private SharedPreferences mLoginSp;
    /**
     * This holds the raw "login_ap" string, or "" when nothing is stored. mAPs stays null until
     * setCheckInfo splits a non-empty value.
     */
    private String mAccountPassword;
    private String[] mAPs;
    @Bind(R.id.iv_login_icon)
    CircleImageVIew mLoginIcon;
    @Bind(R.id.name)
    EditText etName;
    @Bind(R.id.iv_account_delete)
    ImageView ivAccountDelete;
    @Bind(R.id.password)
    EditText etPassword;
    @Bind(R.id.iv_password_delete)
    ImageView ivPasswordDelete;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.cb_remeber_password)
    CheckBox cbRememberPassword;
    @Bind(R.id.tv_change_service_address)
    TextView tvChangeServiceAddress;
    @Bind(R.id.login_form)
    LinearLayout loginForm;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    /**
     * Request code for SetServerAddressActivity, matched again in onActivityResult.
     */
    private static final int SET_SERVER_ADDRESS_CODE = 2;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // The activity is pushed here and popped in onDestroy; clearAllActivity in
        // onActivityResult relies on it being on this stack.
        ActivityStack.getScreenManager().pushActivity(this);
        registerLoadingReceiver();
        mLoginSp = STSInfraredApp.mSTSInfraredSp;
        isNeedOnKeyDown = true;
        mAccountPassword = mLoginSp.getString("login_ap", "");
        isCheck = mLoginSp.getBoolean("REMEMBER_STATUS", false);
        setCheckInfo();
    }

    // 设置记住密码的样式和是否显示图片
    private void setCheckInfo() {
        // With an empty stored value nothing is filled and mAPs stays null, so the name watcher
        // never swaps the head icon.
        if (!TextUtils.isEmpty(mAccountPassword)) {
            mAPs = mAccountPassword.split("&");
            if (isCheck) {
                etName.setText(mAPs[UID_INDEX]);
                etName.setSelection(etName.length());
                String entryPwd = mAPs[PWD_INDEX];
                // The password is stored encrypted, so it is decrypted before it goes into the
                // field.
                String pwd = RemotePayProtocol.decrypt(entryPwd);
                etPassword.setText(pwd);
                cbRememberPassword.setChecked(true);
                cbRememberPassword.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                etName.setText("");
                etName.setText("");
                cbRememberPassword.setChecked(false);
                mLoginIcon.setImageResource(R.drawable.loginlogo);
            }
        }
    }

    //加载头像信息
    private void setHeadIcon() {
        String imagePath = STSInfraredApp.mSTSInfraredSp.getString("save_head_path", "");
        Log.e("imagePath",imagePath);
        // An empty path, or a file that BitmapFactory cannot decode (a null result), falls back to
        // the default login logo.
        if (imagePath.isEmpty()) {
            mLoginIcon.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.loginlogo));
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                mLoginIcon.setImageBitmap(bitmap);
            } else {
                mLoginIcon.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.loginlogo));
            }
        }
    }

    @Override
    protected void initEvent() {
        // These are the permissions this screen asks for through the inherited needPermissions
        // field.
        needPermissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        tvForgetPassword.setText(getResStr(R.string.ForgetPWD) + "?");
        cbRememberPassword.setOnCheckedChangeListener(rememberListener);
        checkEditText();//账号密码监听
        InputKeyboardUtil.setStyle(etPassword);
    }

    //记住密码
    private CompoundButton.OnCheckedChangeListener rememberListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the checkbox colour changes here. Whether credentials are remembered is left to
            // the login call, which receives the checkbox itself.
            if (isChecked) {
                setTextColor(cbRememberPassword, R.color.actionBarBlueContent);
            } else {
                setTextColor(cbRememberPassword, R.color.etHintColor);
            }
        }
    };

    private void setTextColor(CheckBox cb, int color) {
        cb.setTextColor(getResources().getColor(color));
    }

    private void checkEditText() {
        ViewUtils.addTextChangeListener(etName, new ViewUtils.OnTextWatcherListener() {
            @Override
            public void onTextChange(CharSequence s) {
                ViewUtils.setVisible(s, ivAccountDelete);
                // The icon is swapped only when a remembered pair exists. If "alice" is
                // remembered, typing "alic" shows the default logo and completing "alice" loads
                // the saved head image.
                if (mAPs != null && mAPs.length == 2) {
                    if (s.toString().equals(mAPs[UID_INDEX])) {
                        setHeadIcon();
                    } else {
                        mLoginIcon.setImageResource(R.drawable.loginlogo);
                    }
                }

            }
        });
        ViewUtils.addTextChangeListener(etPassword, new ViewUtils.OnTextWatcherListener() {
            @Override
            public void onTextChange(CharSequence s) {
                ViewUtils.setVisible(s, ivPasswordDelete);
            }
        });
    }

    @SuppressWarnings("WeakerAccess")
    @OnClick({R.id.tv_change_service_address, R.id.iv_account_delete, R.id.iv_password_delete, R.id.btn_login, R.id.tv_forget_password})
    public void onClick(View view) {
        // Both fields are read and trimmed on every click, so executeLogin and checkNull see the
        // current text.
        nameStr = etName.getText().toString().trim();
        passwordStr = etPassword.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_account_delete:
                if (!TextUtils.isEmpty(nameStr)) {
                    etName.setText("");
                }
            case R.id.iv_password_delete:
                if (!TextUtils.isEmpty(passwordStr)) {
                    etPassword.setText("");
                }
                break;
            case R.id.btn_login:
                executeLogin();
                break;
            case R.id.tv_change_service_address:
                // The current host is passed so the address screen can start from it; the chosen
                // address comes back through onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("current_host_address", RunParam.getInstance().currentHostAddress());
                openActivityForResult(bundle, SetServerAddressActivity.class, SET_SERVER_ADDRESS_CODE);
                break;
            default:
                break;
        }
    }


    private void executeLogin() {
        checkNull();
    }

    //检查网络及账号密码是否为空
    private void checkNull() {
        // The checks run in order, network first, then account, then password, and only the first
        // failure is shown. Because the strings were trimmed, a field holding only spaces counts
        // as empty and is cleared.
        if (!NetCheckUtils.getNetworkState(this)) {
            UIFunc.showMessage(this, getResStr(R.string.NetError));
        } else if (nameStr.isEmpty()) {
            UIFunc.showMessage(this, getResStr(R.string.OperatorAccountCannotNull));
            etName.setText("");
        } else if (passwordStr.isEmpty()) {
            UIFunc.showMessage(this, getResStr(R.string.OperatorPasswordCannotNull));
            etPassword.setText("");
        } else {
            // The checkbox is passed along so that the login call can read its checked state.
            OkHttpFunc.LoginFuns(this, TAG, nameStr, passwordStr, cbRememberPassword);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the push and the receiver registration in initData.
        ActivityStack.getScreenManager().popActivity(this);
        unregisterLoadingReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SET_SERVER_ADDRESS_CODE:
                // Nothing happens unless the address screen returned RESULT_OK with an address
                // that differs from the current one.
                if (resultCode == RESULT_OK) {
                    String changeAddress = data.getStringExtra("current_host_address");
                    if (!changeAddress.equals(RunParam.getInstance().currentHostAddress())) {
                        // The new address is saved, then a fresh LoginActivity is opened and the
                        // activity stack is cleared, which finishes the screens pushed onto it,
                        // this one included.
                        STSInfraredApp.mSTSInfraredSp.edit().putString("current_host_address", changeAddress).apply();
                        showToast(R.string.ChangeAddress);
                        openActivity(LoginActivity.class);
                        ActivityStack.getScreenManager().clearAllActivity();
                    }
                }
                break;
        }
    }

}
