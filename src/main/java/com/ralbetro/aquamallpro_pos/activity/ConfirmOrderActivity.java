/*
 * Shows a customer's details and the fee breakdown from the app-wide fee data, then submits the
 * purchase and opens the token screen with the result. initData loads the fee data, the customer
 * from the intent and the operator's currency unit, and initEvent then fills the widgets from
 * those fields. The confirm button checks the network and calls OkHttpFunc.PurchaseFunc with this
 * activity as its result listener. onSuccess casts the result to BuyData and forwards it, with the
 * customer, to TokenShowActivity. The activity is pushed onto ActivityStack in initData and popped
 * in onDestroy.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.adapter.ExtraFeeAdapter;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.BuyData;
import com.ralbetro.aquamallpro_pos.entitys.CustomerInfo;
import com.ralbetro.aquamallpro_pos.entitys.ExtraFeeData;
import com.ralbetro.aquamallpro_pos.entitys.FeeData;
import com.ralbetro.aquamallpro_pos.http.JsonResultParseUtils;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.interfaces.ConnectNetResultListener;
import com.ralbetro.commonlibrary.DataFormatProcessor;
import com.ralbetro.commonlibrary.UIFunc;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.customviews.LeftAndRightTextView;
import com.ralbetro.commonuilibrary.utils.AlertDialogUtil;
import com.ralbetro.commonuilibrary.utils.NetCheckUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity implements ConnectNetResultListener {

    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.tv_customerNum)
    LeftAndRightTextView tvCustomerNum;
    @Bind(R.id.tv_customerName)
    LeftAndRightTextView tvCustomerName;
    @Bind(R.id.tv_customerCardId)
    LeftAndRightTextView tvCustomerCardId;
    @Bind(R.id.tv_buy_volume)
    LeftAndRightTextView tvBuyVolume;
    @Bind(R.id.tv_buy_money)
    LeftAndRightTextView tvBuyMoney;
    @Bind(R.id.tv_other_money_info)
    TextView tvOtherMoneyInfo;
    @Bind(R.id.ll_preview_bill_info)
    LinearLayout llPreviewBillInfo;
    @Bind(R.id.tv_payMoney)
    LeftAndRightTextView tvPayMoney;
    private String transactionid;
    private String mCurrencyUnit;
    /**
     * These are fee figures from the STSInfraredApp singleton. When this field or mCustomer is
     * null, initEvent leaves every widget at its layout default.
     */
    private FeeData mFeeData;
    private CustomerInfo mCustomer;


    @Override
    protected int setContentViewID() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initData() {
        ActivityStack.getScreenManager().pushActivity(this);
        mFeeData = STSInfraredApp.getInstance().getFeeData();

        // The extra is read under the key "CUSTOMER_INFO", and onSuccess uses the same key when
        // passing the customer on.
        mCustomer = getIntent().getParcelableExtra("CUSTOMER_INFO");
        mCurrencyUnit = STSInfraredApp.getInstance().getOperatorInfo().getCurrencyunit();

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
        setCustomActionBar(this, R.string.ComfirmOrder);
        // Both fee data and customer must be present, because every line below reads from one or
        // the other.
        if (mFeeData != null && mCustomer != null) {
            tvCustomerNum.setRightTxt(mCustomer.getCustomernumber());
            tvCustomerName.setRightTxt(mCustomer.getCustomerName());
            tvCustomerCardId.setRightTxt(mCustomer.getCustomeridentity());

            // Volume takes the CBM label as its prefix, and the money fields take mCurrencyUnit.
            // Each number goes through doubleToString with 2 as its second argument.
            tvBuyVolume.setRightTxt(getResStr(R.string.CBM) + DataFormatProcessor.doubleToString(mFeeData.getChargevolume(), 2));
            tvBuyMoney.setRightTxt(mCurrencyUnit + DataFormatProcessor.doubleToString(mFeeData.getChargecurrency(), 2));
            tvPayMoney.setRightTxt(mCurrencyUnit + DataFormatProcessor.doubleToString(mFeeData.getPayment(), 2));
            double additionalfee = mFeeData.getAdditionalfee();
            // The test compares exactly with zero, so only a fee of exactly 0.0 hides the row. Any
            // other value, including a negative one, shows it.
            if (additionalfee == 0) {
                llPreviewBillInfo.setVisibility(View.GONE);
            } else {
                llPreviewBillInfo.setVisibility(View.VISIBLE);
                tvOtherMoneyInfo.setText(mCurrencyUnit + DataFormatProcessor.doubleToString(additionalfee, 2));
            }

        }

    }

    /**
     * One handler serves both ids, and the view binder routes both clicks here.
     */
    @OnClick({R.id.btn_confirm, R.id.ll_preview_bill_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                executeConfirm();
                break;
            case R.id.ll_preview_bill_info:
                // The deduction detail is parsed again on every tap. A null result and an empty
                // list both end in the same NoFee toast.
                List<ExtraFeeData> extraFeeItemList = (ArrayList<ExtraFeeData>) JsonResultParseUtils.getArrayList(mFeeData.getDeductiondetail(), ExtraFeeData.class);
                if (extraFeeItemList == null) {
                    showToast(R.string.NoFee);
                    return;
                }

                if (extraFeeItemList.size() > 0) {
                    preViewExtraFee(extraFeeItemList);
                } else {
                    showToast(R.string.NoFee);
                }
                break;
        }
    }

    private void preViewExtraFee(List<ExtraFeeData> extraFeeItemList) {
        // showCustomView returns the inflated dialog layout, so the list inside it can be looked
        // up and given its adapter.
        View view = AlertDialogUtil.getInstance(this).showCustomView(getResStr(R.string.AdditonalDetail),R.layout.dialog_extra_fee_item);
        ListView lv_extra_fee = (ListView) view.findViewById(R.id.lv_extra_fee);
        ExtraFeeAdapter extraFeeAdapter = new ExtraFeeAdapter(this, extraFeeItemList);
        lv_extra_fee.setAdapter(extraFeeAdapter);
    }

    private void executeConfirm() {
        // Double.parseDouble throws if the operator balance is null or not numeric, and that stops
        // the confirm before the network check.
        double balance = Double.parseDouble(STSInfraredApp.getInstance().getOperatorInfo().getBalance());
        Log.e("balanceString", balance + "");
        double payment = mFeeData.getPayment();
        // With no network, a message is shown and no purchase request is sent.
        if (!NetCheckUtils.getNetworkState(this)) {
            UIFunc.showMessage(this,R.string.NetError);
        } else {
            surePay(payment);
        }


    }

    private void surePay(double payment) {
        // The waiting dialog stays up until onSuccess hides it.
        showWaitingDialog(getResStr(R.string.Purchaseing),false);
        // The activity is passed twice: once as the context and once as the
        // ConnectNetResultListener whose onSuccess gets the purchase result.
        OkHttpFunc.PurchaseFunc(this, mCustomer, STSInfraredApp.getInstance().getOperatorInfo().getOperatoruid(), payment, this);
    }

    @Override
    public void onSuccess(Object result) {
        hideWaitingDialog();
        // On a null result, the dialog is hidden and the user stays on this screen.
        if (result != null) {
            BuyData buyData = (BuyData) result;
            Bundle bundle = new Bundle();
            bundle.putParcelable("CUSTOMER_INFO", mCustomer);
            // The trade record goes in as Serializable and the customer as Parcelable. The
            // receiving screen must read them with those same types and keys.
            bundle.putSerializable("TRADE_RECORD", buyData);
            openActivity(bundle, TokenShowActivity.class);
            // Finishing removes this screen from the back stack, so going back from the token
            // screen does not return here.
            finish();
        }

    }
}
