/*
 * Each repository instance takes the Retrofit from BaseRetrofit in its constructor and builds the
 * ApiService proxy its subclasses call.
 */
package com.gizwits.realviewcam.okhttp.repository;

import com.gizwits.realviewcam.okhttp.ApiService;
import com.gizwits.realviewcam.okhttp.BaseRetrofit;

import retrofit2.Retrofit;

public class BaseRepository {

    protected ApiService apiService;
    protected Retrofit retrofit;
    public BaseRepository(){
         retrofit = BaseRetrofit.getRetrofit();
         apiService = retrofit.create(ApiService.class);

    }

}
