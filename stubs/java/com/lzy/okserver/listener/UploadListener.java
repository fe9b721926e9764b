/* Replacement for okserver's upload listener (see UploadManager). */
package com.lzy.okserver.listener;

import com.lzy.okserver.upload.UploadInfo;

import okhttp3.Response;

public abstract class UploadListener<T> {
    /**
     * With no setter here, getUserTag always gives null.
     */
    private Object userTag;

    public Object getUserTag() {
        return userTag;
    }

    public abstract void onProgress(UploadInfo uploadInfo);

    public abstract void onFinish(T t);

    public abstract void onError(UploadInfo uploadInfo, String errorMsg, Exception e);

    public abstract T parseNetworkResponse(Response response) throws Exception;
}
