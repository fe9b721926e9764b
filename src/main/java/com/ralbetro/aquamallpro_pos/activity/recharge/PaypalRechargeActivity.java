/*
 * Tops up the operator's balance through the Braintree drop-in payment screen. initData loads the
 * operator and parses its balance, and initEvent shows that balance as a counting animation.
 * Tapping recharge checks the network and the amount, then uses the client token cached on the app
 * object or fetches one, which this class's onSuccess caches. executeRecharge opens the drop-in
 * screen, and onActivityResult sends the returned nonce with the stored amount to the server. The
 * server's reply goes to mRechargeListener, which signals the result and, on success, refreshes
 * the balance and closes the screen.
 */
package com.ralbetro.aquamallpro_pos.activity.recharge;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonlibrary.RemotePayProtocol;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.BalanceData;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.aquamallpro_pos.entitys.RechargeTokenInfo;
import com.ralbetro.aquamallpro_pos.http.DisplayMessage;
import com.ralbetro.aquamallpro_pos.http.OkHttpFunc;
import com.ralbetro.aquamallpro_pos.interfaces.ConnectNetResultListener;
import com.ralbetro.aquamallpro_pos.utils.ViewUtils;
import com.ralbetro.commonlibrary.HardwareManager;
import com.ralbetro.commonlibrary.UIFunc;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.baseui.BaseActivity;
import com.ralbetro.commonuilibrary.customviews.scrolltextview.NumberScrollTextView;
import com.ralbetro.commonuilibrary.utils.NetCheckUtils;

public class PaypalRechargeActivity extends BaseActivity implements ConnectNetResultListener {
  private static final String TAG = PaypalRechargeActivity.class.getSimpleName();
  /**
   * Request code for the drop-in activity; onActivityResult acts only on results carrying this
   * code.
   */
  private static final int REQUEST_BRAIN_TREE_CODE = 100;
  private double mBalance;
  private String mCurrencyUnit;
  @Bind(R.id.tv_operator_Unit) TextView mTvOperatorUnit;
  @Bind(R.id.tv_balance) NumberScrollTextView mTvBalance;
  @Bind(R.id.et_rechargeMoney) EditText mEtRechargeMoney;
  @Bind(R.id.recharge_Amount) TextView rechargeAmount;
  private OperatorInformation mOperator;
  /**
   * Stored amount, because the recharge call is made later in onActivityResult and must send the
   * same amount that the drop-in request showed.
   */
  private String mAmount;
  private String mRechargeToken;

  @Override protected int setContentViewID() {
    return R.layout.activity_paypal_recharge;
  }

  @Override protected void initData() {
    ActivityStack.getScreenManager().pushActivity(this);
    registerLoadingReceiver();
    mOperator = STSInfraredApp.getInstance().getOperatorInfo();
    if (mOperator == null) {
      showToast(R.string.GetDataFormatError);
      finish();
    } else {
      mCurrencyUnit = mOperator.getCurrencyunit();
      // Double.parseDouble throws a NumberFormatException if the operator's balance string is not
      // numeric.
      mBalance = Double.parseDouble(mOperator.getBalance());
    }
  }

  @Override protected void initEvent() {
    initActionBar();
    setBalanceAnim(mBalance);
    mTvOperatorUnit.setText(getResStr(R.string.Balance) + "(" + mCurrencyUnit + ")" );
    rechargeAmount.setText(getResStr(R.string.RechargeSum) + "(" + mCurrencyUnit + ")");
  }

  private void setBalanceAnim(final double balance) {
    // Counts the display from 0 up to the balance over 500 ms; the float cast can round the
    // animated value.
    mTvBalance.setFromAndEndNumber(0.0f, (float) balance);
    mTvBalance.setDuration(500);
    mTvBalance.start();
    mTvBalance.setOnEndListener(new NumberScrollTextView.EndListener() {
      public void onEndFinish() {
        // After the animation ends, the scrolling figure is replaced by the string that
        // ViewUtils.get2String makes from the exact balance.
        mTvBalance.setText(ViewUtils.get2String(String.valueOf(balance)));
      }
    });
  }

  @OnClick(R.id.btn_recharge) public void onClick() {
    if (!NetCheckUtils.getNetworkState(this)) {
      UIFunc.showMessage(this,R.string.NetError);
    } else {
      mAmount = getEditTextStr(mEtRechargeMoney);
      // Only emptiness is checked here; the text goes to the drop-in request and to the recharge
      // call exactly as typed.
      if (TextUtils.isEmpty(mAmount)) {
        showToast(R.string.InputMoney);
      } else {
        // The token cached on the app object is reused across visits, so the server is asked for a
        // token only when none has been stored yet.
        RechargeTokenInfo rechargeTokenInfo = STSInfraredApp.getInstance().getRechargeTokenInfo();
        if (rechargeTokenInfo == null) {
          OkHttpFunc.fromServerGetTokenToClient(this, TAG, this);
        } else {
          executePayPal(rechargeTokenInfo);
        }
      }
    }
  }

