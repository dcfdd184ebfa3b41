/*
 * Turns the RxJava events of an upload into upload callbacks, keeping the file path and progress
 * in one UploadBean that the success and progress callbacks receive.
 */
package com.gizwits.realviewcam.okhttp;

import io.reactivex.observers.DefaultObserver;

/**
 *                文件上传观察者
 */

public abstract class FileUploadObserver<T> extends DefaultObserver<T> {
    UploadBean uploadBean;//上传时候需要的具体实体

    public FileUploadObserver(String path) {
        uploadBean = new UploadBean();
        uploadBean.setPath(path);

    }

    @Override
    public void onComplete() {

    }
    @Override
    public void onNext(T t) {
        onUpLoadSuccess(uploadBean, t);
    }


    @Override
    public void onError(Throwable e) {
        onUpLoadFail(uploadBean.getPath(), e);
    }

    public abstract void onUpLoadSuccess(UploadBean uploadBean, T t);

    public abstract void onUpLoadFail(String path, Throwable e);

    public abstract void onProgress(UploadBean currentBean);

    /**
     * 取消上传
     */
    public void cancelUpload() {
        this.cancel();
    }


    /**
     * totalSize must be nonzero, since the long division throws otherwise; 512 of 2048 bytes
     * stores 25 as the percentage before onProgress runs.
     */
    public void onProgressChange(long currentSize, long totalSize) {
        uploadBean.setTotalSize(totalSize);
        uploadBean.setCurrentProgress((int) (currentSize * 100 / totalSize));
        onProgress(uploadBean);
    }
}
