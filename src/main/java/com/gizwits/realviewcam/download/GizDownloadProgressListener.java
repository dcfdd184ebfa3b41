/*
 * Callbacks for download success, failure and integer progress updates.
 */
package com.gizwits.realviewcam.download;

public interface GizDownloadProgressListener {

    void onDownloadSuccess();

    void onDownloading(int progress);

    void onDownloadFailed();
}
