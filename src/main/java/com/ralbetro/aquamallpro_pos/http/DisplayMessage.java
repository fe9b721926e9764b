/*
 * Turns numeric result codes into user feedback. Each static method takes the Activity or Context
 * plus a code, then either logs success under one tag or shows a string resource for each known
 * failure through UIFunc.showMessage. A few outcomes also act: a successful login stores the
 * remember-me choice and restarts the screen stack at MainActivity, and a password change restarts
 * it at LoginActivity. A fee calculation opens ConfirmOrderActivity, a purchase calls
 * HardwareManager.shock, and a balance result writes into STSInfraredApp's operator info and
 * broadcasts com.sts.balance. The class keeps no state of its own.
 */
package com.ralbetro.aquamallpro_pos.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.CheckBox;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonlibrary.RemotePayProtocol;
import com.ralbetro.aquamallpro_pos.activity.ConfirmOrderActivity;
import com.ralbetro.aquamallpro_pos.activity.LoginActivity;
import com.ralbetro.aquamallpro_pos.activity.MainActivity;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.BalanceData;
import com.ralbetro.aquamallpro_pos.entitys.CustomerInfo;
import com.ralbetro.commonlibrary.HardwareManager;
import com.ralbetro.commonlibrary.UIFunc;
import com.ralbetro.commonuilibrary.ActivityStack;

/**
 * 智能终端返回数据展示给用户界面的提示信息
 */

public class DisplayMessage {

    /**
     * Log tag for the success branches that only log rather than show a message.
     */
    private static final String TAG = "SUCCESSFULLY";
    /** 登录返回的消息*/
    public static void displayLoginMessage(final Activity activity, int info, CheckBox rbRemember,
                                           String userName, String psdWord) {
        // Only Const_LoginRet_OK goes on to save data and open MainActivity. The three named
        // failures get their own message, and any other code falls to the generic LoginFailed.
        switch (info){
            case RemotePayProtocol.Const_LoginRet_OK:
                Log.i(TAG, activity.getResources().getString(R.string.LoginSuccess));
                saveDataAndStartActivity(activity, rbRemember, userName, psdWord);
                break;
            case RemotePayProtocol.Const_LoginRet_UIDNotExist:
                UIFunc.showMessage(activity, R.string.UIDNotExist);
                break;
            case RemotePayProtocol.Const_LoginRet_PWDError:
                UIFunc.showMessage(activity, R.string.PWDError);
                break;
            case RemotePayProtocol.Const_LoginRet_OperatorLocked:
                UIFunc.showMessage(activity, R.string.OperatorLocked);
                break;
            default:
                UIFunc.showMessage(activity, R.string.LoginFailed);
                break;
        }

    }
    /** 保存数据在登录成功的情况下进入MainActivity*/
    private static void saveDataAndStartActivity(Activity activity, CheckBox rbRemember, String userName, String psdWord) {
        // When remember is ticked, the user name and encrypted password are saved together under
        // login_ap, joined by '&', e.g. op01 followed by & and the encrypted password, and
        // REMEMBER_STATUS becomes true. When unticked, only the flag flips to false and any
        // earlier login_ap entry stays in place.
        if (rbRemember.isChecked()) {
            STSInfraredApp.mSTSInfraredSp.edit().putString("login_ap", userName + "&" + RemotePayProtocol.encrypt(psdWord)).apply();
            STSInfraredApp.mSTSInfraredSp.edit().putBoolean("REMEMBER_STATUS", true).apply();
        } else {
            STSInfraredApp.mSTSInfraredSp.edit().putBoolean("REMEMBER_STATUS", false).apply();
        }
        // ActivityStack is cleared before MainActivity is opened; displayChangePwd uses the same
        // clear-then-open order to reach LoginActivity.
        ActivityStack.getScreenManager().clearAllActivity();
        UIFunc.gotoNewActivity(activity, MainActivity.class);
    }
    /** 获取授权Token*/
    public static void displayTokenMessage(Context activity, int code) {
        // Only 0 counts as success and is just logged; every other code shows GetTokenFail. Takes
        // a Context rather than an Activity, unlike the other methods.
        switch (code){
            case 0:
                Log.i(TAG, activity.getResources().getString(R.string.GetTokenSuccess));
                break;
            default:
                UIFunc.showMessage(activity, R.string.GetTokenFail);
                break;
        }
    }
    /** 操作员充值结果提示*/
    public static void displayRechargeMessage(Activity activity, int code) {
        // 0 logs RechargeSuccess without showing anything; any non-zero code shows RechargeFail.
        if (code == 0) Log.i(TAG, activity.getResources().getString(R.string.RechargeSuccess));
        else UIFunc.showMessage(activity, R.string.RechargeFail);

    }
    /**
     * 更新操作员余额并发送余额刷新广播
     */
    public static void refreshBalance(Activity activity, BalanceData balanceData) {
        // A null BalanceData does nothing, not even the broadcast.
        if (null != balanceData) {
            // The Intent carries no extras; receivers learn only that the balance changed and must
            // read the new value from the shared operator info.
            Intent intent = new Intent("com.sts.balance");
            // The shared operator info is updated before the broadcast is sent, so receivers that
            // read it on receipt see the new balance.
            STSInfraredApp.getInstance().getOperatorInfo().setBalance(balanceData.getBalance());
            activity.sendBroadcast(intent);
        }
    }
    /**
     * 终端修改登录密码
     */
    public static void displayChangePwd(Activity activity, int code) {
        // Success shows a message, clears the stack and returns to LoginActivity; failure leaves
        // the user on the current screen.
        if (code == 0) {
            UIFunc.showMessage(activity, R.string.ChangePasswordSuccess);
            ActivityStack.getScreenManager().clearAllActivity();
            UIFunc.gotoNewActivity(activity, LoginActivity.class);
        } else {
            UIFunc.showMessage(activity, R.string.ChangePasswordFail);
        }
    }
    /**
     * 终端查询客户信息是否成功
     */
    public static void displayQueryCustomer(Activity activity, int code) {
        if (code == 0) Log.i(TAG, activity.getResources().getString(R.string.CustomerQuerySuccess));
        else UIFunc.showMessage(activity, R.string.CustomerQueryFail);

    }

