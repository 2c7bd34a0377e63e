/*
 * Declares the login call: a form-encoded POST of account and password whose answer arrives
 * wrapped in BaseData around a LoginBean.
 */
package com.talnelin.module.login.api;

import com.talnelin.module.login.bean.LoginBean;
import com.talnelin.module.view.base.BaseData;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {

    @FormUrlEncoded
    @POST("ytg-operate-backend/user/login")
    Observable<BaseData<LoginBean>> login(@Field("account") String account, @Field("password") String password);
}
