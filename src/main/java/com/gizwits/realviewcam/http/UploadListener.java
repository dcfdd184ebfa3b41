package com.gizwits.realviewcam.http;

import com.gizwits.realviewcam.okhttp.UploadBean;

/**
 * 上传回调. Must stay an interface, for the same reflection as RequestListener.
 */
public interface UploadListener<T> {
    void onComplete(T result, UploadBean uploadBean);

    void onError(T error);

    void onException(HttpException e);

    void onProgress(UploadBean uploadBean);
}
