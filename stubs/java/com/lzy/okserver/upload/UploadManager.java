/*
 * Replacement for jeasonlzy's okserver upload manager, which no registry serves: only the members
 * this project calls; its pool runs the uploads and tells its listeners when all have ended.
 */
package com.lzy.okserver.upload;

public class UploadManager {
    private static UploadManager mInstance;
    private final UploadThreadPool mThreadPool = new UploadThreadPool();

    public static synchronized UploadManager getInstance() {
        if (mInstance == null) {
            mInstance = new UploadManager();
        }
        return mInstance;
    }

    public UploadThreadPool getThreadPool() {
        return mThreadPool;
    }
}
