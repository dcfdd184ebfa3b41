/*
 * Declares the Retrofit endpoints every repository calls; each takes the request path through
 * @Url, resolved against the Retrofit base URL, and returns the raw JSON response envelope as an
 * Observable for the caller to map.
 */
package com.gizwits.realviewcam.okhttp;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    //参数请求
    @POST
    Observable<JsonObject> postQueryData(@Url String url, @QueryMap Map<String, String> params);

    //表单
    @FormUrlEncoded
    @POST
    Observable<JsonObject> postFieldData(@Url String url, @FieldMap Map<String, String> params);

    /**
     * Sends the first map as URL query parameters and the second as the form-encoded body in one
     * request.
     */
    @FormUrlEncoded
    @POST
    Observable<JsonObject> postData(@Url String url, @QueryMap Map<String, String> queryParams,
                                    @FieldMap Map<String, String> params);

    @POST
    Observable<JsonObject> postBodyData(@Url String url, @Body JsonObject jsonObject);
    /**
     * For an argument whose static type is JsonObject, Java overload resolution picks the
     * JsonObject version above; any other object is serialized by the Retrofit converter.
     */
    @POST
    Observable<JsonObject> postBodyData(@Url String url, @Body Object body);

    //提交多个表单文件
    @Multipart
    @POST
    Observable<JsonObject> postCommonFile(@Url String url, @Part List<MultipartBody.Part> filePart);

    @GET
    Observable<JsonObject> getData(@Url String url, @QueryMap Map<String, String> params);
    @PUT
    Observable<JsonObject> putBodyData(@Url String url, @Body JsonObject jsonObject);

    @PATCH
    Observable<JsonObject> patchBodyData(@Url String url, @Body JsonObject jsonObject);
    @PATCH
    Observable<JsonObject> patchBodyData(@Url String url, @Body Object body);
    @DELETE
    Observable<JsonObject> deleteData(@Url String url);
    @DELETE
    Observable<JsonObject> deleteData(@Url String url, @QueryMap Map<String, String> params);
    @HTTP(method = "DELETE",hasBody = true)
    Observable<JsonObject> deleteBodyData(@Url String url, @Body JsonObject params);
}
