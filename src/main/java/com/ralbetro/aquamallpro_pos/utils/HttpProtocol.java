/*
 * Holds the parameter names and numeric codes for key=value HTTP exchanges, and turns a reply body
 * of the form key=value&key=value into a map. The public string constants name request and reply
 * fields such as account, operator, station and date range. The int constants give result codes, a
 * post size limit and timeouts. ParseHttpStringData keeps no state. It returns null for null,
 * empty or separator-only input, and otherwise returns a map that may be empty.
 */
package com.ralbetro.aquamallpro_pos.utils;

import java.util.HashMap;

public class HttpProtocol {

    // 获取服务器返回的登陆数据	
    public final static String Const_TransString_LoginReturn = "loginret"; 

    public final static String Const_TransString_ACCOUNTNAME = "accountname";
    public final static String Const_TransString_Login = "login";
    public final static String Const_TransString_Oldpwd = "oldpwd";
    public final static String Const_TransString_Newpwd = "newpwd";

    public final static String Const_TransString_Function = "function";
    public final static String Const_TransString_CustomerCode = "customercode";
    public final static String Const_TransString_AreaCode = "areacode";
    public final static String Const_TransString_StationCode = "stationcode";
    public final static String Const_TransString_OperatorUID = "operatoruid";
    public final static String Const_TransString_OperatorID = "operatorid";
    public final static String Const_TransString_OperatorPWD = "operatorpwd";
    public final static String Const_TransString_StartDate = "startdate";
    public final static String Const_TransString_EndDate = "enddate";

    public final static String Const_TransString_ChangePassword = "editloginpwd";

    public final static String Const_TransString_StationName = "stationname";
    public final static String Const_TransString_AreaName = "areaname";
    public final static String Const_TransString_GetPayPalToken = "getpaypaltoken";

    public final static String Const_TransString_VERSION = "version";
    public final static String Const_TransString_MeterRootKey = "meterrootkey";

    private final static String Const_TransString_GetTaskData = "getwalkbytaskdata";
    private final static String Const_TransString_GetTaskByUID = "getwalkbytaskbyuid";

    private final static String Const_TransString_OperateType = "operatetype";
    private final static String Const_TransString_Data = "data";
    private final static String Const_TransString_StartCharIndex = "startchar";
    private final static String Const_TransString_Length="length";
    private final static String Const_TransString_Compress="compress";
    private final static String Const_TransString_TaskCreateDate="taskcreatdate";
    private final static String Const_TransString_TaskFileLength="filelength";
    private final static String Const_TransString_TaskFileCompressLength="compressedbytes";
    private final static String Const_TransString_TotalLength="totallength";

    private final static String Const_TransString_UploadReadingResult="uploadreadingresult";
    private final static String Const_TransString_UploadReadingResultIndex="uploadreadingresultindex";
    private final static String Const_TransString_UploadMeterLocation="uploadmeterlocation";
    private final static String Const_TransString_UploadMeterLocationIndex="uploadmeterlocationindex";

    private final static int Const_TaskErrorCode_HaveTask = 0;
    private final static int Const_TaskErrorCode_NoTask = 1;
    private final static int Const_TransCompress_NoCompress = 0;
    private final static int Const_TransCompress_Compress = 1;

    public final static int Const_DownloadFailed=100;
    public final static int Const_SaveFailed=101;
    public final static int Const_SaveSuccess=102;

    /**
     * This evaluates to 32768.
     */
    public final static int Const_PostTransDataMaxLen = 32 * 1024;

    public final static int Const_TimeoutConnection = 3000;		// 建立连接的timeout
    public final static int Const_TimeoutSocket = 5000;  		// 获取数据的timeout
    private final static int Const_TimeoutHttp=15000;

    // 解析Http返回的字符串
    public static HashMap<String, String> ParseHttpStringData(String data) {
        // Null or empty input returns null, not an empty map.
        if (data == null || data.length() < 1) return null;
        HashMap<String, String> httpdata = new HashMap<String, String>();
        String[] arrlist = data.split("&");
        // String.split drops trailing empty strings, so input made only of '&' characters, such as
        // "&&", gives an empty array and returns null.
        if (arrlist.length<1){
            return null;
        }
        for(String item : arrlist) {
            item = item.trim();

            // Items without '=' are skipped silently, so input such as "abc" yields an empty map.
            if (!item.contains("=")) continue;
            String[] vallist = item.split("=");
            // Only items that split into exactly two parts are kept: "a=b=c" gives three parts,
            // and "a=" gives one because the trailing empty part is dropped, so both are skipped.
            if (vallist.length != 2) continue;
            // Keys and values are trimmed but not otherwise decoded, and a repeated key keeps the
            // last value seen.
            httpdata.put(vallist[0].trim(), vallist[1].trim());
        }
        return httpdata;
    }
}
