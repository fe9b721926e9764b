/*
 * Shows the logged-in operator's area, station and account, read from the parcelable passed as
 * LOGIN_OPERATOR_INFO, and offers a logout button. Logging out clears nothing here. It returns
 * RESULT_OK with OPEN_LOGIN_ACTIVITY set to true and leaves it to the caller to show the login
 * screen again.
 */
package com.ralbetro.commonuilibrary.baseui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.entitys.OperatorInformation;

public class OperatorInfoActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = OperatorInfoActivity.class.getSimpleName();

    private TextView tvOperatorCompany;
    private TextView tvOperatorStation;
    private TextView tvOperatorAccount;
    private Button btnLoginOut;

    private OperatorInformation mOperatorInfo;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_operator_info;
    }

    @Override
    protected void initData() {
        ActivityStack.getScreenManager().pushActivity(this);
        // This is null when the extra is missing; initEvent then leaves the three text views as
        // the layout defines them.
        mOperatorInfo = getIntent().getParcelableExtra("LOGIN_OPERATOR_INFO");
    }

    @Override
    protected void initEvent() {
        setCustomActionBar(this, R.string.Operator);
        initViews();
        if (mOperatorInfo != null) {
            tvOperatorCompany.setText(mOperatorInfo.getAreaname());
            tvOperatorStation.setText(mOperatorInfo.getStationname());
            tvOperatorAccount.setText(mOperatorInfo.getOperatoruid());
        }
    }

    private void initViews() {
        tvOperatorCompany = (TextView) findViewById(R.id.tv_operator_company);
        tvOperatorStation = (TextView) findViewById(R.id.tv_operator_station);
        tvOperatorAccount = (TextView) findViewById(R.id.tv_operator_account);
        btnLoginOut = (Button) findViewById(R.id.btn_loginOut);
        btnLoginOut.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        //  退出登录，通知上一界面重新打开登录界面
        Intent loginIntent = new Intent();
        loginIntent.putExtra("OPEN_LOGIN_ACTIVITY", true);
        setResult(RESULT_OK, loginIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(OperatorInfoActivity.this);
    }
}
