package com.gizwits.realviewcam.base.mvvm.model;

/**
 * Receives the outcome of a BaseMvvmModel load, on the main thread.
 */
public interface IBaseModelListener<T> {
    void onLoadSuccess(BaseMvvmModel model, T data, PagingResult... result);

    void onLoadFail(BaseMvvmModel model, String message, PagingResult... result);
}
