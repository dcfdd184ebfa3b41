/*
 * Holds the progress of one upload in a mutable holder whose setters store values unchanged. A new
 * instance has status and currentProgress at 0, so it reads as uploading at 0 percent until it is
 * set.
 */
package com.gizwits.realviewcam.okhttp;

/**
 * Progress of one file upload, sent between components as fastjson text.
 */
public class UploadBean {
    /**
     * Tells which file the progress belongs to.
     */
    private String path;
    private long totalSize;
    /** Percent, 0-100. */
    private int currentProgress;
    /** 0 uploading, 1 done, 2 failed or cancelled. */
    private int status;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
