package com.gizwits.realviewcam.http;

/**
 * 请求回调. Must stay an interface implemented directly by each listener: AsyncHttpController
 * reads T from getGenericInterfaces()[0] to parse the response.
 */
public interface RequestListener<T> {
    /** The result parsed into T and isSuccess() was true. */
    void onComplete(T result);

    /** The result parsed into T but isSuccess() was false. */
    void onError(T error);

    /** No 2xx body could be read or parsed. */
    void onException(HttpException e);
}
