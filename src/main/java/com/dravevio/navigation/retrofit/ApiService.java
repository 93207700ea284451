/*
 * Retrofit interface for the backend, where every call is a form-encoded POST. Each Observable
 * yields an HttpResult envelope typed by its data, except sign and feedback, which use the raw
 * type.
 */
package com.dravevio.navigation.retrofit;

import com.dravevio.navigation.ui.bean.IsSignBean;
import com.dravevio.navigation.ui.bean.ReasonBean;
import com.dravevio.navigation.ui.bean.SignInfoBean;
import com.dravevio.navigation.ui.bean.TaskListBean;
import com.dravevio.navigation.ui.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Relative paths are joined to RetrofitClient's base URL, which Retrofit requires to end with
     * a slash.
     */
    @FormUrlEncoded @POST("login")
    Observable<HttpResult<UserInfoBean>> login(@Field("user_login") String userLogin, @Field("password") String password);

    /**
     * All calls except login and reason send the stored token as a form field.
     */
    @FormUrlEncoded @POST("isSign")
    Observable<HttpResult<IsSignBean>> isSign(@Field("token") String token);

    @FormUrlEncoded @POST("sign")
    Observable<HttpResult> sign(@Field("token") String token, @Field("type") int type, @Field("reason") String reason);

    @FormUrlEncoded @POST("userInfo")
    Observable<HttpResult<UserInfoBean>> userInfo(@Field("token") String token);

    @FormUrlEncoded @POST("getsign")
    Observable<HttpResult<SignInfoBean>> getsign(@Field("token") String token);

    /**
     * Sends no token, and its type selector goes as text.
     */
    @FormUrlEncoded @POST("reason")
    Observable<HttpResult<List<ReasonBean>>> reason(@Field("type") String type);

    @FormUrlEncoded @POST("taskList")
    Observable<HttpResult<List<TaskListBean>>> taskList(@Field("token") String token);

    @FormUrlEncoded @POST("feedback")
    Observable<HttpResult> feedback(@Field("token") String token, @Field("content") String content);
}
