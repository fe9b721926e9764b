/*
 * Sends each point-of-sale server request and routes its reply back to the screen that asked for
 * it. A call builds its URL or JSON body, and OkHttpHelper or one of the base-class helpers
 * delivers the raw JSON to an anonymous callback. Inside that callback,
 * JsonResultParseUtils.getInfo parses the JSON into an entity, hands a single object or a list to
 * an anonymous JsonParseResultListener, and returns an error code. Most methods then pass that
 * code to a DisplayMessage method for user feedback. Parsed results either go to the caller's
 * ConnectNetResultListener or are stored on the STSInfraredApp singleton (operator info, fee and
 * balance).
 */
package com.ralbetro.aquamallpro_pos.http;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonlibrary.RemotePayProtocol;
import com.ralbetro.aquamallpro_pos.RunParam;
import com.ralbetro.aquamallpro_pos.app.STSInfraredApp;
import com.ralbetro.aquamallpro_pos.entitys.BalanceData;
import com.ralbetro.aquamallpro_pos.entitys.BuyData;
import com.ralbetro.aquamallpro_pos.entitys.BuyPostBean;
import com.ralbetro.aquamallpro_pos.entitys.ChartRecordData;
import com.ralbetro.aquamallpro_pos.entitys.CustomerInfo;
import com.ralbetro.aquamallpro_pos.entitys.DateBillBean;
import com.ralbetro.aquamallpro_pos.entitys.DetailBillBean;
import com.ralbetro.aquamallpro_pos.entitys.FeeData;
import com.ralbetro.commonuilibrary.entitys.base.HttpPostJson;
import com.ralbetro.aquamallpro_pos.entitys.IconBean;
import com.ralbetro.aquamallpro_pos.entitys.IconPostBean;
import com.ralbetro.aquamallpro_pos.entitys.MonthBill;
import com.ralbetro.aquamallpro_pos.entitys.OperatorInformation;
import com.ralbetro.aquamallpro_pos.entitys.RechargeData;
import com.ralbetro.aquamallpro_pos.entitys.RechargeRecordData;
import com.ralbetro.aquamallpro_pos.entitys.RechargeTokenInfo;
import com.ralbetro.aquamallpro_pos.entitys.RegisterCustomer;
import com.ralbetro.aquamallpro_pos.interfaces.ConnectNetResultListener;
import com.ralbetro.aquamallpro_pos.interfaces.JsonParseResultListener;
import com.ralbetro.commonlibrary.DataFormatProcessor;
import com.ralbetro.commonlibrary.UIFunc;
import com.ralbetro.commonuilibrary.OkHttpHelper;
import com.ralbetro.commonuilibrary.interfaces.ExecuteDoUIListener;
import com.ralbetro.commonuilibrary.okhttp.DisplayMessageBase;
import com.ralbetro.commonuilibrary.okhttp.OkHttpFuncBase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static request helpers, one per server function. GET calls put the function name in the query
 * string via baseGetUrl; POST calls send an HttpPostJson holding the function name and a body to
 * the bare host address. Each response is parsed by JsonResultParseUtils, and the returned error
 * code goes to a matching DisplayMessage method.
 */
public class OkHttpFunc extends OkHttpFuncBase {

