package com.gizwits.realviewcam.http.openApiRequest.tool.bean;

/**
 * Result of a file upload: where the file now lives and its size in bytes. The setters let the old
 * http layer (fastjson) fill it.
 */
public class FileUploadBean {
    private String sourceUrl;
    private int contentLength;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }
}
