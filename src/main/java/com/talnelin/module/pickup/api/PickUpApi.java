/*
 * Declares the Retrofit endpoints the pickup screen uses: a form-posted waybill scan lookup, a
 * keyword query for problem types, and a form-posted exception report, each returned as an RxJava
 * Observable.
 */
package com.talnelin.module.pickup.api;

import com.talnelin.module.pickup.bean.PickUpBean;
import com.talnelin.module.pickup.bean.PickUpProblemBean;
import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.bean.OldBaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PickUpApi {

    /**
     * encoded = true sends the map's values as given, without further URL encoding, unlike
     * exceptionHandel below.
     */
    @FormUrlEncoded
    @POST("dwapp/pickUpScaning")
    Observable<OldBaseBean<PickUpBean>> pickUpScanning(@FieldMap(encoded = true) Map<String, Object> params);

    @GET("ytg-operate-backend/basicData/queryBasicDataTypeList")
    Observable<BaseData<PickUpProblemBean>> queryPickUpProblem(@Query("keyword") String keyword);

    @FormUrlEncoded
    @POST("dwapp/exceptionHandel")
    Observable<OldBaseBean<Object>> exceptionHandel(@FieldMap Map<String, Object> params);

}
