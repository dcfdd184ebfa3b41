package com.gizwits.realviewcam.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of GizDownload.download. Keeps the latest DownloadInfo in downloadInfo so that
 * subclasses can read it in onComplete and onError.
 */
public abstract class DownloadObserver implements Observer<DownloadInfo> {
    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(DownloadInfo value) {
        this.downloadInfo = value;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
