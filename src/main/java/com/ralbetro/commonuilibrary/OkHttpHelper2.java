/*
 * Offers the same request builders as OkHttpHelper, but each lifecycle event goes straight to an
 * OnNetConnectListener instead of a broadcast. The "Check" variants wrap these builders and send a
 * failed request again. All of them share one counter on the single instance: an error shows a
 * toast and resends while the counter is below 3, a response sets it to 3, and an error at 3 sends
 * the third loading broadcast. Only resetRetryCount sets it back to 0. So after a success or after
 * the retries run out, later checked requests do not retry until it is called.
 */
package com.ralbetro.commonuilibrary;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralbetro.commonuilibrary.interfaces.ExecuteDoUIListener;
import com.ralbetro.commonuilibrary.interfaces.OnNetConnectListener;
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

public class OkHttpHelper2 {
    private static OkHttpHelper2 mInstance;
    /**
     * Static and set once by the constructor, so toasts and broadcasts use the first caller's
     * Context.
     */
    private static Context mContext;

    private int mConnectTimes=1;
    /**
     * Shared by all three checked methods and by every request in flight, so two checked requests
     * running at once count against the same limit.
     */
    private int mRetryCount =0;
    private OkHttpHelper2(Context context) {
        mContext = context;

    }
    public static OkHttpHelper2 getInstance(Context context) {
        if (mInstance == null) {
            synchronized (OkHttpHelper2.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpHelper2(context);
                }
            }
        }
        return mInstance;
    }



    /**
     * No connTimeOut is set here, so the library's default timeout applies, unlike the other
     * builders.
     */
    public void buildGetString(String url, String tag,OnNetConnectListener netConnectListener) {

        OkHttpUtils.get()
                   .url(url)
                   .tag(tag)
                   .build()
                   .execute(new MyStringCallback(netConnectListener));


    }

    public void buildPostString(String url,String tag,HashMap<String,String>map,OnNetConnectListener netConnectListener) {
        OkHttpUtils
               .post()
                .url(url)
                .tag(tag)
                .params(map)
                .build()
                .connTimeOut(60 * 1000)
                .execute(new MyStringCallback(netConnectListener));
    }
    public void buildGetHeadString(String url,Map<String,String>headerMap,String tag,ExecuteDoUIListener executeDoUIListener) {

    }
    public void buildPostJson(String url,Object object,String tag,OnNetConnectListener netConnectListener) {
        OkHttpUtils.postString()
                .url(url)
                .tag(tag)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(new Gson().toJson(object))
                .build()
                .connTimeOut(60 * 1000)
                .execute(new MyStringCallback(netConnectListener));
    }


    private void postJson(String url,Object object){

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
                Log.d("OkHttpUtils",response.body().string());
            }
        });


    }


    /**
     * The upload goes through MyStringCallback, so its progress reaches the listener's onProgress.
     */
    public void buildPostFile(String url, File file, final OnNetConnectListener netConnectListener) {

        if (!file.exists()) {

            Toast.makeText(mContext, "文件不存在，请修改文件路径", Toast.LENGTH_SHORT).show();
            return;

        }

        OkHttpUtils.postFile()
                .url(url)
                .file(file)
                .build()
                .connTimeOut(60 * 1000)
                .execute(new MyStringCallback(netConnectListener));



    }

    public class MyStringCallback extends StringCallback {
        private OnNetConnectListener netConnectListener;

        public MyStringCallback(OnNetConnectListener netConnectListener) {
          this. netConnectListener=netConnectListener;
        }

        @Override
        public void onBefore(Request request, int id) {

            netConnectListener.onBefore();
        }

        @Override
        public void onAfter(int id) {

            netConnectListener.onAfter();
        }


        /**
         * Only logs and forwards the error; deciding on a toast is left to the listener.
         */
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            netConnectListener.onError(e);




        }

        @Override
        public void onResponse(String response, int id) {
            netConnectListener.onResponse(response);
        }
        public void inProgress(float progress, long total, int id)
        {
          netConnectListener.onProgress(progress, total);
        }

    }

    /**
     * Call this before a new checked request. Otherwise a counter left at 3 makes the first error
     * send the finish broadcast with no retry.
     */
    public void resetRetryCount() {
        this.mRetryCount = 0;
    }
    // Retries on error until the counter reaches 3; a successful response sets it to 3
    public void buildGetCheckString(final String url, final String tag, final OnNetConnectListener listener){
        // The wrapper keeps onBefore and onAfter empty, so the caller's listener only ever gets
        // onResponse; errors are handled here.
        buildGetString(url, tag, new OnNetConnectListener() {



            @Override
            public void onBefore() {

            }

            @Override
            public void onResponse(String response) {
                mRetryCount =3;
               listener.onResponse(response);
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onError(Exception e) {
                // Trace from 0: three errors each resend and raise the counter to 1, 2 and 3. The
                // fourth request's error sees 3 and sends the broadcast, so there are at most four
                // attempts in total.
                if ( mRetryCount ==3){
                    finishedConnect();
                }


                if (mRetryCount < 3) {
                     setNetError(e);

                    buildGetCheckString(url, tag, listener);
                    // The counter goes up after the new request is queued. Because that request
                    // reports back through a callback, the counter has usually already gone up
                    // before the callback runs.
                    mRetryCount++;

                }
            }
        });
    }

    public void buildPostCheckString(final String url, final  String tag, final HashMap<String, String> map,final OnNetConnectListener listener) {
        // Same retry scheme as buildGetCheckString, but for a form POST; the map is sent again
        // unchanged on each retry.
        buildPostString(url, tag, map, new OnNetConnectListener() {
            @Override
            public void onBefore() {



            }

            @Override
            public void onAfter() {
                super.onAfter();

            }

            @Override
            public void onResponse(String response) {
                mRetryCount =3;
                listener.onResponse(response);
            }

            @Override
            public void onError(Exception e) {
                if (mRetryCount ==3){
                    finishedConnect();
                }

                if (mRetryCount < 3) {
                    setNetError(e);

                    buildPostCheckString(url, tag, map, listener);
                 mRetryCount++;



                }
            }
        });
    }
    public void buildPostCheckJsonString(final String url,final  Object object,final String tag,final OnNetConnectListener listener){
        // Same retry scheme again, this time for a JSON POST. The object is serialized again on
        // each retry, so changes made to it in the meantime are sent.
        buildPostJson(url, object, tag, new OnNetConnectListener() {
            @Override
            public void onBefore() {
                super.onBefore();

            }

            @Override
            public void onAfter() {
                super.onAfter();

            }

            @Override
            public void onResponse(String response) {
               mRetryCount =3;
               listener.onResponse(response);

            }

            @Override
            public void onError(Exception e) {
                if ( mRetryCount ==3){
                    finishedConnect();
                }
                if (mRetryCount < 3) {
                    setNetError(e);

                    buildPostCheckJsonString(url, object, tag, listener);
                    mRetryCount++;

                }

            }
        });

    }


    private void startConnect() {
        Intent intent = new Intent();
        intent.setAction(OkHttpHelper.ACTION_LOADING_BEFORE);
        mContext.sendBroadcast(intent);
    }

    /**
     * Sends OkHttpHelper's third loading action, so receivers registered for OkHttpHelper
     * broadcasts also hear when the retries run out.
     */
    private void finishedConnect() {
        Intent intent = new Intent();
        intent.setAction(OkHttpHelper.ACTION_LOADING_AFTER_THREE);
        mContext.sendBroadcast(intent);
    }

    /**
     * Uses the same message rules as OkHttpHelper's onError but sends no broadcast, and a null or
     * empty message is shown as "Time out".
     */
    private void setNetError(Exception e) {
        if (e.getMessage()==null || TextUtils.isEmpty(e.getMessage())){
            Toast.makeText(mContext, "Time out", Toast.LENGTH_SHORT).show();
        }else if ( e.getMessage().equalsIgnoreCase("Canceled")|| e.getMessage().equalsIgnoreCase("cancel")){
            Log.e("OkHttpUtils", "canceled");
        }else {
            Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