    /**
     * Logs an operator in. The password is encrypted first, and only the encrypted form is placed
     * in the query string.
     */
    public static void LoginFuns(final Activity activity, String TAG,String username, String pwd,final CheckBox checkBox) {
       String encrypwd =  RemotePayProtocol.encrypt(pwd);
       // An empty encryption result stops the login before any request is sent, and the
       // password-error message is shown instead.
       if(encrypwd.isEmpty()){
           UIFunc.showMessage(activity, R.string.PWDError);
           return;
       }
        // The trimmed ciphertext goes into the URL, so leading or trailing whitespace from the
        // encryptor is not sent.
        String encrypwdstr=encrypwd.trim();
       // These final copies let the anonymous callback capture the plain user name and password.
       // displayLoginMessage receives the unencrypted password together with the checkbox.
       final String finalUserName=username;
       final String finalPassWord=pwd;
        String url = baseGetUrl()+"login"+"&operatoruid="+username+"&operatorpwd="+encrypwdstr;
        Log.i("login", url);
        OkHttpHelper.getInstance(activity).buildGetString(url, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                // The parsed OperatorInformation is stored on the app singleton inside getInfo.
                // That happens before displayLoginMessage runs, so the message step can already
                // see the new operator.
                int errorcode = JsonResultParseUtils.getInfo(activity, json, OperatorInformation.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseInfo(Object info) {
                        STSInfraredApp.getInstance().setOperatorInfo((OperatorInformation)info);
                    }
                });
                DisplayMessage.displayLoginMessage(activity, errorcode,checkBox,finalUserName,finalPassWord);
            }
        });

    }

    /**
     * Fetches a payment token. The listener is optional, and the token message is shown whatever
     * the error code is.
     */
    public static void fromServerGetTokenToClient(final Context activity,String TAG, final ConnectNetResultListener listener) {
        String url = baseGetUrl()+"getpaypaltoken";
        OkHttpHelper.getInstance(activity).buildGetString(url, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                int errorcode = JsonResultParseUtils.getInfo(activity, json, RechargeTokenInfo.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseInfo(Object info) {
                        if(listener!=null){
                            listener.onSuccess(info);
                        }
                    }
                });
                DisplayMessage.displayTokenMessage(activity, errorcode);
            }
        });
    }

    /**
     * Recharges an operator's account. Only the amount is encrypted; the uid, payment method and
     * nonce travel as plain fields of RechargeData inside a JSON POST under the function name
     * "operatorrecharge".
     */
    public static void rechargeFunc(final Activity activity,String TAG, String operatoruid, String rechargeamount, int paymentmethod, String paypalnonce,final ConnectNetResultListener listener) {
        String encryptedAmount = RemotePayProtocol.encrypt(rechargeamount);
        String url = RunParam.getInstance().currentHostAddress();
        RechargeData rechargeData = new RechargeData(operatoruid, encryptedAmount, paymentmethod, paypalnonce);
        HttpPostJson httpPostJson = new HttpPostJson("operatorrecharge", rechargeData);
        OkHttpHelper.getInstance(activity).buildPostJson(url, httpPostJson, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                int errorcode = JsonResultParseUtils.getInfo(activity, json, BalanceData.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseInfo(Object info) {
                        // The caller is notified before the new balance is written to the
                        // singleton. Code in onSuccess that reads the singleton balance therefore
                        // still sees the previous value.
                        if(listener!=null){
                            listener.onSuccess(info);
                        }
                        STSInfraredApp.getInstance().setBalanceData((BalanceData)info);

                    }
                });
                DisplayMessage.displayRechargeMessage(activity, errorcode);
            }
        });
    }


    /**
     * Changes the login password through a GET request. Both passwords are encrypted and trimmed.
     * Unlike LoginFuns, an empty encryption result is not checked here.
     */
    public static void changePasswordFunc(final Activity activity, String operatoruid, int version, String oldpwd, String newpwd) {
        String newpassword = RemotePayProtocol.encrypt(newpwd).trim();
        String oldpassword = RemotePayProtocol.encrypt(oldpwd).trim();
        String url = baseGetUrl() +"editloginpwd&"+"accountname="+operatoruid+"&version="+version+ "&oldpwd="+oldpassword+"&newpwd=" + newpassword;
        final String TAG = "CHANGEPWD_TAG";
        OkHttpHelper.getInstance(activity).buildGetString(url, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                // Object.class is passed with no callback overridden, so only the returned error
                // code is used.
                int errorcode = JsonResultParseUtils.getInfo(activity, json,Object.class, new JsonParseResultListener() {
                });
                DisplayMessage.displayChangePwd(activity, errorcode);
            }
        });
    }

    /**
     * Looks up customers by a query code. Only the list callback is overridden here, so the
     * listener receives an ArrayList of CustomerInfo results.
     */
    public static void QueryCustomer(final Activity activity, String querycode, final ConnectNetResultListener listener) {
        String url = baseGetUrl() + "querycustomerbycode&querycode="+querycode;
        final String TAG = "CUSTOMERQUERY_TAG";
        OkHttpHelper.getInstance(activity).buildGetString(url, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                int errorcode = JsonResultParseUtils.getInfo(activity, json, CustomerInfo.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseListInfo(ArrayList<?> listData) {
                        if (listener != null) {
                            listener.onSuccess(listData);
                        }
                    }
                });
                DisplayMessage.displayQueryCustomer(activity, errorcode);
            }
        });
    }

    /**
     * Asks the server for the fee on a payment. The amount is written with Double.toString, so 10
     * becomes "10.0" and 12.5 becomes "12.5".
     */
    public static void CalculateFee(final Activity activity, CustomerInfo customerInfo, double inputval) {
        String url = baseGetUrl() +"calculatefee&"+"customernumber="+customerInfo.getCustomernumber()+"&payment="+ Double.toString(inputval);
        final String TAG = "CALCULATE_FEE_TAG";
        OkHttpHelper.getInstance(activity).buildGetString(url, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                // The FeeData result is stored on the singleton before displayCalculateFee runs,
                // and customerInfo is passed along so the message step has the customer as well.
                int errorcode = JsonResultParseUtils.getInfo(activity, json,FeeData.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseInfo(Object info) {
                        STSInfraredApp.getInstance().setFeeData((FeeData)info);
                    }
                });
                DisplayMessage.displayCalculateFee(activity, errorcode,customerInfo);
            }
        });
    }

    /**
     * Performs a purchase. The amount is encrypted inside the trade parameter by buildTradeParam.
     * The POST goes through the base class's httpBasePostCheckFun rather than straight to
     * OkHttpHelper.
     */
    public static void PurchaseFunc(final Activity activity, CustomerInfo customerInfo, String operatorUid, double inputval, final ConnectNetResultListener listener) {
        String tradeparam = buildTradeParam(inputval);
        final String TAG = "PURCHASE_TAG";
        String url = RunParam.getInstance().currentHostAddress();
        BuyPostBean buyPostBean = new BuyPostBean("sts", operatorUid, customerInfo.getCustomernumber(), tradeparam);
        HttpPostJson httpPostJson = new HttpPostJson(RemotePayProtocol.Const_TransString_Purchase, buyPostBean);
        httpBasePostCheckFun(activity, url, httpPostJson, TAG, new OnJsonResultListener() {
            @Override
            public void onResponse(String json) {
                Log.i("onResponse","onResponse: "+json);
                // On success the listener gets the parsed BuyData object.
                int errorcode = JsonResultParseUtils.getInfo(activity, json, BuyData.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseInfo(Object info) {
                        if(listener!=null){
                            listener.onSuccess(info);
                        }
                    }
                });
                // On any non-zero error code the listener also gets null. A caller waiting on
                // onSuccess therefore hears back on failure too, and must handle a null argument.
                if(errorcode!=0 && listener!=null){
                    listener.onSuccess(null);
                }
                DisplayMessage.displayPurchase(activity, errorcode);
            }
        });
    }

    /****
     * Encrypts "0;amount;random hex byte" as the purchase trade parameter.
     */
    public static String buildTradeParam(double inputval) {
        // Math.random() is in [0, 1), so the product is in [0, 256) and the cast floors it to a
        // value from 0 to 255. This varies the encrypted text between two purchases of the same
        // amount.
        int random = (int)(Math.random()*256);
        // For inputval 50 the plain text is "0;50.0;" followed by the hex form of the random byte.
        // The fields are separated by semicolons and the first field is always "0".
        String str = "0"+";"+ Double.toString(inputval) +";"+DataFormatProcessor.byteToHexString((byte)random);
        String tradeparam =  RemotePayProtocol.encrypt(str);
        return tradeparam;
    }


    /**
     * Refreshes the operator balance. There is no listener; the result only reaches the
     * STSInfraredApp singleton, and displayBalance reports the outcome.
     */
    public static void BalanceFunc(final Activity activity, String OperatorUID) {
        String url = baseGetUrl() +"getoperatorbalance&"+"operatoruid="+OperatorUID;
        final String TAG = "Balance_TAG";
        OkHttpHelper.getInstance(activity).buildGetString(url, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                int errorcode = JsonResultParseUtils.getInfo(activity, json, BalanceData.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseInfo(Object info) {
                        STSInfraredApp.getInstance().setBalanceData((BalanceData)info);
                    }
                });
                DisplayMessage.displayBalance(activity, errorcode);
            }
        });
    }

    /**
     * Fetches per-date bill overviews between two dates. The dates are appended as given, without
     * URL encoding, so the caller must supply them in the form the server expects.
     */
    public static void QueryDateBills(final Activity activity,String uid,String startDate,String endDate,final ConnectNetResultListener listener) {
        String url = baseGetUrl()+"queryrecordoverviewinfo"+"&operatoruid="+uid+"&startdate="+startDate+"&enddate="+endDate;
        final String TAG = "QUERYDATERECORD_TAG";
        OkHttpHelper.getInstance(activity).buildGetString(url, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                // Only the list callback is overridden, so the listener receives the DateBillBean
                // list.
                int errorcode = JsonResultParseUtils.getInfo(activity, json, DateBillBean.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseListInfo(ArrayList<?> listData) {
                        if (listener != null) {
                            listener.onSuccess(listData);
                        }
                    }
                });
                DisplayMessage.displayDateQueryBill(activity, errorcode);
            }
        });
    }


    /**
     * Pages through the brief bill records for one datetime. startIndex and recordCount select the
     * page, for example 0 and 20 for the first twenty records. This variant uses the app's own
     * MonthBill entity and listener.
     */
    public static void MonthDetailFuncs(final Activity activity, String operatorUid, String datetime, int startIndex, int recordCount, final ConnectNetResultListener listener) {
        String url = baseGetUrl() + "queryrecordbriefinfo"+"&operatoruid="+operatorUid+"&datetime="+datetime+"&startindex="+startIndex+"&recordcount="+recordCount;
        final String TAG = "MONTHDETAIL_TAG";
        // Logs the request URL, and on response the raw JSON, under the BILLINFO tag.
        Log.e("BILLINFO","detital MonthDetailUrl::"+url);
        OkHttpHelper.getInstance(activity).buildGetString(url, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                Log.e("BILLINFO","successMsg json::"+json);
                int errorcode = JsonResultParseUtils.getInfo(activity, json, MonthBill.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseListInfo(ArrayList<?> listData) {
                        if (listener != null) {
                            listener.onSuccess(listData);
                        }
                    }
                });
                DisplayMessage.displayMonthBill(activity, errorcode);
            }
        });
    }

    /**
     * Same paging query as MonthDetailFuncs, built on the common UI library's types. It uses
     * httpBaseGetFunc, that library's parser and MonthBill entity, a typed listener, and
     * DisplayMessageBase instead of DisplayMessage.
     */
    public static void MonthDetailFunc(final Activity activity, String operatorUid, String datetime, int startIndex, int recordCount, final com.ralbetro.commonuilibrary.interfaces.ConnectNetResultListener<List<com.ralbetro.commonuilibrary.entitys.MonthBill>> listener) {
        String url = baseGetUrl() + "queryrecordbriefinfo&operatoruid=" + operatorUid + "&datetime=" + datetime + "&startindex=" + startIndex + "&recordcount=" + recordCount;
        final String TAG = "MONTH_DETAIL_BILL_TAG";
        httpBaseGetFunc(activity, url, TAG, new OnJsonResultListener() {
            @Override
            public void onResponse(String json) {
                int errorcode = com.ralbetro.commonuilibrary.okhttp.JsonResultParseUtils.getInfo(activity, json, com.ralbetro.commonuilibrary.entitys.MonthBill.class, new com.ralbetro.commonuilibrary.interfaces.JsonParseResultListener() {
                    @Override
                    public void onResponseListInfo(ArrayList<?> listData) {
                        if (listener != null) {
                            // The parser supplies an ArrayList<?>, so it is cast through a raw
                            // List to match the listener's List<MonthBill> type. Element types are
                            // not checked at this point.
                            listener.onSuccess((List) listData);
                        }
                    }
                });
                DisplayMessageBase.displayMonthBill(activity, errorcode);
            }
        });
    }


    /**
     * Fetches the full details of one trade, with containsststoken=1 in the query. A null tradeid
     * is concatenated as the text "null".
     */
    public static void DetailBillFunc(final Activity activity, Long tradeid, final ConnectNetResultListener listener) {
        String url = baseGetUrl() +"queryrecorddetails&containsststoken=1"+"&tradeid="+tradeid;
        final String TAG = "QUERYDETAILRECORD_TAG";
        OkHttpHelper.getInstance(activity).buildGetString(url, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                Log.e("BILLINFO","detital successMsg json::"+json);
                int errorcode = JsonResultParseUtils.getInfo(activity, json, DetailBillBean.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseInfo(Object info) {
                        if(listener!=null){
                            listener.onSuccess(info);
                        }
                    }
                });
                // As in PurchaseFunc, a non-zero error code also calls the listener with null, so
                // callers must accept a null detail.
                if(errorcode!=0 && listener!=null){
                    listener.onSuccess(null);
                }
                DisplayMessage.displayDetailBill(activity, errorcode);
            }
        });
    }


