/*
 * Persisted record of one download: source url, local file and folder paths, name, type, two sizes
 * and two timestamps, all as plain fields with a getter and setter each. Only fileDirURL has a
 * non-null default; the other strings start null and the numbers at 0.
 */
package com.gizwits.realviewcam.download;

/**
 * One download as GizDownload keeps it in download.txt (creatTime is stored under "createTime").
 * fileDirURL stays "" unless a zip was unpacked: the reload reads it with getString.
 */
public class LocalDownloadBean {
    private String url;
    private String fileURL;
    /**
     * A bean that never gets setFileDirURL keeps "" rather than null, so a caller can test
     * isEmpty() without a null check.
     */
    private String fileDirURL = "";
    private String fileName;
    private String fileType;
    /**
     * totalSize and currentSize start at 0 and are set independently; nothing here keeps
     * currentSize at or below totalSize.
     */
    private long totalSize;
    private long currentSize;
    /**
     * Getter and setter keep the spelling creatTime, which differs from the stored key.
     */
    private long creatTime;
    /**
     * Like creatTime, a long with no unit or order against creatTime enforced here.
     */
    private long updateTime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
