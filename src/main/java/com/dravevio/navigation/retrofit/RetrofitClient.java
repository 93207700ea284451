/*
 * Builds a Retrofit ApiService with Gson conversion and the RxJava2 adapter; getInstance and
 * createApi both make new objects on every call.
 */
package com.dravevio.navigation.retrofit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    public static RetrofitClient getInstance() {
        return new RetrofitClient();
    }

    //服务器地址取系统属性 server.url，默认本机
    public ApiService createApi() {
        // The property is read on each call, so setting it before a request redirects that
        // request.
        return new Retrofit.Builder().baseUrl(System.getProperty("server.url", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
    }
}
