/*
 * OkHttp interceptor that logs each request's URL, headers and body under one tag before
 * forwarding it.
 */
package com.gizwits.realviewcam.okhttp.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class LogPrintInterceptor : Interceptor {
    private val tag = "网络请求"
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        //请求链接
        Log.i(tag, "请求链接：${request.url()}")
        //请求头
        Log.i(tag, "请求头：${request.headers()}")
        //请求参数
        Log.i(tag, "请求参数：${request.body()}")
        // Forwards the same request object unchanged, so logging has no effect on the traffic.
        return chain.proceed(request)
    }
}