    /**
     * 终端计算购买信息
     */
    public static void displayCalculateFee(Activity activity, int code , CustomerInfo customer) {
        // Codes 1 to 4 have their own messages, and anything else shows CalculateFeeFail.
        switch (code) {
            case 0:
                Log.i(TAG, activity.getResources().getString(R.string.CalculateFeeSuccess));
                // On success the customer is handed to ConfirmOrderActivity under the
                // CUSTOMER_INFO key, and the current screen is finished so back navigation does
                // not return to it.
                Intent intent = new Intent(activity, ConfirmOrderActivity.class);
                intent.putExtra("CUSTOMER_INFO", customer);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 1:
                UIFunc.showMessage(activity, R.string.RechargeAmountLessThanExtalFee);
                break;
            case 2:
                UIFunc.showMessage(activity, R.string.ParamsError);
                break;
            case 3:
                UIFunc.showMessage(activity, R.string.ConnectServerFailed);
                break;
            case 4:
                UIFunc.showMessage(activity, R.string.UnknownError);
                break;
            default:
                UIFunc.showMessage(activity, R.string.CalculateFeeFail);
                break;
        }
    }
    /**
     * 智能终端购买结果
     */
    public static void displayPurchase(Activity activity, int code) {
        // Only code 0 and the default branch call HardwareManager.shock, with OK and Error levels.
        // The listed failure codes 1–6, 11–14, 20–23 and 40–42 show their message without it. An
        // unlisted code such as 7 lands in default and shows PurchaseFail.
        switch (code) {
            case 0:
                //购买成功
                Log.i(TAG, activity.getResources().getString(R.string.PurchaseSuccess));
                HardwareManager.shock(activity, HardwareManager.ShockLevel.OK);
                break;
            case 1:
                UIFunc.showMessage(activity, R.string.OperatorAccountLack);
                break;
            case 2:
                UIFunc.showMessage(activity, R.string.CustomerAccountLack);
                break;
            case 3:
                UIFunc.showMessage(activity, R.string.DeductFailed);
                break;
            case 4:
                UIFunc.showMessage(activity, R.string.ConnectServerFailed);
                break;
            case 5:
                UIFunc.showMessage(activity, R.string.SaveRecordFailed);
                break;
            case 6:
                UIFunc.showMessage(activity, R.string.UnsupportedMeterType);
                break;
            case 11:
                UIFunc.showMessage(activity, R.string.CustomerNotExist);
                break;
            case 12:
                UIFunc.showMessage(activity, R.string.CustomerLocked);
                break;
            case 13:
                UIFunc.showMessage(activity, R.string.OperatorNotExist);
                break;
            case 14:
                UIFunc.showMessage(activity, R.string.OperatorLocked);
                break;
            case 20:
                UIFunc.showMessage(activity, R.string.InvalidPayment);
                break;
            case 21:
                UIFunc.showMessage(activity, R.string.BuyTimesError);
                break;
            case 22:
                UIFunc.showMessage(activity, R.string.ExceedMaxPurchase);
                break;
            case 23:
                UIFunc.showMessage(activity, R.string.LessThanFee);
                break;
            case 40:
                UIFunc.showMessage(activity, R.string.InvoiceUUID);
                break;
            case 41:
                UIFunc.showMessage(activity, R.string.UUIDISUSE);
                break;
            case 42:
                UIFunc.showMessage(activity, R.string.DecryptionFailed);
                break;
            default:
                HardwareManager.shock(activity, HardwareManager.ShockLevel.Error);
                UIFunc.showMessage(activity, R.string.PurchaseFail);
                break;
        }
    }
    /**
     * 智能终端查询余额
     */
    public static void displayBalance(Activity activity, int code) {
        // On success the balance comes from the BalanceData already held by STSInfraredApp, not
        // from the code, so it must be stored before this call; if it is still null,
        // refreshBalance does nothing.
        if (code == 0) {
            refreshBalance(activity, STSInfraredApp.getInstance().getBalanceData());
        } else {
            UIFunc.showMessage(activity, R.string.BalanceFail);
        }
    }
    /**
     * 智能终端日期查询账单
     */
    public static void displayDateQueryBill(Activity activity, int code) {
        // Same pattern as displayMonthBill below: 0 only logs, and any other code shows the
        // failure message.
        if (code == 0) Log.i(TAG, activity.getResources().getString(R.string.DateQueryBillSuccess));
        else UIFunc.showMessage(activity, R.string.DateQueryBillFail);

    }
    /**
     * 智能终端月份查询账单
     */
    public static void displayMonthBill(Activity activity, int code) {
        if (code == 0) Log.i(TAG, activity.getResources().getString(R.string.MonthBillSuccess));
        else UIFunc.showMessage(activity, R.string.MonthBillFail);

    }
    /**
     * 智能终端能否查询账单详情
     */
    public static void displayDetailBill(Activity activity, int code) {
        // Unlike the other query results, a failure here also finishes the Activity after showing
        // GetTradeRecodError.
        if (code == 0)
            Log.i(TAG, activity.getResources().getString(R.string.DetailQueryBillSuccess));
        else {
            UIFunc.showMessage(activity, R.string.GetTradeRecodError);
            activity.finish();
        }

    }
    /**
     * 智能终端客户图标上传结果
     */
    public static void displayUpLoadIcon(Activity activity, int code) {
        // Both outcomes show a message, so success is visible here rather than only logged;
        // displayGetIcon follows the same pattern.
        if (code == 0) UIFunc.showMessage(activity, R.string.UpLoadIconSuccess);
        else UIFunc.showMessage(activity, R.string.UpLoadIconError);

    }
    /**
     * 智能终端获取客户图标
     */
    public static void displayGetIcon(Activity activity, int code) {
        if (code == 0) UIFunc.showMessage(activity, R.string.GetIconSuccess);
        else UIFunc.showMessage(activity, R.string.GetIconError);

    }

