/* Replacement for okserver's upload pool (see UploadManager). */
package com.lzy.okserver.upload;

import com.lzy.okserver.task.ExecutorWithListener;

public class UploadThreadPool {
    private final ExecutorWithListener mExecutor = new ExecutorWithListener(1);

    public ExecutorWithListener getExecutor() {
        return mExecutor;
    }

    public void setCorePoolSize(int corePoolSize) {
        // Raised first, as core above maximum throws.
        mExecutor.setMaximumPoolSize(Math.max(corePoolSize, mExecutor.getMaximumPoolSize()));
        mExecutor.setCorePoolSize(corePoolSize);
    }
}
