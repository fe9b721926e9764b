/*
 * Wraps OkHttpUtils request builders behind one process-wide instance, so callers can send GET,
 * form POST, JSON POST and file upload requests and get the body string back through an
 * ExecuteDoUIListener. Most requests share MyStringCallback, which turns the library's lifecycle
 * callbacks into broadcasts on the stored Context: one action when a request starts, one when it
 * ends, a third after an error, and a progress broadcast. Errors are shown as toasts, except
 * cancellations, which are only logged. The Context comes from the first getInstance call and is
 * kept for every later request.
 */
package com.ralbetro.commonuilibrary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralbetro.commonuilibrary.interfaces.ExecuteDoUIListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpHelper {
    /**
     * Created once by getInstance and then returned to every caller.
     */
    private static OkHttpHelper mInstance;
    /**
     * Static and set only by the constructor, so it stays the first caller's Context and is used
     * for every toast and broadcast.
     */
    private static Context mContext;
    public final static String ACTION_LOADING_BEFORE = "ACTION_LOADING_BEFORE";
    public final static String ACTION_LOADING_AFTER = "ACTION_LOADING_AFTER";
    public final static String ACTION_LOADING_AFTER_THREE = "ACTION_LOADING_AFTER_THREE";

    private ProgressDialog mProgressDialog;
    private OkHttpHelper(Context context) {
        mContext = context;
        mProgressDialog = new ProgressDialog(mContext);

    }
    /**
     * A context passed after the first call is ignored, because the constructor runs only once.
     */
    public static OkHttpHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (OkHttpHelper.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpHelper(context);
                }
            }
        }
        return mInstance;
    }
    public void buildGetString(String url, String tag,ExecuteDoUIListener executeDoUIListener) {

        // execute hands the call off and returns, so network failures reach
        // MyStringCallback.onError rather than this catch; only exceptions thrown while building
        // or starting the call are caught here.
        try {
            OkHttpUtils.get()
                    .url(url)
                    .tag(tag)
                    .build()
                    .connTimeOut(60 * 1000)
                    .execute(new MyStringCallback(executeDoUIListener));

        }catch (Exception e) {
            Toast.makeText(mContext, "can not access server", Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Unlike buildGetString, this sets no tag and has no try/catch, so an exception thrown while
     * building the request reaches the caller.
     */
    public void buildPostString(String url,HashMap<String,String>map,ExecuteDoUIListener executeDoUIListener) {
        OkHttpUtils
               .post()
                .url(url)
                .params(map)
                .build()
                .connTimeOut(60 * 1000)
                .execute(new MyStringCallback(executeDoUIListener));
    }
    public void buildGetHeadString(String url,Map<String,String>headerMap,String tag,ExecuteDoUIListener executeDoUIListener) {

    }
    /**
     * The object is serialized by a new Gson on each call and sent as the raw UTF-8 JSON body
     * rather than as form fields.
     */
    public void buildPostJson(String url,Object object,String tag,ExecuteDoUIListener executeDoUIListener) {
        OkHttpUtils.postString()
                .url(url)
                .tag(tag)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(object))
                .build()
                .connTimeOut(60 * 1000)
                .execute(new MyStringCallback(executeDoUIListener));
    }


    private void postJson(String url,Object object){

        // Uses a fresh OkHttpClient instead of OkHttpUtils, so none of the loading broadcasts are
        // sent and the reply is only logged.
        OkHttpClient client = new OkHttpClient();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(object));
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // string() reads the whole body and consumes it, so it can be read only once.
                Log.d("OkHttpUtils",response.body().string());
            }
        });


    }


    public void buildPostFile(String url, File file,final ProgressBar progressBar, final ExecuteDoUIListener doUIListener) {

        // A missing file shows a short toast and returns before any request is made; the listener
        // is not called.
        if (!file.exists()) {

            Toast.makeText(mContext, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
            return;

        }

        OkHttpUtils.postFile()
                .url(url)
                .file(file)
                .build()
                .connTimeOut(60 * 1000)
                .execute(new StringCallback() {
                     @Override
                        public void onError(Call call, Exception e, int id) {
                            // A throwaway MyStringCallback applies the shared toast-or-log rules
                            // and sends the error broadcast.
                            new MyStringCallback(doUIListener).onError(call, e, id);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            doUIListener.onResponse(response);

                         }
                       public void inProgress(float progress, long total, int id)
                        {
                            // The fraction is turned into a whole percent by truncation: 0.426
                            // gives 42, and 0.999 gives 99.
                            int pr=(int)(100*progress);
                            progressBar.setProgress(pr);


                        }
                });

    }

    /**
     * An inner, non-static class, so each instance belongs to the helper that created it; it
     * reaches the Context through the static field.
     */
    public class MyStringCallback extends StringCallback {
        private ExecuteDoUIListener executeDoUIListener;

        public MyStringCallback(ExecuteDoUIListener executeDoUIListener) {
            this.executeDoUIListener=executeDoUIListener;

        }

        @Override
        public void onBefore(Request request, int id) {
            Intent intent = new Intent();
            intent.setAction(ACTION_LOADING_BEFORE);
            mContext.sendBroadcast(intent);
        }

        @Override
        public void onAfter(int id) {
            Intent intent = new Intent();
            intent.setAction(ACTION_LOADING_AFTER);
            mContext.sendBroadcast(intent);
        }


        /**
         * A null or empty message is shown as a timeout, "Canceled" or "cancel" in any case is
         * only logged, and any other message is shown as it is. The third broadcast is sent in
         * every case, including cancellations.
         */
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            if (e.getMessage()==null || TextUtils.isEmpty(e.getMessage())){
                Toast.makeText(mContext, "Time out,Please check your net!", Toast.LENGTH_SHORT).show();
            }else if ( e.getMessage().equalsIgnoreCase("Canceled")|| e.getMessage().equalsIgnoreCase("cancel")){

                Log.e("OkHttpUtils", "canceled");
            }else {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Intent intent = new Intent();
            intent.setAction(ACTION_LOADING_AFTER_THREE);
            mContext.sendBroadcast(intent);
        }

        @Override
        public void onResponse(String response, int id) {
            executeDoUIListener.onResponse(response);
        }
        /**
         * Broadcasts the percent as the integer extra FINISHED, worked out the same way as in
         * buildPostFile.
         */
        public void inProgress(float progress, long total, int id)
        {
            Intent intent = new Intent();
            intent.setAction("PROGRESS");
            int pr=(int)(100*progress);
            intent.putExtra("FINISHED",pr);
            mContext.sendBroadcast(intent);
        }

    }

}
