package com.gizwits.realviewcam.http.openApiRequest.task.bean;

/**
 * Capture quota of the user: cloud space in bytes and live seconds left.
 */
public class CaptureBean {
    private long cloudStorageAvailableSpace;
    private long liveHdAvailableSeconds;

    public long getCloudStorageAvailableSpace() {
        return cloudStorageAvailableSpace;
    }

    public long getLiveHdAvailableSeconds() {
        return liveHdAvailableSeconds;
    }
}
