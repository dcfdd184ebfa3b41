/*
 * Mutable progress record of one download, identified by its source url, which is the only value
 * fixed at construction; total and progress start at 0 and the file name and paths at null until
 * their setters run.
 */
package com.gizwits.realviewcam.download;

/**
 * Progress of one running download, emitted by GizDownload.download.
 */
public class DownloadInfo {
    private String url;
    /**
     * Starts at 0, so a caller computing progress / total has to handle total == 0 before the size
     * is known.
     */
    private long total;
    /**
     * Nothing here keeps progress at or below total; both are set independently.
     */
    private long progress;
    private String fileName;
    private String fileURL;
    private String fileDirURL;

    public DownloadInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getFileDirURL() {
        return fileDirURL;
    }

    public void setFileDirURL(String fileDirURL) {
        this.fileDirURL = fileDirURL;
    }
}