    /**
     * 智能终充值查询记录提示信息
     */
    public static void displayRechargeRecord(Activity activity, int info) {

        // Codes outside 0–3 match no case and show nothing.
        switch (info){
            case 0:
                UIFunc.showMessage(activity,R.string.RechargeRecordSuccess);
                break;
            case 1:
                UIFunc.showMessage(activity,R.string.NoMuchMoreRecord);
                break;
            case 2:
                UIFunc.showMessage(activity,R.string.RecordNoCondition);
                break;
            case 3:
                UIFunc.showMessage(activity,R.string.RechargeRecordFail);
                break;
        }
    }

    public static void displayRegisterMsg(Activity activity, int info) {

        // Code 10 and any unlisted code both show RegisterFail; codes 1 to 4 each have their own
        // message.
        switch (info){
            case 0:
                UIFunc.showMessage(activity,R.string.RegisterSuccess);
                break;

            case 1:
                UIFunc.showMessage(activity,R.string.RegisterMeterNotExist);
                break;

            case 2:
                UIFunc.showMessage(activity,R.string.RegisterMeterNumberUsed);
                break;

            case 3:
                UIFunc.showMessage(activity,R.string.RegisterIdentityUsed);
                break;

            case 4:
                UIFunc.showMessage(activity,R.string.RegisterPhoneUsed);
                break;

            case 10:
                UIFunc.showMessage(activity,R.string.RegisterFail);
                break;
            default:
                UIFunc.showMessage(activity,R.string.RegisterFail);
                break;
        }
    }
}
