/*
 * Turns a server response string into typed objects. getInfo checks that the text is JSON and
 * reads it as an HttpJsonModel envelope. When the envelope's error code is 0 and uncompressed data
 * is present, it converts the data back to JSON text and picks a listener callback by that text's
 * first character. Lists go through jsonToArrayList, which maps each array element to the
 * requested class. Input that cannot be read shows GetDataFormatError and returns -1; otherwise
 * the envelope's error code is returned.
 */
package com.ralbetro.commonuilibrary.okhttp;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.ralbetro.commonlibrary.UIFunc;
import com.ralbetro.commonuilibrary.R;
import com.ralbetro.commonuilibrary.entitys.base.HttpJsonModel;
import com.ralbetro.commonuilibrary.interfaces.JsonParseResultListener;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonResultParseUtils {

    /**
     * Returns -1 for null, empty or malformed input and the server's code otherwise. listener must
     * be non-null whenever the code is 0 and data is present. context is used only for user
     * messages.
     */
    public static int getInfo(Context context,String str2Json, Class<?> clzInner, JsonParseResultListener listener) {
        int errorcode = -1;
        if (str2Json != null && !TextUtils.isEmpty(str2Json)) {

            // Checking the syntax first means a malformed body shows a message instead of throwing
            // out of fromJson.
            if(!checkStrIsJsonFormat(str2Json)){
                UIFunc.showMessage(context, R.string.GetDataFormatError);
                return errorcode;
            }
            Gson gson = new Gson();
            HttpJsonModel httpJsonModel;
            try {
                // A body of null is valid JSON, but fromJson returns null for it; the check below
                // handles that case the same way as a mapping exception.
                httpJsonModel = gson.fromJson(str2Json, HttpJsonModel.class);
            } catch (JsonParseException e) {
                httpJsonModel = null;
            }
            if(httpJsonModel==null){
                UIFunc.showMessage(context, R.string.GetDataFormatError);
                return errorcode;
            }
            Log.i("HttpJsonModel", "" + httpJsonModel);
            //result code
            errorcode = httpJsonModel.getErrorcode();
            //Whether the cited content is compressed
            int gzipcompress = httpJsonModel.getGzipcompress();
            //The exact data content in the returned data
            Object o = httpJsonModel.getData();
            
            // A non-zero code is returned without any callback, and the caller must act on it.
            if (errorcode == 0 && o != null) {
                // The cached data is processed as a string, or is compressed data
                if (gzipcompress == 0) {// state uncompressed
                    // Gson reads getData() as generic maps, lists, strings or Double numbers, so
                    // it is turned back into text to inspect. A list gives [ and the list
                    // callback, a map gives { and the single-object callback, and a string holding
                    // array text gives "[ and getArrayList. Anything else goes to onResponseStr;
                    // for example, the number 5 arrives as a Double and is passed as 5.0.
                    String json = new Gson().toJson(o);
                    // data is not empty
                    if (!json.isEmpty()) {
                        if (json.startsWith("[")) {
                            // Elements that are not objects, such as [1,2], make jsonToArrayList
                            // throw, and that exception is not caught here.
                            listener.onResponseListInfo(jsonToArrayList(json, clzInner));
                        } else if (json.startsWith("{")) {
                            try {
                                // A mapping failure shows a toast, fires no callback and returns -1.
                                Object ob = new Gson().fromJson(json, clzInner);
                                listener.onResponseInfo(ob);
                            } catch (Exception e) {
                                // A mapping failure changes the returned code from 0 to -1, so the
                                // caller treats it as an error.
                                errorcode = -1;
                                Toast.makeText(context, "Gson is error", Toast.LENGTH_LONG).show();
                            }

                        } else if (json.startsWith("\"[")) {
                            // o is the String itself, which getArrayList parses without
                            // serializing it again.
                            listener.onResponseListInfo(JsonResultParseUtils.getArrayList(o, clzInner));
                        } else {
                            listener.onResponseStr(o.toString());
                        }
                    }

                } // Data is compressed status processing
                else {
                    String json = o.toString(); 
                }
            }
        } else {
            // Covers null and empty input.
            UIFunc.showMessage(context, R.string.GetDataFormatError);
        }
        return errorcode;
    }

    /**
     * True when Gson's JsonParser accepts the text, including a bare primitive; it checks syntax
     * only, not the envelope's fields.
     */
    public static boolean checkStrIsJsonFormat(String str) {
        boolean isJsonFormat = false;
        try {
            JsonParser jsonParser = new JsonParser();
            jsonParser.parse(str);
            isJsonFormat = true;
        } catch (JsonParseException e) {
            isJsonFormat = false;
        }
        return isJsonFormat;
    }

    /**
     * Parses into JsonObjects first and then maps each one to clazz. An empty array gives an empty
     * list, and any element that is not an object throws.
     */
    private static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        Log.e("DATA",json);
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }

    /**
     * Returns null when object is null or its text is not valid JSON, and getInfo passes that null
     * on to the listener.
     */
    public static ArrayList<?> getArrayList(Object object, Class<?> clz) {
        ArrayList<?> listInfo = null;
        if (object != null) {
            // A string already holds the array's text; serializing it again would quote it.
            String jsonStr = object instanceof String ? (String) object : new Gson().toJson(object);
            if (checkStrIsJsonFormat(jsonStr)) {
                listInfo = jsonToArrayList(jsonStr, clz);
            }
        }
        return listInfo;
    }

    /**
     * Serializes object and, when the result is a quoted string, strips the outer quotes, so the
     * String [1,2] serializes to "[1,2]" and is parsed as [1,2].
     */
    public static ArrayList<?> getArray(Object object, Class<?> clz) {

        String str = new Gson().toJson(object);
        if (str.startsWith("\"") && str.length() >= 3)
            str = str.substring(1, str.length() - 1);
        JsonParser parser = new JsonParser();

        // Throws IllegalStateException when the text is valid JSON but not an array.
        JsonArray array = parser.parse(str).getAsJsonArray();

        Gson gson = new Gson();

        ArrayList<Object> list = new ArrayList<Object>();
        for (JsonElement element : array) {
            // Each element is mapped separately, so primitives also work when clz is a matching
            // wrapper type.
            Object item = gson.fromJson(element, clz);
            list.add(item);
        }

        return list;
    }
}
