package com.ralbetro.commonuilibrary.okhttp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralbetro.commonlibrary.UIFunc;
import com.ralbetro.commonuilibrary.ActivityStack;
import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.constants.RemotePayProtocol;
import com.ralbetro.commonuilibrary.entitys.BalanceData;
import com.ralbetro.commonuilibrary.entitys.OperatorInformation;

import java.util.Map;

/**
 * prompt recommended wording ,Specifically by the implementation class.
 */
public class DisplayMessageBase {

    /**
     * Login codes: 0 success, 1 unknown UID, 2 wrong password, 3 operator locked; any other value
     * shows a generic failure.
     */
    public static void displayLoginMessage(Activity context, int value) {
        switch (value) {
            case RemotePayProtocol.Const_LoginRet_OK:
                UIFunc.showMessage(context, R.string.LoginSuccess);
                break;

            case RemotePayProtocol.Const_LoginRet_UIDNotExist:
                UIFunc.showMessage(context, R.string.UIDNotExist);
                break;

            case RemotePayProtocol.Const_LoginRet_PWDError:
                UIFunc.showMessage(context, R.string.PWDError);
                break;
            case RemotePayProtocol.Const_LoginRet_OperatorLocked:
                UIFunc.showMessage(context, R.string.OperatorLocked);
                break;
            default:
                UIFunc.showMessage(context, R.string.LoginFailed);
        }
    }

    /**
     * Code 0 stays silent; every other code shows the same failure text.
     */
    public static void displayDateQueryBill(Context context, int errorCode) {
        switch (errorCode) {
            case 0:
                break;
            default:
                UIFunc.showMessage(context, R.string.DateQueryBillFail);
        }
    }

    /**
     * Only non-zero codes show a message; success is silent.
     */
    public static void displayMonthBill(Activity context, int errorCode) {
        if (0 != errorCode)
            UIFunc.showMessage(context, R.string.MonthBillFail);
    }

    /**
     * On failure the message is shown first, then the activity is closed.
     */
    public static void displayDetailBill(Activity context, int errorCode) {
        if (0 != errorCode) {
            UIFunc.showMessage(context, R.string.GetTradeRecodError);
            context.finish();
        }

    }

    public static void displayDownloadAvatar(Context context, int errorCode) {
    }

    /**
     * On success the map must hold a BalanceData under "cachekeybalancedata"; if the entry is
     * missing, nothing is refreshed.
     */
    public static void displayBalance(Activity context, Map<String, Object> values, int errorCode) {
        if (0 == errorCode) {
            BalanceData balanceData = (BalanceData) values.get("cachekeybalancedata");
            refreshBalance(context, values, balanceData);
        } else {
            UIFunc.showMessage(context, R.string.BalanceFail);
        }
    }

