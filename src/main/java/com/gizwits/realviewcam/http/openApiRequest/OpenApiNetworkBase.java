package com.gizwits.realviewcam.http.openApiRequest;

import android.os.AsyncTask;

import com.gizwits.realviewcam.http.AsyncHttpController;
import com.gizwits.realviewcam.http.RequestListener;
import com.gizwits.realviewcam.http.UploadListener;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the open api requests. Paths are relative to BaseRetrofit.baseUrl, the same host as the
 * Retrofit layer; every call sends the selected company in the "companyId" header, and all but
 * requestWithoutToken() send the login token in the "token" header.
 */
public class OpenApiNetworkBase {

    protected void request(String path, OpenApiHttpParameters params, String method, RequestListener listener) {
        AsyncHttpController.request(url(path), jsonHeader(true), params, method, listener);
    }

    protected void requestWithoutToken(String path, OpenApiHttpParameters params, String method, RequestListener listener) {
        AsyncHttpController.request(url(path), jsonHeader(false), params, method, listener);
    }

    protected void postFile(String path, File file, RequestListener listener) {
        AsyncHttpController.uploadFile(url(path), file, header(true), listener);
    }

    protected AsyncTask<String, Integer, String> postFileWithProgress(String path, File file, UploadListener listener) {
        return AsyncHttpController.uploadFileWithProgress(url(path), file, header(true), listener);
    }

    // baseUrl ends with "/"; one path starts with "/" too
    private String url(String path) {
        return BaseRetrofit.baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    // multipart uploads keep the Content-Type (with its boundary) that their entity sets
    private Map<String, String> header(boolean withToken) {
        Map<String, String> header = new HashMap<>();
        header.put("companyId", String.valueOf(BaseRetrofit.companyId));
        if (withToken && BaseRetrofit.token != null) {
            header.put("token", BaseRetrofit.token);
        }
        return header;
    }

    private Map<String, String> jsonHeader(boolean withToken) {
        Map<String, String> header = header(withToken);
        header.put("Content-Type", "application/json; charset=UTF-8");
        return header;
    }
}
