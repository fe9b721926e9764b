/*
 * Shows the outcome of a purchase: either the token that was issued or a failure message, chosen
 * by whether the trade record carries a token. The trade record and customer are read from the
 * launching intent in initData, and initEvent closes the screen at once if either is absent. On
 * success the operator's balance is refreshed and, when printing is enabled in shared preferences,
 * a receipt print object is built; the reprint button repeats that print or offers the printer
 * settings screen. The activity joins the shared ActivityStack on setup and leaves it in
 * onDestroy.
 */
package com.ralbetro.aquamallpro_pos.activity;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonlibrary.RemotePayProtocol;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.BuyData;
import com.ralbetro.aquamallpro_pos.entitys.CustomerInfo;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.printer.PrinterData_Purchase_pos;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.customviews.PayResultView;
import com.ralbetro.commonuilibrary.utils.AlertDialogUtil;

public class TokenShowActivity extends BaseActivity {

    @Bind(R.id.tv_token)
    TextView tvToken;
    @Bind(R.id.payResultView)
    PayResultView payResultView;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.ll_show_token)
    LinearLayout llShowToken;
    @Bind(R.id.payResultImageView)
    ImageView payResultImageView;

    /**
     * The record of this trade; its token decides whether the screen shows success or failure.
     */
    private BuyData mTradeRecord;
    private CustomerInfo mCustomer;
    private PrinterData_Purchase_pos printerData_purchase_pos;

    @Override
    protected int setContentViewID() {
        return R.layout.activity_toake_show;
    }

    @Override
    protected void initData() {
        // The extras "TRADE_RECORD" and "CUSTOMER_INFO" are both needed; initEvent expects these
        // fields to have been set and treats a null as an error.
        mTradeRecord = (BuyData)getIntent().getSerializableExtra("TRADE_RECORD");
        mCustomer = getIntent().getParcelableExtra("CUSTOMER_INFO");
    }

    @Override
    protected void initEvent() {
        ActivityStack.getScreenManager().pushActivity(this);
        // finish does not stop this method, so the return is needed to keep the code below from
        // using the null record or customer.
        if (mTradeRecord == null || mCustomer == null) {
            showToast(R.string.GetTradeRecodError);
            finish();
            return;
        }
        // The result widget is chosen by Android version first, so only one of the two result
        // views is visible before either is loaded.
        checkVersion();
        // A null or empty token is treated as a failed payment.
        if (TextUtils.isEmpty(mTradeRecord.getStstoken())) {
            payResultView.loadFailure();
            payResultImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.payfail));
            // GONE hides the token row, and an empty token is passed since nothing should be shown
            // there.
            setViewEvent(View.GONE, "", R.string.PayFailed);
        } else {
            payResultView.loadSuccess(tvResult);
            payResultImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.paysuccess));
            setViewEvent(View.VISIBLE, mTradeRecord.getStstoken(), R.string.PaySuccess);
            // The balance is refreshed only after a successful payment, since a failed one leaves
            // it unchanged.
            reFreshBalance();
            // The print setting defaults to true, so a device where it was never saved still
            // prints after each successful payment.
            if (STSInfraredApp.mSTSInfraredSp.getBoolean("PRINT_STATE", true)) {
                printerInfo();
            }
        }
    }

    /**
     * 判断版本
     */
    private void checkVersion() {
        // On Android 5.0 and above the animated PayResultView is shown; older versions show the
        // static pay result image instead. Both are loaded in initEvent either way, and only their
        // visibility differs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            payResultImageView.setVisibility(View.GONE);
            payResultView.setVisibility(View.VISIBLE);
        } else {
            payResultImageView.setVisibility(View.VISIBLE);
            payResultView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据支付结果设置界面显示
     */
    private void setViewEvent(int visibility, String token, int payMsg) {
        llShowToken.setVisibility(visibility);
        // The token is formatted with the two-row token style before display; for failures the
        // empty token is passed through the same call.
        tvToken.setText(RemotePayProtocol.FormatToken(RemotePayProtocol.Const_STSTokenStype_Row2, token));
        tvResult.setText(payMsg);
        // The action bar title is set to the same success or failure message as the result text.
        setCustomActionBar(this, payMsg);
    }

    /**
     * 交易成功后刷新余额
     */
    private void reFreshBalance() {
        // The balance request is made for the uid of the operator who is logged in.
        OkHttpFunc.BalanceFunc(this, STSInfraredApp.getInstance().getOperatorInfo().getOperatoruid());
    }

    private void printerInfo() {
        Log.e("Printer", "1------>");
        // The print object is built from this activity, the customer and the trade record, and
        // kept in a field that each reprint replaces.
        printerData_purchase_pos = new PrinterData_Purchase_pos(this, mCustomer, mTradeRecord);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getScreenManager().popActivity(this);
    }

    @OnClick(R.id.reset_printer)
    public void onViewClicked() {
        //重新打印检查打印机是否打开
        if (STSInfraredApp.mSTSInfraredSp.getBoolean("PRINT_STATE", true)) {
            printerData_purchase_pos = new PrinterData_Purchase_pos(this, mCustomer, mTradeRecord);
        } else {
            AlertDialogUtil alertDialogUtil = AlertDialogUtil.getInstance(this);
            alertDialogUtil.showDialog(getResStr(R.string.printOpen), getResStr(R.string.printIsNotOpen),
                    getResStr(R.string.OK), getResStr(R.string.Cancel), new AlertDialogUtil.OnClickListener() {
                        @Override
                        public void onPosClick() {
                            // OK opens the printer settings screen; the user has to tap reprint
                            // again afterwards, since nothing here reprints on return.
                            openActivity(PrinterSetActivity.class);
                        }

                        @Override
                        public void onNevClick() {
                        }
                    });
        }
    }
}
