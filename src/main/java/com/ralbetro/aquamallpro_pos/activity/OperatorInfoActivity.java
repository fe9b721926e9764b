/*
 * Shows the logged-in operator's area, station and account, read from the intent that launched the
 * screen, and offers a logout button. initEvent fills the text views from the operator that
 * initData parsed. The activity is pushed onto the shared activity stack while it lives and popped
 * in onDestroy.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;

public class OperatorInfoActivity extends BaseActivity {


    @Bind(R.id.tv_operator_company)
    TextView tvOperatorCompany;
    @Bind(R.id.tv_operator_station)
    TextView tvOperatorStation;
    @Bind(R.id.tv_operator_account)
    TextView tvOperatorAccount;
    @Bind(R.id.btn_loginOut)
    Button btnLoginOut;
    private OperatorInformation mOperatorInfo;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_operator_info;
    }

    @Override
    protected void initData() {
        ActivityStack.getScreenManager().pushActivity(this);
        // Null when the intent has no "LOGIN_OPERATOR_INFO" extra; the text views then keep
        // whatever the layout gives them.
        mOperatorInfo = getIntent().getParcelableExtra("LOGIN_OPERATOR_INFO");
    }

    @Override
    protected void initEvent() {
        setCustomActionBar(this, R.string.Operator);
        if (mOperatorInfo != null) {
            tvOperatorCompany.setText(mOperatorInfo.getAreaname());
            tvOperatorStation.setText(mOperatorInfo.getStationname());
            tvOperatorAccount.setText(mOperatorInfo.getOperatoruid());
        }
    }

    @OnClick(R.id.btn_loginOut)
    public void onClick() {
        // The stack is emptied before the login screen opens, and it includes this activity
        // because initData pushed it.
        ActivityStack.getScreenManager().clearAllActivity();
        openActivity(LoginActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(this);
    }
}
