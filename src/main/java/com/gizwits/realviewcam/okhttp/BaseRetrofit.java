package com.gizwits.realviewcam.okhttp;

import com.gizwits.realviewcam.okhttp.interceptor.LogPrintInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Session state of the signed-in user and the shared Retrofit. Every request carries the current
 * token and companyId as headers. uid and companyId are -1 when signed out; companyId 0 is the
 * personal account.
 */
public class BaseRetrofit {
    public static String token = "";
    public static int uid = -1;
    public static int companyId = -1;
    public static String userCode = "";
    public static String userName = "";
    /** Agora App ID of the live service. */
    public static String appId = "YOUR_AGORA_APP_ID";
    /** Server root, ending in "/"; set by the system property realviewcam.baseUrl. */
    public static String baseUrl = System.getProperty("realviewcam.baseUrl", "http://127.0.0.1:8080/");

    private static Retrofit retrofit;
    private static String retrofitUrl;

    /** The shared Retrofit, rebuilt when baseUrl has changed. */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.MINUTES)
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", token == null ? "" : token)
                            .header("companyId", String.valueOf(companyId))
                            .build()))
                    .addInterceptor(new LogPrintInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitUrl = baseUrl;
        }
        return retrofit;
    }
}
