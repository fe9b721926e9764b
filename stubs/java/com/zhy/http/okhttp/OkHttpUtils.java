/*
 * Replacement for hongyang's okhttputils (com.zhy.http.okhttp), which no registry serves: only the
 * members this project calls. The requests go through OkHttp 3 and the callbacks arrive on the main
 * thread, as the original does.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {
    private static OkHttpUtils mInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static Builder get() {
        return new Builder("GET");
    }

    public static Builder post() {
        return new Builder("FORM");
    }

    public static Builder postString() {
        return new Builder("STRING");
    }

    public static Builder postFile() {
        return new Builder("FILE");
    }

    public void cancelTag(Object tag) {
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public static class Builder {
        private final String kind;
        private String url;
        private Object tag;
        private Map<String, String> params;
        private MediaType mediaType;
        private String content;
        private File file;

        Builder(String kind) {
            this.kind = kind;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder file(File file) {
            this.file = file;
            return this;
        }

        public RequestCall build() {
            Request.Builder builder = new Request.Builder().url(url).tag(tag);
            if ("FORM".equals(kind)) {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
                }
                builder.post(form.build());
            } else if ("STRING".equals(kind)) {
                // A null mediaType reaches OkHttp as a body with no content type in this stub,
                // whereas okhttputils' postString falls back to a plain-text UTF-8 type.
                builder.post(RequestBody.create(mediaType, content));
            } else if ("FILE".equals(kind)) {
                builder.post(RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
            return new RequestCall(builder.build());
        }
    }

    public static class RequestCall {
        private final Request request;
        private long timeout = 10_000;

        RequestCall(Request request) {
            this.request = request;
        }

        public RequestCall connTimeOut(long millis) {
            this.timeout = millis;
            return this;
        }

        /**
         * A null callback throws here, unlike okhttputils, which substitutes a do-nothing default
         * callback; this stub also never reports upload progress through the callback's
         * inProgress.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void execute(final Callback callback) {
            final OkHttpUtils utils = getInstance();
            final Handler main = utils.mMainHandler;
            main.post(() -> callback.onBefore(request, 0));
            OkHttpClient client = utils.mClient.newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS).build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> {
                        callback.onError(call, e, 0);
                        callback.onAfter(0);
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (call.isCanceled()) throw new IOException("Canceled");
                        if (!response.isSuccessful()) throw new IOException("request failed, response's code is : " + response.code());
                        final Object result = callback.parseNetworkResponse(response, 0);
                        main.post(() -> {
                            callback.onResponse(result, 0);
                            callback.onAfter(0);
                        });
                    } catch (Exception e) {
                        onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e.getMessage(), e));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
