/*
 * Shows the outcome of adding an account from the CustomerInfo passed under "CUSTOMER_INFO", and
 * lets the user go on to purchasing with that same customer.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.entitys.CustomerInfo;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.customviews.PayResultView;

public class AddAccountResultActivity extends BaseActivity {

    @Bind(R.id.payResultView)
    PayResultView payResultView;
    @Bind(R.id.result_text)
    TextView resultText;
    private CustomerInfo customerInfo;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_add_account_result;
    }

    @Override
    protected void initData() {
        ActivityStack.getScreenManager().pushActivity(this);
        // When the extra is absent the text reports no user, and PayResultView keeps the
        // visibility the layout gives it.
        customerInfo = getIntent().getParcelableExtra("CUSTOMER_INFO");
        if (customerInfo != null) {
            payResultView.setVisibility(View.VISIBLE);
            payResultView.loadSuccess(resultText);
        } else {
            resultText.setText(R.string.NoUser);
        }
    }

    @Override
    protected void initEvent() {
        setCustomActionBar(this, R.string.Result);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(this);
    }

    @OnClick(R.id.To_purchase)
    public void onViewClicked() {
        // customerInfo is only set in initData, so purchasing is possible only when the screen was
        // opened with a customer. The customer is forwarded under the same key, and this screen
        // then finishes.
        if (customerInfo != null) {
            openActivity("CUSTOMER_INFO", customerInfo, PurchaseActivity.class);
            finish();
        } else {
            showToast(R.string.NotFundCustomer);
        }
    }
}
