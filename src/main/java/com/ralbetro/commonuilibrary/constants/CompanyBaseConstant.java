/*
 * Holds the library's shared compile-time constants: the lower-case keys and function names used
 * in requests, login and token result codes, named small integers, mail-sending settings, and key
 * names for SharedPreferences, Intent extras, Bundles and cache entries. Nothing here has
 * behaviour or state. RemotePayProtocol.Init reads CONSTANT_SHARED_PREFERENCES_NAME as the name of
 * its private preferences file, and several values here repeat values in RemotePayProtocol. Every
 * field is a static final primitive or String, so Java inlines the values into the classes that
 * use them. Changing a value therefore takes effect only when those classes are recompiled.
 */
package com.ralbetro.commonuilibrary.constants;

public class CompanyBaseConstant {

    /**
     * Holds the same text as CONST_TRANS_STRING_VERSION, so either constant yields the same key.
     */
    public static final String Const_TransString_VERSION = "version";
    //公司地址
    public static final String COMPANY_WEB_ADDRESS = "http://www.company.example/";
    //公司Email地址
    public static final String EMAIL_ACCOUNT = "service@company.example";
    // 发送邮件服务器
    public static final String EMAIL_HOST = "smtp.exmail.qq.com";
    // 发送邮件服务器端口号
    public static final int EMAIL_PORT = 465;
    // 发送者邮件名称
    public static final String EMAIL_NAME = "Example Identifying Code";
    // 发送者邮件密码
    public static final String EMAIL_PWD = "YOUR_EMAIL_PASSWORD";
    // 邮件标题
    public static final String EMAIL_SUBJECT = "Identifying Code";
    // 内容
    public static final String EMAIL_MSG = "\u3010EXAMPLE\u3011 Identifying Code:";
    /**
     * Starts with a comma, so it reads as a continuation of whatever text is placed before it when
     * the two are joined.
     */
    public static final String EMAIL_MSGS = ",Dear Example user,  you are doing the passport retrieving ( please don't reveal verification code for protecting account security)";
    // 超时
    public static final int EMAIL_TIMEOUT = 6000;
    // 邮件内容编码
    public static final String EMAIL_CHAR = "UTF-8";

    /**
     * Login result codes 0 to 3; RemotePayProtocol repeats these values and adds 4 for a
     * connection error, so the two sets must keep matching numbers.
     */
    public static final int Const_LoginRet_OK = 0;
    public static final int Const_LoginRet_UIDNotExist = 1;
    public static final int Const_LoginRet_PWDError = 2;
    public static final int Const_LoginRet_OperatorLocked = 3;

    /**
     * MIN and MAX bound an inclusive range from 1 to 999999, which is at most six decimal digits.
     */
    public static final int MAX = 999999;
    public static final int MIN = 1;
    /**
     * Named integer literals; each name spells its own value, so changing one would make its name
     * misleading everywhere it is inlined.
     */
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    public static final int TEN = 10;
    public static final int ELEVEN = 11;
    public static final int TWELVE = 12;
    public static final int THIRTEEN = 13;
    public static final int FOURTEEN = 14;
    public static final int TWENTY = 20;
    public static final int THIRTY = 30;
    public static final int THIRTY_ONE = 31;
    public static final int TWENTY_ONE = 21;
    public static final int TWENTY_TWO = 22;
    public static final int TWENTY_THREE = 23;

    public static final int NOT_COMPRESS = 0;

    /*上传参数数值*/
    public static final int PARAM_VALUE_COMMERCIAL_VERSION = 0;
    /**
     * Upload parameter values: 0 for the commercial variant and 1 for the home variant.
     */
    public static final int PARAM_VALUE_HOME_VERSION = 1;


