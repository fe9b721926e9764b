/*
 * Settings screen that turns each row tap into the opening of a settings or info screen. Its
 * onClick switches on the tapped view's id, and the server-address row is the only one started for
 * a result. When that result carries an address different from the current one, it is saved to
 * shared preferences, every stacked activity is cleared and the login screen is opened. The
 * activity joins the shared ActivityStack in initEvent and leaves it in onDestroy, which lets the
 * clear-all step close it along with the others.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.RunParam;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.AboutUsActivity;
import com.ralbetro.commonuilibrary.baseui.AdviceActivity;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.baseui.SetServerAddressActivity;
import com.ralbetro.commonuilibrary.customviews.TouchLinearLayout;

public class SettingActivity extends BaseActivity {

    private final static int CONNECT_DEVICE_CODE = 0;
    /**
     * Request code for the server-address screen; onActivityResult matches on it to know the
     * result holds a new host address.
     */
    private final static int SET_SERVER_ADDRESS_CODE = 1;
    @Bind(R.id.ll_connect_bluetooth_skip)
    TouchLinearLayout llConnectBluetoothSkip;
    @Bind(R.id.tv_bluetooth_device_name)
    TextView tvBluetoothDeviceName;
    @Bind(R.id.ll_connect_bluetooth_state)
    LinearLayout llConnectBluetoothState;
    @Bind(R.id.rl_set_port)
    TouchLinearLayout rlSetPort;
    @Bind(R.id.rl_problem_advice)
    TouchLinearLayout rlProblemAdvice;


    @Override
    protected int setContentViewID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEvent() {
        setCustomActionBar(this, R.string.setting);
        // Registering on the screen stack lets clearAllActivity close this screen after an address
        // change; onDestroy removes it again.
        ActivityStack.getScreenManager().pushActivity(this);

    }


    @OnClick({R.id.ll_connect_bluetooth_skip, R.id.ll_connect_bluetooth_state, R.id.rl_set_port, R.id.rl_problem_advice, R.id.rl_change_pwd, R.id.printer_switch, R.id.about_us})
    public void onClick(View view) {
        switch (view.getId()) {
            // The Bluetooth state row and the skip row fall through to the same case, so either
            // one opens the device connection screen.
            case R.id.ll_connect_bluetooth_state:
            case R.id.ll_connect_bluetooth_skip:
                //蓝牙连接检查
                openActivity(ConnDeviceActivity.class);
                break;
            case R.id.rl_set_port:
                // The current host address is passed under the key "current_host_address", which
                // is the same key read back from the result intent in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("current_host_address", RunParam.getInstance().currentHostAddress());
                openActivityForResult(bundle, SetServerAddressActivity.class, SET_SERVER_ADDRESS_CODE);
                break;
            case R.id.rl_problem_advice:
                openActivity(AdviceActivity.class);
                break;
            case R.id.rl_change_pwd:
                openActivity(ChangePasswordActivity.class);
                break;
            case R.id.about_us:
                openActivity(AboutUsActivity.class);
                break;
            case R.id.printer_switch:
                openActivity(PrinterSetActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the server-address request code is handled; any other request code falls through
        // with nothing done.
        switch (requestCode) {
            case SET_SERVER_ADDRESS_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String changeAddress = data.getStringExtra("current_host_address");
                    // Nothing happens when the returned address equals the current one; for
                    // example, returning the address already in use leaves preferences and the
                    // screen stack untouched.
                    if (!changeAddress.equals(RunParam.getInstance().currentHostAddress())) {
                        // apply saves the new address to shared preferences in the background, so
                        // the write does not wait on disk before the screens are reset.
                        STSInfraredApp.mSTSInfraredSp.edit().putString("current_host_address", changeAddress).apply();
                        showToast(R.string.ChangeAddress);
                        // Every stacked activity is cleared before login is opened, so the user
                        // must log in again against the new address and cannot go back into
                        // screens tied to the old one.
                        ActivityStack.getScreenManager().clearAllActivity();
                        openActivity(LoginActivity.class);
                    }
                }
                break;
        }
    }
}
