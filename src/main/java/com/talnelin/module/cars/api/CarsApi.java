/*
 * Declares the Retrofit endpoints the cars screens call on the operations backend, each returning
 * an RxJava Observable of BaseData that wraps the payload. Requests carry their data in one of
 * three ways: @Body beans such as AirDeliveryBean are serialized whole, @FormUrlEncoded methods
 * post a single form field such as vehicle or sigtag, and GET methods pass one query parameter or
 * nothing. Several write operations come as add and cancel pairs on the same resource path, and
 * those write calls are typed BaseData<Object>.
 */
package com.talnelin.module.cars.api;

import com.talnelin.module.cars.bean.AirDeliveryBean;
import com.talnelin.module.cars.bean.AirDeliveryCancelBean;
import com.talnelin.module.cars.bean.ArrivalCarsBean;
import com.talnelin.module.cars.bean.DepartureCarsBean;
import com.talnelin.module.cars.bean.ItemStealStatusBean;
import com.talnelin.module.cars.bean.OnCarsBean;
import com.talnelin.module.cars.bean.StealStatusBean;
import com.talnelin.module.view.base.BaseData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Relative paths are resolved against the base URL of whichever Retrofit instance creates this
 * interface.
 */
public interface CarsApi {
    /**
     * The typeKey argument goes out as the keyword query parameter, and the reply is one
     * StealStatusBean whose typeList holds code/value pairs.
     */
    @GET("ytg-operate-backend/basicData/queryBasicDataTypeList")
    Observable<BaseData<StealStatusBean>> queryStealStatus(@Query("keyword") String typeKey);

    /**
     * Takes no arguments and returns the code/value pairs as a bare list, not wrapped in a
     * StealStatusBean as queryStealStatus does.
     */
    @GET("ytg-operate-backend/issueScan/getNextRouteNode")
    Observable<BaseData<List<ItemStealStatusBean>>> getNextRouteNode();

    //Arrival Of Cars
    @POST("ytg-operate-backend/astern/add")
    Observable<BaseData<Object>> arrivalCars(@Body ArrivalCarsBean vehicle);

    //Arrival Of Cars New
    @GET("ytg-operate-backend/astern/astern")
    Observable<BaseData<Object>> arrivalCarsNew(@Query("vehicle") String vehicle);

    //Air Delivery Op
    @POST("ytg-operate-backend/airDelivery/add")
    Observable<BaseData<Object>> airDelivery(@Body AirDeliveryBean bean);

    //Air Delivery Cancel
    @POST("ytg-operate-backend/airDelivery/cancelData")
    Observable<BaseData<Object>> airDeliveryCancel(@Body AirDeliveryCancelBean bean);

    //Departure Of Cars
    @POST("ytg-operate-backend/depatch/add")
    Observable<BaseData<Object>> departureCars(@Body DepartureCarsBean vehicle);

    //Departure Of Cars
    @GET("ytg-operate-backend/depatch/add")
    Observable<BaseData<Object>> departureCarsNew(@Query("vehicle") String vehicle);

    //Cancel Departure Of Cars
    @FormUrlEncoded
    @POST("ytg-operate-backend/depatch/cancelData")
    Observable<BaseData<Object>> cancelDepartureCars(@Field("vehicle") String vehicle);

    //Close Mating Of Cars
    @FormUrlEncoded
    @POST("ytg-operate-backend/handover/add")
    Observable<BaseData<Object>> closeMatingCars(@Field("sigtag") String sigtag);

    //Cancel Close Mating Of Cars
    @FormUrlEncoded
    @POST("ytg-operate-backend/handover/cancelData")
    Observable<BaseData<Object>> cancelCloseMatingCars(@Field("sigtag") String sigtag);

    //On Board Scan
    @POST("ytg-operate-backend/depatch/onboardScanAdd")
    Observable<BaseData<Object>> onBoardScanAdd(@Body OnCarsBean bean);

    //On Board Cancel
    @FormUrlEncoded
    @POST("ytg-operate-backend/depatch/onboardScanCancel")
    Observable<BaseData<Object>> onBoardScanCancel(@Field("sigtag") String sigTag);

    //On Board Data List
    @POST("ytg-operate-backend/depatch/queryDepartDataList")
    Observable<BaseData<List<OnCarsBean>>> queryDepartDataList();
}