    /**
     * Key and function strings; code that matches them sees only the string values, so a constant
     * can be renamed freely but its text cannot change on one side alone.
     */
    public static final String CONST_TRANS_STRING_LOGIN = "login";
    public static final String CONST_TRANS_STRING_VERSION = "version";
    public static final String CONST_TRANS_STRING_GET_PAY_PAL_TOKEN = "getpaypaltoken";
    public static final String CONST_TRANS_STRING_GET_OPERATOR_BALANCE = "getoperatorbalance";
    /**
     * Same text as TRANSSTRING_OPERATORUID and RemotePayProtocol.Const_TransString_OperatorUID.
     */
    public static final String CONST_TRANS_STRING_OPERATOR_UID = "operatoruid";
    public static final String CONST_TRANS_STRING_OPERATOR_PWD = "operatorpwd";
    public static final String CONST_TRANS_STRING_DOWNLOAD_AVATAR = "downloadavatardata";
    public static final String CONST_TRANS_STRING_DOWNLOAD_AVATAR_INDEX = "downloadavatarindex";
    public static final String CONST_TRANS_STRING_DOWNLOAD_LENGTH = "length";
    public static final String CONST_TRANS_STRING_UPLOAD_AVATAR = "uploadavatar";
    public static final String CONST_TRANS_STRING_ACCOUNT_NAME = "accountname";
    public static final String CONST_TRANS_STRING_LAST_UPDATE_TIME = "lastupdateavatartime";
    public static final String CONST_TRANS_STRING_OLDPWD = "oldpwd";
    public static final String CONST_TRANS_STRING_NEWPWD = "newpwd";
    /**
     * Same text as RemotePayProtocol.Const_RechargeType.
     */
    public static final String CONST_RECHARGE_TYPE = "operatorrecharge";
    public static final String CONST_TRANS_STRING_CHANGE_PASSWORD = "editloginpwd";
    public static final String CONST_TRANS_STRING_START_DATE = "startdate";
    public static final String CONST_TRANS_STRING_END_DATE = "enddate";
    /**
     * Same text as TRANSSTRING_STARTINDEX further down.
     */
    public static final String CONST_TRANS_STRING_START_INDEX = "startindex";
    public static final String CONST_TRANS_STRING_TOTAL_LENGTH = "totallength";
    /**
     * Same value as RemotePayProtocol.Const_GetTokenRet_OK.
     */
    public static final int Const_GetTokenRet_OK = 0;
    /**
     * Ends with a slash, so a relative path can be appended directly, without a leading slash.
     */
    public static final String DEFAULT_SERVER_ADDRESS = "http://server.company.example:18082/";
    /**
     * This and KEY_IS_FIXED_ROUTE are key names for stored values, not values themselves.
     */
    public static final String CURRENT_HOST_ADDRESS = "current_host_address";
    public static final String KEY_IS_FIXED_ROUTE = "KEY_IS_FIXED_ROUTE";

    /**
     * A second group of request keys, used for record queries.
     */
    public static final String TRANSSTRING_QUERYRECORDOVERVIEWINFO = "queryrecordoverviewinfo";
    public static final String TRANSSTRING_OPERATORUID = "operatoruid";
    public static final String TRANSSTRING_DATE = "datetime";
    public static final String TRANSSTRING_STARTINDEX = "startindex";
    public static final String TRANSSTRING_RECORDCOUNT = "recordcount";
    public static final String TRANSSTRING_QUERYRECORDDETAILS = "queryrecorddetails";
    public static final String TRANSSTRING_FUNCTION = "function";
    public static final String TRANSSTRING_QUERYRECORDBRIEFINFO = "queryrecordbriefinfo";
    public static final String TRANSSTRING_TRADEID = "tradeid";
    public static final String TRANSSTRING_CONTAINSSTSTOKEN = "containsststoken";

    /**
     * Key names under which login, avatar and upload state are stored.
     */
    public static final String LOGIN_ACCOUNT_PASSWORD = "login_ap";
    public static final String LOGIN_REMEMBER_STATUS = "REMEMBER_STATUS";
    public static final String SAVE_HEAD_PATH = "save_head_path";
    public static final String LOGIN_OPERATOR_INFO = "LOGIN_OPERATOR_INFO";
    public static final String SAVE_LAST_UPLOAD_TIME = "SAVE_LAST_UPLOAD_TIME";


    /**
     * Tag strings that identify requests or screens; they are compared by their exact text.
     */
    public static final String CHANGE_PASSWORD_TAG = "CHANGE_PASSWORD_TAG";
    public static final String RECHARGE_TAG = "RECHARGE_TAG";
    public static final String TAG_CALCULATE_FEE = "TAG_CALCULATE_FEE";
    public static final String DOWNLOAD_AVATAR_TAG = "DOWANLOAD_AVADER_TAG";
    public static final String UPLOAD_AVATAR_TAG = "UPLOAD_AVADER_TAG";
    //SP
    public static final String CONSTANT_SHARED_PREFERENCES_NAME = "SharedPreferences_NAME";
    //intent
    public static final String CONSTANT_LOGIN_TAG = "login_tag";
    public static final String OPEN_LOGIN_ACTIVITY = "OPEN_LOGIN_ACTIVITY";
    public static final String GET_CLIENT_TOKEN_TAG = "GET_CLIENT_TOKEN_TAG";
    //Bundle
    public static final String BALANCE_TAG = "BALANCE_TAG";
    public static final String BILL_TAG = "BILL_TAG";
    public static final String DETAIL_BILL_TAG = "DETAIL_BILL_TAG";
    public static final String MONTH_DETAIL_BILL_TAG = "MONTH_DETAIL_BILL_TAG";
    /**
     * The only dotted, action-style string among these tags.
     */
    public static final String ACTION_REFRESH_BALANCE = "com.sts.balance";

    public static final String COMPANY_FACE_BOOK_ADDRESS = "https://www.facebook.com/examplecompany";
    public static final String COMPANY_LINK_ADDRESS = "https://www.linkedin.com/company/examplecompany";
    public static final String COMPANY_TELEPHONE_NUMBER = "+1-555-0100";
    /**
     * Cache keys for balance and operator data.
     */
    public static final String CACHE_KEY_BALANCE_DATA = "cachekeybalancedata";
    public static final String CACHE_KEY_OPERATOR_INFO = "cachekeyoperatorinfo";


}
