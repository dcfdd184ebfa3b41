package com.gizwits.realviewcam.http.openApiRequest.tool.bean;

/**
 * Result of a file upload: where the file now lives and its size in bytes.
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
}
