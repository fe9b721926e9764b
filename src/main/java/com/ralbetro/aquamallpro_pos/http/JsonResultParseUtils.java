/*
 * Parses a JSON response envelope into HttpJsonModel with Gson and returns its errorcode. When
 * that code is 0, it passes the data field to a JsonParseResultListener as one object, a list or a
 * plain string, chosen by the first character of the data serialized back to JSON. jsonToArrayList
 * builds typed lists by converting each element separately. getArrayList and getArray handle data
 * holding array text.
 */
package com.ralbetro.aquamallpro_pos.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.commonuilibrary.entitys.base.HttpJsonModel;
import com.ralbetro.aquamallpro_pos.interfaces.JsonParseResultListener;
import com.ralbetro.commonlibrary.UIFunc;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**data中的数据为Json对象、Json数组或字符串*/
public class JsonResultParseUtils {

    /**返回接口返回的errorcode; -1,表示json解析失败*/
    public static int getInfo(Context activity, final String jsonStr, Class<?> clzInner, JsonParseResultListener listener) {
        // -1 is returned for null or empty input, text that is not JSON, a Gson failure or a null
        // model; only the non-JSON and null-model cases show GetDataFormatError.
        int errorcode = -1;
        if (jsonStr != null && !TextUtils.isEmpty(jsonStr)) {
            Log.i("CHECKSTR", "getInfo: " + jsonStr);
            if (!checkStrIsJsonFormat(jsonStr)) {
                Log.i("CHECKSTR", "getInfo: " + jsonStr);
                UIFunc.showMessage(activity, R.string.GetDataFormatError);
            } else {
                HttpJsonModel jsonDataResult;
                try {
                    jsonDataResult = new Gson().fromJson(jsonStr, HttpJsonModel.class);
                } catch (Exception e) {
                    return errorcode;
                }
                if (jsonDataResult != null) {
                    // 代表返回数据格式是json格式，且解析成功
                    errorcode = jsonDataResult.getErrorcode();
                    final int gzipcompress = jsonDataResult.getGzipcompress();
                    Object data = jsonDataResult.getData();
                    if (errorcode == 0 && data != null) {//判断完整的json
                        // Only uncompressed data reaches the listener; a non-zero gzipcompress
                        // skips it, and the call still returns the errorcode.
                        if (gzipcompress == 0) {
                            // Serializing decides the branch: a String value comes out quoted, so
                            // text holding an array starts with a quote then a bracket and goes to
                            // getArrayList, while abc becomes "abc" and reaches onResponseStr
                            // unquoted.
                            String s = new Gson().toJson(data);
                            Log.e("DATA", s);
                            /*返回的数据data中包含json数组[]，json对象{}*/
                            if (!s.isEmpty()) {
                                if (s.startsWith("[")) {
                                    listener.onResponseListInfo(jsonToArrayList(s, clzInner));
                                } else if (s.startsWith("{")) {
                                    listener.onResponseInfo( new Gson().fromJson(s, clzInner));
                                } else if (s.startsWith("\"[")) {
                                    listener.onResponseListInfo(getArrayList(data, clzInner));
                                }else {
                                    //返回的datastr 字符串
                                    listener.onResponseStr(data.toString());
                                }
                            }
                        } else {
                            // 压缩数据暂不处理
                            data.toString();
                        }

                    }
                } else {
                    // 代表返回数据格式不对
                    UIFunc.showMessage(activity, R.string.GetDataFormatError);
                }
            }
        }
        return errorcode;
    }

    /** check json format*/
    private static boolean checkStrIsJsonFormat(String checkStr) {
        // Only JsonParseException is caught, so malformed text yields false; the input is logged
        // in full first.
        Log.i("checkStrIsJsonFormat", "checkStrIsJsonFormat: " + checkStr);
        boolean flag = true;
        JsonParser parser = new JsonParser();
        try {
            parser.parse(checkStr);
        } catch (JsonParseException e) {
            Log.i("JsonParseException", "checkStrIsJsonFormat: " + e);
            flag = false;
        }
        return flag;
    }

    /**
     * 用Gson 将一个字符串解析成ArrayList<T>
     */
    private static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        Log.e("DATA", json);
        // Reads the text as a list of JsonObject, then converts each element to clazz on its own;
        // an empty array gives an empty list.
        Type type = new TypeToken<ArrayList<JsonObject>>() {}.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }
    /**
     * 这里返回的对象Object 将其转为json字符串
     */
    public static ArrayList<?> getArrayList(Object data, Class<?> clz) {
        // Returns null when data is null or its text is not valid JSON, so callers must handle a
        // null list.
        ArrayList<?> jsonResult = null;
        if (data != null) {
            // A string already holds the array's text; serializing it again would quote it.
            String jsonStr = data instanceof String ? (String) data : new Gson().toJson(data);
            if (checkStrIsJsonFormat(jsonStr)) jsonResult = jsonToArrayList(jsonStr, clz);
        }
        return jsonResult;

    }
    /**
     * 将一个json字符串解析成对象的集合
     */
    public static ArrayList<?> getArray(Object jsonArrStr, Class<?> clz) {
        ArrayList<Object> list = new ArrayList<>();
        // Example: the String [] serializes to [] wrapped in quotes, four characters, which are
        // stripped back to [] and yield an empty list; the length check needs at least one
        // character between the quotes.
        String jsonStr = new Gson().toJson(jsonArrStr);
        if (jsonStr.startsWith("\"") && jsonStr.length() >=3) jsonStr = jsonStr.substring(1, jsonStr.length() - 1);
        JsonParser parser = new JsonParser();
        // Unlike getArrayList, nothing checks the format first: text that is not a JSON array
        // makes the parse or getAsJsonArray throw to the caller.
        JsonArray jsonArray = parser.parse(jsonStr).getAsJsonArray();
        Gson gson = new Gson();
        for (JsonElement element : jsonArray) {
            Object bean = gson.fromJson(element, clz);
            list.add(bean);
        }
        return list;
    }


}