  /**
   * This callback serves only the token request; recharge replies go to mRechargeListener, so here
   * the result can be cast to RechargeTokenInfo.
   */
  @Override public void onSuccess(Object t) {
    if (t == null) {
      showToast(R.string.GetTokenFail);
    } else {
      RechargeTokenInfo rechargeTokenInfo = (RechargeTokenInfo) t;
      // Caches the token before use, so the next tap skips the network fetch.
      STSInfraredApp.getInstance().setRechargeTokenInfo(rechargeTokenInfo);
      executePayPal(rechargeTokenInfo);
    }
  }

  private void executePayPal(RechargeTokenInfo rechargeTokenInfo) {
    mRechargeToken = rechargeTokenInfo.getPaypaltoken();
    // A token object without a PayPal token is treated the same way as a failed fetch.
    if (mRechargeToken == null) {
      showToast(R.string.GetTokenFail);
    } else {
      executeRecharge(mRechargeToken, mAmount);
    }
  }

  private void executeRecharge(String paypaltoken, String amount) {
    // The drop-in screen receives the amount and the client token, and disablePayPal removes
    // PayPal from the methods it offers.
    DropInRequest dropInRequest = new DropInRequest().amount(amount).disablePayPal().clientToken(paypaltoken);
    startActivityForResult(dropInRequest.getIntent(this), REQUEST_BRAIN_TREE_CODE);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_BRAIN_TREE_CODE:
        // A cancelled or failed drop-in returns another result code, and then nothing is sent to
        // the server.
        if (resultCode == Activity.RESULT_OK) {
          DropInResult result = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
          PaymentMethodNonce paymentMethodNonce = result.getPaymentMethodNonce();
          String nonce = paymentMethodNonce.getNonce();
          OkHttpFunc.rechargeFunc(this, TAG, mOperator.getOperatoruid(), mAmount, 1, nonce, mRechargeListener);
        }
        break;
    }
    // super is called for every request code, including ones this activity does not handle.
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * A separate listener keeps recharge replies apart from the token reply that arrives at the
   * activity's own onSuccess.
   */
  private ConnectNetResultListener mRechargeListener = new ConnectNetResultListener() {
    @Override public void onSuccess(Object t) {
      if (t == null) {
        showToast(R.string.RechargeFail);
        HardwareManager.shock(PaypalRechargeActivity.this, HardwareManager.ShockLevel.Error);
      } else {
        HardwareManager.shock(PaypalRechargeActivity.this, HardwareManager.ShockLevel.OK);
        // Updates the shown balance from the server's BalanceData before the screen closes.
        DisplayMessage.refreshBalance(PaypalRechargeActivity.this, (BalanceData) t);
        // The decrypted balance is used only for the log line below.
        String balance = RemotePayProtocol.decrypt(((BalanceData) t).getBalance());
        Log.i(TAG, "onSuccess:TTTTT: " + balance);
        // Only a successful recharge closes the screen; on failure it stays open so the user can
        // try again.
        finish();
      }
    }
  };

  @Override protected void onDestroy() {
    super.onDestroy();
    // Pairs with registerLoadingReceiver in initData, and the pop below pairs with the push there.
    unregisterLoadingReceiver();
    ActivityStack.getScreenManager().popActivity(this);
  }

  private void initActionBar() {
    View view = LayoutInflater.from(this).inflate(R.layout.select_actionbar, null);
    ImageButton right = (ImageButton) view.findViewById(R.id.btn_right);
    LinearLayout back = (LinearLayout) view.findViewById(R.id.ll_actionBar_back);
    TextView actionBar_title = (TextView) view.findViewById(R.id.actionBar_titles);
    right.setImageResource(R.drawable.recharg_rec_icon);
    actionBar_title.setText(getResStr(R.string.Recharge));
    setParams(view);
    back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    right.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The right button opens the recharge history screen.
        openActivity(RechargeRecordActivity.class);
      }
    });
  }

  private void setParams(View view) {
    ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    ActionBar actionBar = setActionBarParams();
    actionBar.setCustomView(view, params);
  }

  private ActionBar setActionBarParams() {
    ActionBar actionBar = getSupportActionBar();
    // setDisplayOptions below replaces every display flag, so only the custom view is shown.
    actionBar.setElevation(0);
    actionBar.setDisplayShowCustomEnabled(true);
    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    return actionBar;
  }
}