// 上传图片
    public static void upLoadIconFuncPost(final Activity activity, String operatoruid, String imageformat,int imagesize,  String imagestring) {
        // Uploads an avatar as an encoded image string inside a JSON POST under "uploadavatar",
        // along with its format and size. The success callback is empty, so only the error code
        // drives the message.
        String url = RunParam.getInstance().currentHostAddress();
        IconPostBean iconPostBean = new IconPostBean(operatoruid, imageformat,imagesize,imagestring);
        HttpPostJson httpPostJson = new HttpPostJson("uploadavatar", iconPostBean);
        final String UPLOADICON_TAG = "UPLOADICON_TAG";
        OkHttpHelper.getInstance(activity).buildPostJson(url, httpPostJson, UPLOADICON_TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                int errorcode = JsonResultParseUtils.getInfo(activity, json, Object.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseInfo(Object info) {

                    }
                });
                DisplayMessage.displayUpLoadIcon(activity,errorcode);

            }
        });
    }

    /**
     * Uploads an avatar file directly to the host address with no function name. progressBar is
     * handed to OkHttpHelper for the upload. The reply is parsed against DetailBillBean, and only
     * the error code is used.
     */
    public static void upLoadIconFunc(final Activity activity, File file,ProgressBar progressBar) {
      String url = RunParam.getInstance().currentHostAddress();
        OkHttpHelper.getInstance(activity).buildPostFile(url,file,progressBar,new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                int errorcode = JsonResultParseUtils.getInfo(activity, json, DetailBillBean.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseInfo(Object info) {
                    }
                });
                DisplayMessage.displayUpLoadIcon(activity,errorcode);
            }
        });
    }
    /**
     * Posts the image string as the form field "iconString". The error code from getInfo is
     * discarded, and no message is shown to the user.
     */
    public static void upLoadIconFuncString(final Activity activity, String string) {
        String url = RunParam.getInstance().currentHostAddress();
        HashMap<String, String> param = new HashMap<>();
        param.put("iconString",string);
        OkHttpHelper.getInstance(activity).buildPostString(url, param, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                JsonResultParseUtils.getInfo(activity, json, DetailBillBean.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseInfo(Object info) {
                        super.onResponseInfo(info);
                    }
                });
            }
        });
    }
    /**
     * Downloads an operator's avatar as an IconBean. The listener is called without a null check,
     * so callers must always pass one.
     */
    public static void getIconFunc(final Activity activity, String operatoruid, final ConnectNetResultListener listener) {
        String url = baseGetUrl() +"downloadavatar"+"&operatoruid="+operatoruid;
        final String TAG = "ICON_TAG";
        OkHttpHelper.getInstance(activity).buildGetString(url, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                int errorcode = JsonResultParseUtils.getInfo(activity, json, IconBean.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseInfo(Object info) {
                        listener.onSuccess(info);
                    }
                });
                DisplayMessage.displayGetIcon(activity, errorcode);

            }
        });
    }


    public static void getRechargeCountFun(final ConnectNetResultListener listener) {
    }


    /**
     * Fetches up to recordcount recharge log entries for an operator, starting from queryeddate.
     * The listener receives the list of RechargeRecordData entries.
     */
    public static void getRechargeRecordFun(final Activity activity, String operatoruid, String queryeddate, int recordcount, final ConnectNetResultListener listener) {
        String url = baseGetUrl() +"queryoperatorchargeloginfo"+"&operatoruid="+operatoruid+"&startdate="+queryeddate+"&recordcount="+recordcount;
        final String TAG = "GETRECHARGERECORD_TAG";
        OkHttpHelper.getInstance(activity).buildGetString(url, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                int errorcode = JsonResultParseUtils.getInfo(activity, json, RechargeRecordData.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseListInfo(ArrayList<?> listData) {
                        if (listener != null) {
                            listener.onSuccess(listData);
                        }
                    }
                });
                DisplayMessage.displayRechargeRecord(activity, errorcode);
            }
        });
    }


    /**
     * queryType is used directly as the server function name, so the caller chooses which chart
     * query runs. The same start and end dates are sent for every type, and errors are reported
     * through displayRechargeRecord.
     */
    public static void getChartRecordFun(Activity activity, String queryType, String operatoruid, String queryeddate, String endDate, final ConnectNetResultListener listener) {
        String url = baseGetUrl() + queryType +"&operatoruid="+operatoruid+"&startdate="+queryeddate+"&enddate="+endDate;
        final String TAG = "GETCHARTRECORD_TAG";
        OkHttpHelper.getInstance(activity).buildGetString(url, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                int errorcode = JsonResultParseUtils.getInfo(activity, json, ChartRecordData.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseListInfo(ArrayList<?> listData) {
                        if (listener != null) {
                            listener.onSuccess(listData);
                        }
                    }
                });
                DisplayMessage.displayRechargeRecord(activity, errorcode);
            }
        });
    }

    /**
     * Registers a new customer with a JSON POST under "customerregistration". The listener is used
     * without a null check, so it is required. It gets the new CustomerInfo on success and null on
     * any non-zero error code.
     */
    public static void addAccountRequestFun(final Activity activity, RegisterCustomer registerCustomer, final ConnectNetResultListener listener) {
        String url = RunParam.getInstance().currentHostAddress();
        HttpPostJson httpPostJson = new HttpPostJson("customerregistration", registerCustomer);
        final String TAG = "TAG_REGISTER";
        OkHttpHelper.getInstance(activity).buildPostJson(url, httpPostJson, TAG, new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                int errorcode = JsonResultParseUtils.getInfo(activity, json, CustomerInfo.class, new JsonParseResultListener() {
                    @Override
                    public void onResponseInfo(Object info) {
                        listener.onSuccess(info);
                    }
                });
                if(errorcode!=0){
                    listener.onSuccess(null);
                }
                DisplayMessage.displayRegisterMsg(activity, errorcode);
            }
        });


    }

    /**
     * Returns the current host address followed by "?function=". Callers append a function name
     * and then "&key=value" pairs, so a host H yields "H?function=login&operatoruid=...". The host
     * is read on every call, so a change in RunParam takes effect for the next request.
     */
    public static String baseGetUrl(){
        return RunParam.getInstance().currentHostAddress()+"?function=";
    }
}