    /**
     * Does nothing when the balance is null; otherwise it changes the shared map in place.
     */
    public static void refreshBalance(Activity context, Map<String, Object> values, BalanceData balanceData) {
        if (null != balanceData) {
            // The broadcast carries no extras; the new balance exists only in the map entry
            // written below.
            Intent intent = new Intent("com.sts.balance");
            OperatorInformation operatorInformation = OkHttpFuncBase.currentOperator(values);
            operatorInformation.setBalance(balanceData.getBalance());
            // The map is written before the broadcast, so receivers that read it see the new
            // balance.
            values.put("cachekeyoperatorinfo", operatorInformation);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Code 0 stays silent; any other code reports the token failure.
     */
    public static void displayTokenMessage(Context context, int errorCode) {
        switch (errorCode) {
            case 0:
                break;
            default:
                UIFunc.showMessage(context, R.string.GetTokenFail);
                break;
        }
    }

    public static void displayDownloadAvatarLength(Context context, int errorCode) {
    }

    /**
     * On success the saved login value and remember flag are cleared, then the stack is reset and
     * the target screen is opened. Code 3 and unknown codes share one message.
     */
    public static void displayChangePwd(Activity context, Class<?> targetActivity, int errorCode) {
        switch (errorCode) {
            case 0:
                UIFunc.showMessage(context, R.string.ChangePasswordSuccess);
                // Each edit is applied separately; both must run so the next start does not
                // restore the old login.
                RemotePayProtocol.mSaveImportSP.edit().putString("login_ap", "").apply();
                RemotePayProtocol.mSaveImportSP.edit().putBoolean("REMEMBER_STATUS", false).apply();
                // The stack is cleared before the target starts, so the target ends up as the only
                // screen.
                ActivityStack.getScreenManager().clearAllActivity();
                context.startActivity(new Intent(context, targetActivity));
                break;
            case 1:
                //The long account number does not exist
                UIFunc.showMessage(context, R.string.AccountNameNotExist);
                break;
            case 2:
                //old password entered is incorrect
                UIFunc.showMessage(context, R.string.OldPwdError);
                break;
            case 3:
                UIFunc.showMessage(context, R.string.ChangePasswordFail);
                break;
            default:
                UIFunc.showMessage(context, R.string.ChangePasswordFail);
        }
    }

    /**
     * Code 0 shows success; any other value shows the generic recharge failure.
     */
    public static void displayRechargeMessage(Activity context, int errorCode) {
        switch (errorCode) {
            case 0:
                UIFunc.showMessage(context, R.string.RechargeSuccess);
                break;
            default:
                UIFunc.showMessage(context, R.string.RechargeFail);
        }
    }

    /**
     * Success is only logged, never shown. Codes 1 to 4 have their own text and other codes fall
     * back to the generic failure.
     */
    public static void displayCalculateFee(Activity context, int errorCode) {
        switch (errorCode) {
            case 0:
                Log.e("displayCalculateFee", context.getResources().getString(R.string.CalculateFeeSuccess));
                break;

            case 1: // The recharge amount is less than the handling fee
                UIFunc.showMessage(context, R.string.RechargeAmountLessThanExtalFee);
                break;
            case 2: //Wrong parameters
                UIFunc.showMessage(context, R.string.ParamsError);
                break;
            case 3: //Connected to the server failed
                UIFunc.showMessage(context, R.string.ConnectServerFailed);
                break;
            case 4: //Unknown error
                UIFunc.showMessage(context, R.string.UnknownError);
                break;
            default:
                UIFunc.showMessage(context, R.string.CalculateFeeFailed);
        }
    }

    /**
     * Code 0 shows success; codes not listed below, such as 7 or 15, show nothing.
     */
    public static void displayPurchaseMessage(Activity context, int errorCode) {
        if (0 == errorCode) {
            UIFunc.showMessage(context, R.string.PurchaseSuccess);
        } else {
            switch (errorCode) {
                case 1: //Operator account balance is insufficient
                    UIFunc.showMessage(context, R.string.OperatorAccountLack);
                    break;
                case 2: //Customer subaccount balance is insufficient
                    UIFunc.showMessage(context, R.string.CustomerAccountLack);
                    break;
                case 3: //The deduction operation of the account system failed
                    UIFunc.showMessage(context, R.string.DeductFailed);
                    break;
                case 4: //Connected to the server failed
                    UIFunc.showMessage(context, R.string.ConnectServerFailed);
                    break;
                case 5: //Storing records failed
                    UIFunc.showMessage(context, R.string.SaveRecordFailed);
                    break;
                case 6://The operating mode and meter type of the token machine are not supported
                    UIFunc.showMessage(context, R.string.UnsupportedMeterType);
                    break;
                case 11: //The current number is not an existing subaccount number
                    UIFunc.showMessage(context, R.string.CustomerNotExist);
                    break;
                case 12: //The current subaccount number is locked
                    UIFunc.showMessage(context, R.string.CustomerLocked);
                    break;
                case 13: //The operator of the current account number is not an existing operator
                    UIFunc.showMessage(context, R.string.OperatorNotExist);
                    break;
                case 14: //The current operator is locked
                    UIFunc.showMessage(context, R.string.OperatorLocked);
                    break;
                case 20: //Invalid payment amount
                    UIFunc.showMessage(context, R.string.InvalidPayment);
                    break;
                case 21: //Illegal number of purchases
                    UIFunc.showMessage(context, R.string.BuyTimesError);
                    break;
                case 22: //exceed the maximum number of purchases
                    UIFunc.showMessage(context, R.string.ExceedMaxPurchase);
                    break;
                case 23: //The purchase amount is less than the handling fee
                    UIFunc.showMessage(context, R.string.LessThanFee);
                    break;
                case 30: //The request to the third party payment platform failed
                    UIFunc.showMessage(context, R.string.PaymentFailed);
                    break;
                case 31: //Purchase operation failed
                    UIFunc.showMessage(context, R.string.PurchaseFailed);
                    break;
                default:
            }
        }
    }

    /**
     * Uses the same code table as displayPurchaseMessage, but 0 and unlisted codes stay silent.
     * Keep the two tables in step.
     */
    public static void displayGetOrderInfoMessage(Context context, int errorCode) {

        switch (errorCode) {
            case 1: //Operator account balance is insufficient
                UIFunc.showMessage(context, R.string.OperatorAccountLack);
                break;
            case 2: //Customer subaccount balance is insufficient
                UIFunc.showMessage(context, R.string.CustomerAccountLack);
                break;
            case 3: //The deduction operation of the account system failed
                UIFunc.showMessage(context, R.string.DeductFailed);
                break;
            case 4: //Connected to the server failed
                UIFunc.showMessage(context, R.string.ConnectServerFailed);
                break;
            case 5: //Storing records failed
                UIFunc.showMessage(context, R.string.SaveRecordFailed);
                break;
            case 6://The operating mode and meter type of the token machine are not supported
                UIFunc.showMessage(context, R.string.UnsupportedMeterType);
                break;
            case 11: //The current number is not an existing subaccount number
                UIFunc.showMessage(context, R.string.CustomerNotExist);
                break;
            case 12: //The current subaccount number is locked
                UIFunc.showMessage(context, R.string.CustomerLocked);
                break;
            case 13: //The operator of the current account number is not an existing operator
                UIFunc.showMessage(context, R.string.OperatorNotExist);
                break;
            case 14: //The current operator is locked
                UIFunc.showMessage(context, R.string.OperatorLocked);
                break;
            case 20: //Invalid payment amount
                UIFunc.showMessage(context, R.string.InvalidPayment);
                break;
            case 21: //Illegal number of purchases
                UIFunc.showMessage(context, R.string.BuyTimesError);
                break;
            case 22: //exceed the maximum number of purchases
                UIFunc.showMessage(context, R.string.ExceedMaxPurchase);
                break;
            case 23: //The purchase amount is less than the handling fee
                UIFunc.showMessage(context, R.string.LessThanFee);
                break;
            case 30: //The request to the third party payment platform failed
                UIFunc.showMessage(context, R.string.PaymentFailed);
                break;
            case 31: //Purchase operation failed
                UIFunc.showMessage(context, R.string.PurchaseFailed);
                break;
            default:
        }
    }
}
