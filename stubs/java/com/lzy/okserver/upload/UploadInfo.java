/* Replacement for okserver's upload state (see UploadManager): 0 none, 1 waiting, 2 uploading, 3 finished, 4 error. */
package com.lzy.okserver.upload;

public class UploadInfo {
    private int state;
    private long totalLength;
    private long uploadLength;

    public int getState() {
        return state;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getUploadLength() {
        return uploadLength;
    }

    /** The share uploaded, from 0 to 1. */
    public float getProgress() {
        return totalLength == 0 ? 0 : (float) uploadLength / totalLength;
    }
}
