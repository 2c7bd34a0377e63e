/*
 * Declares the transfer module's Retrofit endpoints. Each method maps to one path and returns an
 * RxJava Observable, so no request is sent until a caller subscribes. Eleven methods wrap their
 * payload in BaseData; they cover send (issue) and receive (income) scans, whole-bag handovers,
 * cancel reasons and cancellation, batch numbers, shelving and a BT light check. GET methods take
 * no arguments, and POST methods send one request bean as the body. appOrderInfoQuery alone is
 * form-encoded, takes caller-built field and header maps, and returns the older OldBaseBean
 * wrapper, so its callers unwrap the result differently.
 */
package com.talnelin.module.transfer.api;

import com.talnelin.module.transfer.bean.BatchNumBean;
import com.talnelin.module.transfer.bean.CancelReasonOptionsBean;
import com.talnelin.module.transfer.bean.QueryWaybillInfoBean;
import com.talnelin.module.transfer.bean.TransferOpBean;
import com.talnelin.module.transfer.bean.request.CancelSendOpBean;
import com.talnelin.module.transfer.bean.request.IncomeOpBean;
import com.talnelin.module.transfer.bean.request.SendOpBean;
import com.talnelin.module.transfer.bean.request.ShelfScanOpBean;
import com.talnelin.module.transfer.bean.request.WholeIncomeOpBean;
import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.bean.OldBaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * 代收件
 */
public interface TransferApi {

    /**
     * 空运收件-取消原因下拉框
     *
     * @return BaseData<CancelReasonOptionsBean>
     */
    @GET("ytg-operate-backend/issueScan/cancelOptions")
    Observable<BaseData<CancelReasonOptionsBean>> cancelReasonOptions();

    /**
     * 发件-拣货操作
     *
     * @return BaseData<TransferOpBean>
     */
    @POST("ytg-operate-backend/issueScan/saveData")
    Observable<BaseData<TransferOpBean>> issueSaveData(@Body SendOpBean body);

    /**
     * 拣货-整车交货
     *
     * @return BaseData<TransferOpBean>
     */
    @POST("ytg-operate-backend/issueScan/saveWholeBagData")
    Observable<BaseData<TransferOpBean>> issueSaveWholeBagData(@Body SendOpBean body);

    /**
     * 空运拣货-取消拣货操作
     *
     * @return BaseData<Object>
     */
    @POST("ytg-operate-backend/issueScan/saveCancelIssue")
    Observable<BaseData<Object>> saveCancelIssue(@Body CancelSendOpBean body);

    /**
     * 发件-获取批次号
     *
     * @return BaseData<BatchNumBean>
     */
    @GET("ytg-operate-backend/issueScan/batchNumber")
    Observable<BaseData<BatchNumBean>> issueBatchNumber();

    /**
     * 香港收件-收件操作
     *
     * @return BaseData<TransferOpBean>
     */
    @POST("ytg-operate-backend/incomeScan/saveData")
    Observable<BaseData<TransferOpBean>> incomeSaveData(@Body IncomeOpBean body);

    /**
     * 香港收件-整车交货
     *
     * @return BaseData<TransferOpBean>
     */
    @POST("ytg-operate-backend/incomeScan/saveWholeBagData")
    Observable<BaseData<TransferOpBean>> saveWholeBagData(@Body WholeIncomeOpBean body);

    /**
     * 扫描上架
     *
     * @return BaseData<Object>
     */
    @POST("ytg-wms-backend/packageController/packageShelve")
    Observable<BaseData<Object>> packageShelve(@Body ShelfScanOpBean body);

    /**
     * 扫描下架
     *
     * @return BaseData<Object>
     */
    @POST("ytg-wms-backend/packageController/packageUnShelve")
    Observable<BaseData<Object>> packageUnShelve(@Body ShelfScanOpBean body);

    /**
     * 取消上架
     *
     * @return BaseData<Object>
     */
    @POST("ytg-wms-backend/packageController/cancelPackageShelve")
    Observable<BaseData<Object>> cancelPackageShelve(@Body ShelfScanOpBean body);

    /**
     * Parameterless GET under btManage that returns an Integer wrapped in BaseData. How each value
     * is interpreted is left entirely to the caller, since nothing in this interface constrains
     * it. It shares the operate backend's path prefix with the issue and income endpoints above.
     */
    @GET("ytg-operate-backend/btManage/checkBtLight")
    Observable<BaseData<Integer>> checkBtLight();

    //香港按单号查询快运单信息
    @FormUrlEncoded
    @POST("dwapp/appOrderInfoQuery")
    Observable<OldBaseBean<QueryWaybillInfoBean>> appOrderInfoQuery(@FieldMap Map<String, Object> params,
                                                                   @HeaderMap Map<String, Object> head);
}
