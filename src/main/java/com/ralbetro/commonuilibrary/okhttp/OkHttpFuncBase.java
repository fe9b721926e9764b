/*
 * Wraps the remote payment server's HTTP functions as static calls that an Android screen can fire
 * and forget. Most calls build a GET URL from baseGetUrl() with a function name and query
 * parameters, send it through httpBaseGetFunc, and on the response let JsonResultParseUtils turn
 * the JSON into an entity and return an error code. The parsed entity is handed to the caller's
 * listener, and the error code is passed to a matching DisplayMessageBase method for user
 * feedback. Recharge and avatar upload POST a HttpPostJson body to serverAddress() instead. A
 * shared Map carries the logged-in operator under "cachekeyoperatorinfo" and the last balance
 * under "cachekeybalancedata".
 */
package com.ralbetro.commonuilibrary.okhttp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralbetro.commonlibrary.DataFormatProcessor;
import com.ralbetro.commonlibrary.UIFunc;
import com.ralbetro.commonuilibrary.OkHttpHelper;
import com.ralbetro.commonuilibrary.OkHttpHelper2;
import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.constants.RemotePayProtocol;
import com.ralbetro.commonuilibrary.entitys.BalanceData;
import com.ralbetro.commonuilibrary.entitys.CustomerInfo;
import com.ralbetro.commonuilibrary.entitys.DateBillBean;
import com.ralbetro.commonuilibrary.entitys.DetailBillBean;
import com.ralbetro.commonuilibrary.entitys.FeeData;
import com.ralbetro.commonuilibrary.entitys.ImageBean;
import com.ralbetro.commonuilibrary.entitys.MonthBill;
import com.ralbetro.commonuilibrary.entitys.OperatorInformation;
import com.ralbetro.commonuilibrary.entitys.RechargeData;
import com.ralbetro.commonuilibrary.entitys.RechargeTokenInfo;
import com.ralbetro.commonuilibrary.entitys.base.HttpPostJson;
import com.ralbetro.commonuilibrary.interfaces.ConnectNetResultListener;
import com.ralbetro.commonuilibrary.interfaces.ExecuteDoUIListener;
import com.ralbetro.commonuilibrary.interfaces.JsonParseResultListener;
import com.ralbetro.commonuilibrary.interfaces.OnNetConnectListener;
import com.ralbetro.commonuilibrary.utils.TimeTransformUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OkHttpFuncBase {

    /**
     * Appends the login function name and both credentials to baseGetUrl(). The password must
     * already be encrypted and trimmed by the caller, because nothing here encodes or escapes it.
     */
    protected static String loginUrl(String uid, String encrypwdstr) {
        return baseGetUrl() + "login&operatoruid=" + uid + "&operatorpwd=" + encrypwdstr;
    }

    /**
     * 登陆
     *
     * @param activity
     * @param uid
     * @param pwd
     * @param listener
     */
    public static void LoginFunc(final Activity activity, String uid, String pwd, final ConnectNetResultListener<OperatorInformation> listener) {

        // An empty result from encrypt stops the login before any request is made, and the
        // listener is never called on this path.
        String encryPwd = RemotePayProtocol.encrypt(pwd);
        if (encryPwd.isEmpty()) {
            UIFunc.showMessage(activity, R.string.PWDError);
        } else {

            // Trimmed so that leading or trailing whitespace from the encrypted text does not end
            // up inside the query string.
            final String encrypwdstr = encryPwd.trim();

            String loginUrl = loginUrl(uid, encrypwdstr);

            httpBaseGetFunc(activity, loginUrl, "login_tag", new OnJsonResultListener() {
                @Override
                public void onResponse(String json) {

                    // The listener only hears about a parsed OperatorInformation. On any other
                    // outcome the caller gets no callback at all, and the only feedback is the
                    // message shown below.
                    int errorCode = JsonResultParseUtils.getInfo(activity, json, OperatorInformation.class,
                            new JsonParseResultListener() {
                                @Override
                                public void onResponseInfo(Object object) {

                                    if (null != listener) {
                                        listener.onSuccess((OperatorInformation) object);
                                    }
                                }
                            });

                    // Runs on every response, success included, so displayLoginMessage decides by
                    // itself what to show for each error code.
                    DisplayMessageBase.displayLoginMessage(activity, errorCode);
                }
            });
        }

    }

    /**
     * 登陆，失败时回调 null
     *
     * @param activity
     * @param uid
     * @param pwd
     * @param listener
     */
    public static void LoginCheckFunc(final Activity activity, String uid, String pwd, final ConnectNetResultListener<OperatorInformation> listener) {

        // Same flow as LoginFunc, except that every failure path also reports null to the
        // listener, so the caller always gets an answer.
        String encryPwd = RemotePayProtocol.encrypt(pwd);
        if (encryPwd.isEmpty()) {
            UIFunc.showMessage(activity, R.string.PWDError);
            if (null != listener) {
                listener.onSuccess(null);
            }
        } else {

            final String encrypwdstr = encryPwd.trim();

            String loginUrl = loginUrl(uid, encrypwdstr);

            // Goes through OkHttpHelper2 instead of OkHttpHelper. It shares the "login_tag" tag
            // with LoginFunc, so cancelTag("login_tag") targets both.
            httpBaseGetCheckFunc(activity, loginUrl, "login_tag", new OnJsonResultListener() {
                @Override
                public void onResponse(String json) {

                    int errorCode = JsonResultParseUtils.getInfo(activity, json, OperatorInformation.class,
                            new JsonParseResultListener() {
                                @Override
                                public void onResponseInfo(Object object) {

                                    if (null != listener) {
                                        listener.onSuccess((OperatorInformation) object);
                                    }
                                }
                            });

                    // A non-zero code is treated as failure and reported as null. A caller should
                    // therefore treat a null OperatorInformation as "login did not succeed".
                    if (null != listener && errorCode != 0) {
                        listener.onSuccess(null);
                    }

                    DisplayMessageBase.displayLoginMessage(activity, errorCode);
                }
            });
        }

    }

    /**
     * 查询全部历史账单
     *
     * @param context
     * @param uid
     * @param startdate
     * @param enddate
     */
    public static void QueryDateBill(final Context context, String uid, String startdate,
                                     String enddate, final ConnectNetResultListener<ArrayList<DateBillBean>> listener) {

        // Both dates go into the query string unchanged. Their format is whatever the server
        // expects; no conversion happens here.
        String dateBillUrl = baseGetUrl() + "queryrecordoverviewinfo&operatoruid=" + uid
                + "&startdate=" + startdate + "&enddate=" + enddate;

        httpBaseGetFunc(context, dateBillUrl, "BILL_TAG", new OnJsonResultListener() {
            @Override
            public void onResponse(String json) {

                int errorCode = JsonResultParseUtils.getInfo(context, json, DateBillBean.class,
                        new JsonParseResultListener() {
                            @Override
                            public void onResponseListInfo(ArrayList<?> resultlist) {
                                if (listener != null) {
                                    // Unchecked cast. It relies on getInfo building the list from
                                    // DateBillBean.class, the class passed just above.
                                    listener.onSuccess((ArrayList<DateBillBean>) resultlist);
                                }
                            }
                        });
                DisplayMessageBase.displayDateQueryBill(context, errorCode);
            }
        });
    }

    /**
     * 选中月份的账单详情
     *
     * @param activity
     * @param operatoruid
     * @param datetime
     * @param startindex
     * @param recordcount 一次性要获取的条数
     * @param listener
     */
    public static void MonthDetailFunc(final Activity activity, String operatoruid, String datetime,
                                       int startindex, int recordcount,
                                       final ConnectNetResultListener<List<MonthBill>> listener) {

        // Paged request. With startindex=20 and recordcount=10 the URL ends in
        // "&startindex=20&recordcount=10", and the server is asked for that slice of the month
        // given by datetime.
        String monthDetailUrl = baseGetUrl() + "queryrecordbriefinfo&operatoruid=" + operatoruid
                + "&datetime=" + datetime + "&startindex=" + startindex + "&recordcount=" + recordcount;

        httpBaseGetFunc(activity, monthDetailUrl, "MONTH_DETAIL_BILL_TAG",
                new OnJsonResultListener() {
                    @Override
                    public void onResponse(String json) {

                        int errorCode = JsonResultParseUtils.getInfo(activity, json, MonthBill.class,
                                new JsonParseResultListener() {
                                    @Override
                                    public void onResponseListInfo(ArrayList<?> resultlist) {
                                        if (listener != null) {
                                            listener.onSuccess((ArrayList<MonthBill>) resultlist);
                                        }
                                    }
                                });
                        DisplayMessageBase.displayMonthBill(activity, errorCode);
                    }
                });
    }

    /**
     * 账单详情
     *
     * @param activity
     * @param listener
     */
    public static void DetailBillFunc(final Activity activity, Long tradeid,
                                      final ConnectNetResultListener<DetailBillBean> listener) {

        // containsststoken is fixed at 0. Because tradeid is a boxed Long, string concatenation
        // writes "null" into the URL if it is null.
        String detailBillUrl = baseGetUrl() + "queryrecorddetails&containsststoken=0&tradeid=" + tradeid;

        httpBaseGetFunc(activity, detailBillUrl, "DETAIL_BILL_TAG", new OnJsonResultListener() {
            @Override
            public void onResponse(String json) {

                int errorCode = JsonResultParseUtils.getInfo(activity, json, DetailBillBean.class,
                        new JsonParseResultListener() {
                            @Override
                            public void onResponseInfo(Object object) {
                                if (listener != null) {
                                    listener.onSuccess((DetailBillBean) object);
                                }
                            }
                        });
                DisplayMessageBase.displayDetailBill(activity, errorCode);
            }
        });
    }

    /**
     * 用户查询账户余额
     *
     * @param activity
     * @param map
     * @param tag
     */
    public static void BalanceFunc(final Activity activity, final Map<String, Object> map, String tag) {

        // The operator uid comes from the shared map. If no operator is cached, getOperatorUid
        // returns "", and the request goes out with an empty operatoruid.
        String balanceUrl = baseGetUrl() + "getoperatorbalance&operatoruid="
                + getOperatorUid(map);

        httpBaseGetFunc(activity, balanceUrl, tag, new OnJsonResultListener() {

            @Override
            public void onResponse(String json) {

                int errorCode = JsonResultParseUtils.getInfo(activity, json, BalanceData.class,
                        new JsonParseResultListener() {

                            @Override
                            public void onResponseInfo(Object object) {

                                // The result is not sent to a listener. It is cached in the shared
                                // map under "cachekeybalancedata", where other code can read it,
                                // and the same map is then handed to displayBalance.
                                map.put("cachekeybalancedata", object);
                            }
                        });
                DisplayMessageBase.displayBalance(activity, map, errorCode);
            }
        });
    }

    /**
     * Fetches a payment client token. The caller supplies the tag so that it can cancel this
     * request with cancelTag later.
     */
    public static void GetClientToken(final Context context, String tag,
                                      final ConnectNetResultListener<RechargeTokenInfo> listener) {

        String tokenUrl = baseGetUrl() + "getpaypaltoken";

        httpBaseGetFunc(context, tokenUrl, tag, new OnJsonResultListener() {

            @Override
            public void onResponse(String json) {
                int errorCode = JsonResultParseUtils.getInfo(context, json, RechargeTokenInfo.class,
                        new JsonParseResultListener() {

                            @Override
                            public void onResponseInfo(Object object) {

                                if (listener != null) {
                                    listener.onSuccess((RechargeTokenInfo) object);
                                }
                            }
                        });

                DisplayMessageBase.displayTokenMessage(context, errorCode);
            }
        });
    }

    /**
     * 充值
     *
     * @param activity
     * @param map
     * @param rechargeamount 充值金额字符串
     * @param paymentmethod
     * @param nonce
     * @param listener
     */
    public static void RechargeFunc(final Activity activity, final Map<String, Object> map,
                                    String rechargeamount, int paymentmethod, String nonce,
                                    final ConnectNetResultListener<BalanceData> listener) {

        // Only the amount string is encrypted. The uid, payment method and nonce go into
        // RechargeData unchanged.
        String encryptedAmount = RemotePayProtocol.encrypt(rechargeamount);

        RechargeData recharge = new RechargeData(getOperatorUid(map), encryptedAmount, paymentmethod, nonce);

        // The function name travels inside the JSON body rather than in the query string. That is
        // why the POST goes to serverAddress() and not to baseGetUrl().
        HttpPostJson httpPostJson = new HttpPostJson("operatorrecharge", recharge);

        OkHttpHelper.getInstance(activity).buildPostJson(serverAddress(), httpPostJson, "RECHARGE_TAG", new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {

                int errorCode = JsonResultParseUtils.getInfo(activity, json, BalanceData.class,
                        new JsonParseResultListener() {

                            @Override
                            public void onResponseInfo(Object object) {

                                // The listener is called before the map cache is updated. A
                                // listener that reads "cachekeybalancedata" synchronously will
                                // still see the previous balance.
                                if (null != listener) {
                                    listener.onSuccess((BalanceData) object);
                                }

                                map.put("cachekeybalancedata", object);
                            }
                        });
                DisplayMessageBase.displayRechargeMessage(activity, errorCode);
            }
        });
    }

    /**
     * Password change keyed by operatoruid, with no version parameter. The outcome is only shown
     * to the user through displayChangePwd, which also gets openActivity, the screen class passed
     * in by the caller.
     */
    public static void ChangePasswordFunc(final Activity activity, final Map<String, Object> map,
                                          final Class<?> openActivity, String oldpwd, String newpwd) {

        String oldpass = (RemotePayProtocol.encrypt(oldpwd)).trim();
        String newpass = (RemotePayProtocol.encrypt(newpwd)).trim();

        String changePwdUrl = baseGetUrl() + "editloginpwd&operatoruid=" + getOperatorUid(map)
                + "&oldpwd=" + oldpass + "&newpwd=" + newpass;

        httpBaseGetFunc(activity, changePwdUrl, "CHANGE_PASSWORD_TAG", new OnJsonResultListener() {

            @Override
            public void onResponse(String json) {

                // Object.class with an empty listener: only the error code matters here. Any
                // payload in the response is ignored.
                int errorCode = JsonResultParseUtils.getInfo(activity, json, Object.class,
                        new JsonParseResultListener() {
                        });
                DisplayMessageBase.displayChangePwd(activity, openActivity, errorCode);
            }
        });
    }

    /**
     * 修改用户密码
     *
     * @param activity
     * @param map
     * @param openActivity
     * @param oldpwd       用户旧密码
     * @param newpwd       新的密码
     */
    public static void ChangePasswordFunc(final Activity activity, final Map<String, Object> map, int version,
                                          final Class<?> openActivity, String oldpwd, String newpwd) {

        String oldpass = (RemotePayProtocol.encrypt(oldpwd)).trim();
        String newpass = (RemotePayProtocol.encrypt(newpwd)).trim();

        // This overload sends the uid as accountname and adds the version number. It is a
        // different server parameter set from the overload above, even though both call
        // editloginpwd.
        String changePwdUrl = baseGetUrl() + "editloginpwd&accountname=" + getOperatorUid(map)
                + "&version=" + version + "&oldpwd=" + oldpass + "&newpwd=" + newpass;

        httpBaseGetFunc(activity, changePwdUrl, "CHANGE_PASSWORD_TAG", new OnJsonResultListener() {

            @Override
            public void onResponse(String json) {

                int errorCode = JsonResultParseUtils.getInfo(activity, json, Object.class,
                        new JsonParseResultListener() {
                        });
                DisplayMessageBase.displayChangePwd(activity, openActivity, errorCode);
            }
        });
    }

    /**
     * 仅用于升级密码并登陆
     *
     * @param activity
     * @param oldPassword
     * @param newPassword
     * @param listener
     */
    public static void ChangePasswordFunc(final Activity activity, Object object, int version,
                                          String oldPassword, String newPassword,
                                          final ConnectNetResultListener<Integer> listener) {

        final String oldpass = (RemotePayProtocol.encrypt(oldPassword)).trim();
        final String newpass = (RemotePayProtocol.encrypt(newPassword)).trim();

        // The account name is resolved from whichever entity type the caller passes; see
        // getAccountName.
        String accountName = getAccountName(activity, object);

        // If no account name could be resolved, no request is sent and the listener is never
        // called. The caller must not wait for a callback in that case.
        if (!accountName.isEmpty()) {
            String postUrl = baseGetUrl() + "editloginpwd&accountname=" + accountName +
                    "&version=" + version + "&oldpwd=" + oldpass + "&newpwd=" + newpass;

            httpBaseGetFunc(activity, postUrl, "CHANGE_PASSWORD_TAG", new OnJsonResultListener() {

                @Override
                public void onResponse(String json) {

                    int errorCode = JsonResultParseUtils.getInfo(activity, json, Object.class,
                            new JsonParseResultListener() {
                            });
                    // The raw error code is passed back with no message display, so the caller
                    // decides how to react. Going by the other methods, 0 means success.
                    if (null != listener) {
                        listener.onSuccess(errorCode);
                    }
                }
            });
        }
    }

    /**
     * Returns the operator uid for an OperatorInformation and the customer number for a
     * CustomerInfo. A null object shows GetAccountNameFail and returns "". Any other type returns
     * "" without a message.
     */
    private static String getAccountName(Activity activity, Object object) {

        String accountname = "";

        if (object == null) {
            UIFunc.showMessage(activity, R.string.GetAccountNameFail);
            accountname = "";
        } else if (object instanceof OperatorInformation) {
            accountname = ((OperatorInformation) object).getOperatoruid();
        } else if (object instanceof CustomerInfo) {
            accountname = ((CustomerInfo) object).getCustomerNumber();
        }
        return accountname;
    }


    /**
     * 用户输入充电额时实时的计算当前费用
     *
     * @param activity
     * @param listener
     */
    public static void CalculateFee(final Activity activity, String customernumber, double inputval,
                                    final ConnectNetResultListener<FeeData> listener) {

        // Double.toString determines the payment text. For example, 12.5 is sent as "12.5", and
        // 100 is sent as "100.0", not "100".
        String calculateFeeUrl = baseGetUrl() + "calculatefee&customernumber="
                + customernumber + "&payment=" + Double.toString(inputval);

        httpBaseGetFunc(activity, calculateFeeUrl, "TAG_CALCULATE_FEE", new OnJsonResultListener() {


            @Override
            public void onResponse(String json) {

                int errorCode = JsonResultParseUtils.getInfo(activity, json, FeeData.class,
                        new JsonParseResultListener() {

                            @Override
                            public void onResponseInfo(Object object) {

                                // The listener is used here without a null check, so callers of
                                // CalculateFee must always pass one.
                                listener.onSuccess((FeeData) object);
                            }
                        });
                // A non-zero code also delivers null after any success callback. A UI that shows
                // the fee as you type can then clear the previous value.
                if (errorCode != 0) {
                    listener.onSuccess(null);
                }
                DisplayMessageBase.displayCalculateFee(activity, errorCode);
            }
        });
    }

    /**
     * Builds the text "version;amount;hex" and encrypts it. For example, version 3 and amount 50.0
     * give "3;50.0;" followed by the hex of a random byte. Two calls with the same arguments
     * therefore encrypt different text.
     */
    public static String buildTradeParam(double rechargeamount, int currentversion) {
        // Math.random() is in [0, 1), so the product is in [0, 256), and the int cast truncates it
        // to 0..255. The later byte cast turns 128..255 into negative byte values.
        int random = (int) (Math.random() * 256.0);

        String paramString = currentversion + ";" + Double.toString(rechargeamount) + ";" +
                DataFormatProcessor.byteToHexString((byte) random);

        return RemotePayProtocol.encrypt(paramString);
    }


    /**
     * 预览图像长度
     *
     * @param context
     * @param map
     * @param uid
     * @param lastupdateavatartime
     * @param listener
     */
    public static void PreviewIconLength(final Context context, final Map<String, Object> map,
                                         String uid, String lastupdateavatartime,
                                         final ConnectNetResultListener<ImageBean> listener) {

        // A null or empty uid falls back to the logged-in operator from the map. An explicit uid
        // lets a caller fetch another operator's avatar.
        if (uid == null || uid.isEmpty()) {
            uid = getOperatorUid(map);
        }

        // Asks the server for avatar information given the caller's last update time. The returned
        // ImageBean is used by callers before fetching the data itself with DownloadOperatorIcon.
        String downloadUrl = baseGetUrl() + "downloadavatarindex&operatoruid=" + uid
                + "&lastupdateavatartime=" + lastupdateavatartime;

        Log.e("downloadUrl", downloadUrl);

        httpBaseGetFunc(context, downloadUrl, "DOWANLOAD_AVADER_TAG", new OnJsonResultListener() {

            @Override
            public void onResponse(String json) {

                int errorCode = JsonResultParseUtils.getInfo(context, json, ImageBean.class,
                        new JsonParseResultListener() {
                            @Override
                            public void onResponseInfo(Object object) {
                                if (listener != null) {
                                    listener.onSuccess((ImageBean) object);
                                }
                            }
                        });

                // Failure is reported as null to the listener, so callers must null-check the
                // ImageBean they receive.
                if (0 != errorCode && listener != null) {
                    listener.onSuccess(null);
                }

                DisplayMessageBase.displayDownloadAvatarLength(context, errorCode);
            }
        });
    }


    /**
     * 下载操作员头像
     *
     * @param context
     * @param map
     * @param uid
     * @param startindex
     * @param length
     * @param listener
     */
    public static void DownloadOperatorIcon(final Context context, final Map<String, Object> map,
                                            String uid, int startindex, int length,
                                            final ConnectNetResultListener<ImageBean> listener) {

        // Same uid fallback as in PreviewIconLength.
        if (uid == null || uid.isEmpty()) {
            uid = getOperatorUid(map);
        }

        // Fetches one chunk of avatar data. startindex and length choose the slice, so a large
        // image can be read with repeated calls that move startindex forward by length.
        String downloadUrl = baseGetUrl() + "downloadavatardata&operatoruid=" + uid
                + "&startindex=" + startindex + "&length=" + length;

        Log.e("downloadUrl", downloadUrl);

        httpBaseGetFunc(context, downloadUrl, "DOWANLOAD_AVADER_TAG", new OnJsonResultListener() {

            @Override
            public void onResponse(String json) {

                int errorCode = JsonResultParseUtils.getInfo(context, json, ImageBean.class,
                        new JsonParseResultListener() {
                            @Override
                            public void onResponseInfo(Object object) {
                                if (listener != null) {
                                    listener.onSuccess((ImageBean) object);
                                }
                            }
                        });

                // Same failure contract as the preview call: a non-zero code gives the listener
                // null.
                if (0 != errorCode && listener != null) {
                    listener.onSuccess(null);
                }

                DisplayMessageBase.displayDownloadAvatar(context, errorCode);
            }
        });
    }

    /**
     * 上传头像
     *
     * @param context
     * @param map
     * @param filelength
     * @param filebuffer
     * @param lastupdateavatartime
     * @param listener
     */
    public static void UploadOperatorIcon(final Context context, final Map<String, Object> map, int filelength,
                                          String filebuffer, long lastupdateavatartime, final ConnectNetResultListener<Integer> listener) {

        // The file type is always "jpg". The millisecond timestamp is formatted by
        // TimeTransformUtil.getYYYYMMhms before it is sent.
        ImageBean imageBean = new ImageBean(getOperatorUid(map), "jpg", filelength, filebuffer,
                TimeTransformUtil.getYYYYMMhms(lastupdateavatartime));

        // Like recharge, the function name goes in the JSON body and the request is POSTed to
        // serverAddress().
        HttpPostJson httpPostJson = new HttpPostJson("uploadavatar", imageBean);

        OkHttpHelper.getInstance(context).buildPostJson(serverAddress(), httpPostJson, "UPLOAD_AVADER_TAG", new ExecuteDoUIListener() {
            @Override
            public void onResponse(String json) {
                int errorCode = JsonResultParseUtils.getInfo(context, json, Object.class,
                        new JsonParseResultListener() {
                        });
                // The listener gets only the error code, so success or failure is up to the
                // caller. No message is shown here.
                if (listener != null) {
                    listener.onSuccess(errorCode);
                }
            }
        });
    }

    /**
     * Shared GET path for most calls above. It forwards the raw response body to the listener and
     * never parses it. The tag is what cancelTag later matches on.
     */
    protected static void httpBaseGetFunc(Context context, String url, String tag,
                                          final OnJsonResultListener listener) {

        OkHttpHelper.getInstance(context).buildGetString(url, tag, new ExecuteDoUIListener() {

            @Override
            public void onResponse(String json) {
                if (null != listener) {
                    listener.onResponse(json);
                }
            }
        });
    }

    /**
     * Variant on OkHttpHelper2 used by LoginCheckFunc.
     */
    protected static void httpBaseGetCheckFunc(Context context, String url, String tag,
                                               final OnJsonResultListener listener) {
        OkHttpHelper2 okHttpHelper2=OkHttpHelper2.getInstance(context);
        // Resets the retry counter of the instance returned by getInstance before this request.
        // Otherwise a count left over from an earlier request on that instance would carry into
        // this one.
        okHttpHelper2.resetRetryCount();

        okHttpHelper2.buildGetCheckString(url, tag, new OnNetConnectListener() {

            @Override
            public void onResponse(String json) {
                if (null != listener) {
                    listener.onResponse(json);
                }
            }
        });
    }

    /**
     * POST counterpart of httpBaseGetCheckFunc. It also resets the retry count first and passes
     * object to buildPostCheckJsonString along with the URL and tag.
     */
    protected static void httpBasePostCheckFun(Context context, String url, Object object, String tag,
                                               final OnJsonResultListener listener){
        OkHttpHelper2 okHttpHelper2=OkHttpHelper2.getInstance(context);
        okHttpHelper2.resetRetryCount();
        okHttpHelper2.buildPostCheckJsonString(url,object,tag, new OnNetConnectListener() {
            @Override
            public void onResponse(String json) {
                if(null!=listener){
                    listener.onResponse(json);
                }
            }
        });
    }


    /**
     * Single-method callback that receives the unparsed response body. It is how each public
     * method above plugs its own parsing into the shared GET helpers.
     */
    public interface OnJsonResultListener {
        public void onResponse(String json);
    }

    /**
     * 获取当前的的服务器地址
     *
     * @return
     */
    protected static String baseGetUrl() {

        // Every GET function is selected through the "function" query parameter. With a stored
        // address A, a login becomes A followed by "?function=login&operatoruid=...".
        return serverAddress() + "?function=";
    }

    public static String serverAddress() {

        // Read from preferences on every call, so a changed host address applies to the next
        // request without a restart. Nothing is cached here.
        String address = RemotePayProtocol.mSaveImportSP.getString("current_host_address", "");

        // An empty or missing preference falls back to the built-in default address.
        if (TextUtils.isEmpty(address)) {
            address = "http://remotepay.example:18082/";
        }

        return address;
    }

    /**
     * 当退出页面时取消网络请求
     *
     * @param tag
     */
    public static void cancelTag(String tag) {

        // Cancels requests through OkHttpUtils by tag. Pass the same tag string the request was
        // started with, for example "BILL_TAG" for QueryDateBill.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * 返回当前登录的操作员对象
     *
     * @param map
     * @return OperatorInformation
     */
    public static OperatorInformation currentOperator(Map<String, Object> map) {

        // Returns null when nothing is cached under "cachekeyoperatorinfo". A value of any other
        // type makes the cast throw ClassCastException.
        Object obj = map.get("cachekeyoperatorinfo");
        OperatorInformation info = null;
        if (obj == null) {
            info = null;
        } else {
            info = (OperatorInformation) obj;
        }
        return info;
    }

    /**
     * 获取当前操作员的UID
     *
     * @return
     */
    public static String getOperatorUid(Map<String, Object> map) {

        OperatorInformation info = currentOperator(map);
        // The empty-string fallback means callers never get null. Requests built from it simply
        // carry an empty uid.
        return info != null ? info.getOperatoruid() : "";
    }
}
