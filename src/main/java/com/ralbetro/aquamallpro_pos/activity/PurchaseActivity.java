/*
 * Shows a customer's details and last purchase, takes an amount in the operator's currency, and
 * sends it for fee calculation after checking the network and the operator's balance. The customer
 * comes from the intent, and the operator and its currency unit come from the app singleton.
 * initData loads both and closes the screen if either is missing, and initEvent fills the rows
 * from them. A tap on the purchase button runs onClick, then executePurchase, then
 * OkHttpFunc.CalculateFee. A loading receiver is registered in onResume and unregistered in
 * onDestroy.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.CustomerInfo;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.commonlibrary.UIFunc;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.customviews.LeftAndRightTextView;
import com.ralbetro.commonuilibrary.utils.NetCheckUtils;

/**
 * Purchase Activity
 */

public class PurchaseActivity extends BaseActivity {
    @Bind(R.id.tv_customerNum)
    LeftAndRightTextView tvCustomerNum;
    @Bind(R.id.tv_customerName)
    LeftAndRightTextView tvCustomerName;
    @Bind(R.id.tv_customerCardId)
    LeftAndRightTextView tvCustomerCardId;
    @Bind(R.id.tv_telName)
    LeftAndRightTextView tvTelName;
    @Bind(R.id.tv_lastBuyTime)
    LeftAndRightTextView tvLastBuyTime;
    @Bind(R.id.tv_lastBuyMoney)
    LeftAndRightTextView tvLastBuyMoney;
    @Bind(R.id.purchase_etAmount)
    EditText purchaseEtAmount;

    @Bind(R.id.purchase_tvUnit)
    TextView purchaseTvUnit;


    /**
     * Parcel from the "CUSTOMER_INFO" extra; initEvent reads it directly, so it is expected to be
     * non-null there.
     */
    private CustomerInfo mCustomerInfo;


    /**
     * The operator's currency unit, used as a prefix on the last payment and in brackets beside
     * the amount field.
     */
    private String mCurrencyUnit;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_purchase;
    }

    /**
     * Customer and operator are both needed for the currency unit. If either is missing, a toast
     * is shown and the screen closes.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        mCustomerInfo = intent.getParcelableExtra("CUSTOMER_INFO");
        OperatorInformation operatorInfo = STSInfraredApp.getInstance().getOperatorInfo();
        if (mCustomerInfo != null && operatorInfo != null) {
            mCurrencyUnit = operatorInfo.getCurrencyunit();
        } else {
            showToast(R.string.GetCustomerError);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerLoadingReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLoadingReceiver();
        ActivityStack.getScreenManager().popActivity(this);
    }

    @Override
    protected void initEvent() {
        setCustomActionBar(this, R.string.Purchase);
        ActivityStack.getScreenManager().pushActivity(this);
        tvCustomerNum.setRightTxt(mCustomerInfo.getCustomernumber());
        tvCustomerName.setRightTxt(mCustomerInfo.getCustomerName());
        tvCustomerCardId.setRightTxt(mCustomerInfo.getCustomeridentity());
        tvLastBuyTime.setRightTxt(mCustomerInfo.getLastPurchaseTime());
        // With a unit "USD" and a last payment "20", the row shows "USD 20".
        tvLastBuyMoney.setRightTxt(mCurrencyUnit + " " + mCustomerInfo.getLastpayment());
        tvTelName.setRightTxt(mCustomerInfo.getTelephone());
        // With a unit "USD" the label reads "(USD)".
        purchaseTvUnit.setText("(" + mCurrencyUnit + ")");
    }

    @OnClick(R.id.btn_purchase)
    public void onClick() {
        // The network is checked first, so no amount is read or validated while offline.
        if (!NetCheckUtils.getNetworkState(this)) {
            UIFunc.showMessage(this, R.string.NetError);
            return;
        }
        // Trimming makes input of only spaces count as empty.
        String amountText = purchaseEtAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amountText)) {
            UIFunc.showMessage(this, R.string.InputValidMoney);
        } else {
            executePurchase(amountText);
        }
    }

    private void executePurchase(String amountText) {
        //如果运营商账户金额 小于 购电 金额，则 Toast 提示【账户余额不足】。
        double balance = Double.parseDouble(STSInfraredApp.getInstance().getOperatorInfo().getBalance());
        double amount;
        // Text that is not a number, such as "12a", gets the same message as empty input.
        try {
            amount = Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            UIFunc.showMessage(this, R.string.InputValidMoney);
            return;
        }
        // An amount equal to the balance may go ahead: with a balance of 50, an amount of 50 goes
        // on to CalculateFee, while 50.01 shows the insufficient-balance toast.
        if (amount > balance) {
            showToast(R.string.OperatorAccountLack);
        } else {
            OkHttpFunc.CalculateFee(PurchaseActivity.this, mCustomerInfo, amount);
        }
    }


}
