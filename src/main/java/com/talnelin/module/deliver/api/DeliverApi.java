/*
 * Retrofit declarations for the delivery operations backend: saving a dispatch scan, saving a
 * sign-for scan and fetching its options, uploading a file, and saving and querying sign images.
 * Each method returns an RxJava Observable of BaseData, so no request is made until a caller
 * subscribes. Request beans go in as @Body objects rather than as encrypted strings.
 */
package com.talnelin.module.deliver.api;

import com.talnelin.module.deliver.bean.SignImgListBean;
import com.talnelin.module.deliver.bean.SignOptionsBean;
import com.talnelin.module.deliver.bean.SignScanBean;
import com.talnelin.module.deliver.bean.UploadImgUrlBean;
import com.talnelin.module.deliver.bean.request.DispatchRequestBean;
import com.talnelin.module.deliver.bean.request.SignImageRequestBean;
import com.talnelin.module.deliver.bean.request.SignImageRequestListBean;
import com.talnelin.module.deliver.bean.request.SignRequestBean;
import com.talnelin.module.view.base.BaseData;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Paths are relative, so the host comes from whichever Retrofit instance creates this service.
 * signOptions is the only GET. uploadImg needs a MultipartBody.Part built by the caller.
 */
public interface DeliverApi {

    /**
     * 派件扫描保存数据
     */
    @POST("ytg-operate-backend/deliverScan/saveData")
    Observable<BaseData<Object>> deliverScanSaveData(@Body DispatchRequestBean dispatchRequestBean);

    /**
     * 签收扫描保存数据
     */
    @POST("ytg-operate-backend/signScan/saveData")
    Observable<BaseData<SignScanBean>> signScanSaveData(@Body SignRequestBean signRequestBean);

    /**
     * 签收扫描签收选项
     */
    @GET("ytg-operate-backend/signScan/signOptions")
    Observable<BaseData<SignOptionsBean>> signOptions();

    /**
     * 上传文件
     */
    @Multipart
    @POST("ytg-operate-backend/upload/file")
    Observable<BaseData<UploadImgUrlBean>> uploadImg(@Part MultipartBody.Part file);

    //保存签收图片
    @POST("ytg-operate-backend/signScan/saveSignImg")
    Observable<BaseData<String>> saveSignImg(@Body SignImageRequestBean signImageRequestBean);

    //查询签收扫描图片
    @POST("ytg-operate-backend/signScan/querySignImgList")
    Observable<BaseData<SignImgListBean>> querySignImgList(@Body SignImageRequestListBean signImageRequestBean);

}
