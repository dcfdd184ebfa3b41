package com.gizwits.realviewcam.http.openApiRequest.camera.bean;

import com.gizwits.realviewcam.http.BaseData;

/**
 * Result of a snapshot upload: the URL the server stores the picture under.
 */
public class Snapshot extends BaseData {
    private String sourceUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
