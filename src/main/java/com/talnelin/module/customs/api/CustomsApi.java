/*
 * A Retrofit service interface; each method returns an RxJava Observable that performs the request
 * once subscribed. The paths are relative to the base URL of the Retrofit instance that creates
 * it. The POST calls are form-encoded because @Field needs @FormUrlEncoded, and each sends a
 * single field. Replies arrive as OldWarehouseBaseBean carrying typed data, or Object where the
 * call returns nothing specific.
 */
package com.talnelin.module.customs.api;

import com.talnelin.module.customs.bean.GetCarNosBean;
import com.talnelin.module.customs.bean.OutWarehouseListBean;
import com.talnelin.module.view.bean.OldWarehouseBaseBean;
import com.talnelin.module.view.bean.OptionBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The customs and warehouse calls. Each sends its request bean encrypted by AESUtils as the form
 * field "content" and is answered in the old warehouse envelope.
 */
public interface CustomsApi {

    /**
     * Returns the plates and loaded and total waybill counts of an outbound order.
     */
    @FormUrlEncoded
    @POST("customs-app/outWarehouse/carNos")
    Observable<OldWarehouseBaseBean<GetCarNosBean>> getCarNos(@Field("content") String content);

    /**
     * Records one waybill loaded onto a plate.
     */
    @FormUrlEncoded
    @POST("customs-app/outWarehouse/loading")
    Observable<OldWarehouseBaseBean<Object>> outWarehouseLoading(@Field("content") String content);

    /**
     * Closes loading for a plate.
     */
    @FormUrlEncoded
    @POST("customs-app/outWarehouse/finished")
    Observable<OldWarehouseBaseBean<Object>> outWarehouseFinished(@Field("content") String content);

    /** The waybills of an order, scanned (scanningState 1) or not (0). */
    @FormUrlEncoded
    @POST("customs-app/outWarehouse/list")
    Observable<OldWarehouseBaseBean<List<OutWarehouseListBean>>> outWarehouseList(@Field("content") String content);

    /** A bag (and waybill) under a menu code: declarations, fasteners, checks and pass checks. */
    @FormUrlEncoded
    @POST("customs-app/customs/scan")
    Observable<OldWarehouseBaseBean<Object>> customsScan(@Field("content") String content);

    /** Cancels the pass checks of a bag. */
    @FormUrlEncoded
    @POST("customs-app/customs/cancelPass")
    Observable<OldWarehouseBaseBean<Object>> cancelPass(@Field("content") String content);

    /**
     * A plain GET with no body or encrypted field; it returns the options a user picks from when
     * reporting an error.
     */
    @GET("customs-app/customs/errorReasons")
    Observable<OldWarehouseBaseBean<List<OptionBean>>> errorReasons();

    /**
     * Sends the chosen reason for a bag or waybill.
     */
    @FormUrlEncoded
    @POST("customs-app/customs/uploadError")
    Observable<OldWarehouseBaseBean<Object>> uploadError(@Field("content") String content);
}
