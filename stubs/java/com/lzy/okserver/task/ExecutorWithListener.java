/* Replacement for okserver's executor (see UploadManager): tells its listeners when no task is left. */
package com.lzy.okserver.task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorWithListener extends ThreadPoolExecutor {
    private final List<OnAllTaskEndListener> mListeners = new CopyOnWriteArrayList<>();

    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }

    public ExecutorWithListener(int corePoolSize) {
        super(corePoolSize, corePoolSize, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public void addOnAllTaskEndListener(OnAllTaskEndListener listener) {
        mListeners.add(listener);
    }

    public void removeOnAllTaskEndListener(OnAllTaskEndListener listener) {
        mListeners.remove(listener);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // The finishing task still counts as active inside afterExecute, so 1 means no other task
        // runs.
        if (getActiveCount() <= 1 && getQueue().isEmpty()) {
            for (OnAllTaskEndListener listener : mListeners) listener.onAllTaskEnd();
        }
    }
}
