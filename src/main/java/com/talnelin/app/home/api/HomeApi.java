/*
 * Declares the home module's Retrofit endpoints as relative paths under one backend prefix; the
 * Retrofit instance that creates this interface supplies the base URL. Each method returns an
 * RxJava Observable of the parsed BaseData wrapper, and no request is sent until that Observable
 * is subscribed. GET methods pass their arguments as query parameters, POST methods send a request
 * bean as the JSON body, and logout sends the token as a header.
 */
package com.talnelin.app.home.api;

import com.talnelin.app.home.bean.DispatchCountBean;
import com.talnelin.app.home.bean.HomeOperationCountBean;
import com.talnelin.app.home.bean.IncomeDetailBean;
import com.talnelin.app.home.bean.IncomeSendCountBean;
import com.talnelin.app.home.bean.ItemNoticeBean;
import com.talnelin.app.home.bean.LossWarningCountBean;
import com.talnelin.app.home.bean.LossWarningDetailBean;
import com.talnelin.app.home.bean.OpBean;
import com.talnelin.app.home.bean.OpItemBean;
import com.talnelin.app.home.bean.OrderInfoBean;
import com.talnelin.app.home.bean.SendDetailBean;
import com.talnelin.app.home.bean.SignSuccessFailBean;
import com.talnelin.app.home.bean.SingleSignOptionsBean;
import com.talnelin.app.home.bean.TobeSignedBean;
import com.talnelin.app.home.bean.TrackItemBean;
import com.talnelin.app.home.bean.request.NoticeBean;
import com.talnelin.app.home.bean.request.SaveLogBean;
import com.talnelin.app.home.bean.request.SaveMenuBean;
import com.talnelin.app.home.bean.request.SignedDetailBean;
import com.talnelin.app.home.bean.request.SingleSignRequestBean;
import com.talnelin.module.view.base.BaseData;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeApi {

    @GET("ytg-operate-backend/home/operationCount")
    Observable<BaseData<HomeOperationCountBean>> queryHomeOperationCount();

    @GET("ytg-operate-backend/menu/commonMenu")
    Observable<BaseData<List<OpItemBean>>> getCommonMenu(@Query("appCode") String appCode);

    @GET("ytg-operate-backend/menu/menu")
    Observable<BaseData<List<OpBean>>> getMenu(@Query("appCode") String appCode);

    /**
     * Sends the chosen operations as comma-separated codes in SaveMenuBean.menuCodes, together
     * with the same appCode that the menu queries take.
     */
    @POST("ytg-operate-backend/menu/saveCommonMenu")
    Observable<BaseData<Object>> saveCommonMenu(@Body SaveMenuBean saveMenuBean);

    @POST("ytg-operate-backend/menu/saveLog")
    Observable<BaseData<Object>> saveLog(@Body SaveLogBean saveLogBean);

    @POST("ytg-operate-backend/notice/list")
    Observable<BaseData<List<ItemNoticeBean>>> getNotice(@Body NoticeBean noticeBean);

    /** The token is passed here: the saved one is cleared while the request is on its way. */
    @POST("ytg-operate-backend/user/logout")
    Observable<BaseData<Object>> logout(@Header("token") String token);

    @GET("ytg-operate-backend/record/dispatchCount")
    Observable<BaseData<DispatchCountBean>> queryDispatchCount();

    @GET("ytg-operate-backend/record/incomeSendCount")
    Observable<BaseData<IncomeSendCountBean>> queryIncomeSendCount();

    @GET("ytg-operate-backend/record/lossWarningCount")
    Observable<BaseData<LossWarningCountBean>> queryLossWarningCount();

    /**
     * The five detail queries post the same SignedDetailBean; here its delayLevel picks the
     * warning level (3, 2 or 1, as LossWarningCountBean counts them), and the reply pages
     * ItemLossWarningBean rows.
     */
    @POST("ytg-operate-backend/record/lossWarningDetail")
    Observable<BaseData<LossWarningDetailBean>> queryLossWarningDetail(@Body SignedDetailBean bean);

    @POST("ytg-operate-backend/record/incomeDetail")
    Observable<BaseData<IncomeDetailBean>> queryIncomeDetail(@Body SignedDetailBean bean);

    @POST("ytg-operate-backend/record/sendDetail")
    Observable<BaseData<SendDetailBean>> querySendDetail(@Body SignedDetailBean bean);

    /**
     * statsCode SIGN_01 asks for signed waybills and SIGN_02 for failed signings; both come back
     * in the same SignSuccessFailBean shape.
     */
    @POST("ytg-operate-backend/record/signedDetail")
    Observable<BaseData<SignSuccessFailBean>> querySignedDetail(@Body SignedDetailBean bean);

    @POST("ytg-operate-backend/record/tobeSignedDetail")
    Observable<BaseData<TobeSignedBean>> queryTobeSignedDetail(@Body SignedDetailBean bean);

    /**
     * Takes the waybill number as a query parameter and returns its events as a list of
     * TrackItemBean.
     */
    @GET("ytg-operate-backend/track/detail")
    Observable<BaseData<List<TrackItemBean>>> queryTrackDetail(@Query("waybillNo") String waybillNo);

    @GET("ytg-operate-backend/singleSign/orderInfo")
    Observable<BaseData<OrderInfoBean>> queryOrderInfo(@Query("waybillNo") String waybillNo);

    @GET("ytg-operate-backend/singleSign/signOptions")
    Observable<BaseData<SingleSignOptionsBean>> signOptions();

    /**
     * Posts the signing result as a SingleSignRequestBean; the reply has no typed payload, only
     * the BaseData wrapper around Object.
     */
    @POST("ytg-operate-backend/singleSign/saveData")
    Observable<BaseData<Object>> signScanSaveData(@Body SingleSignRequestBean bean);
}
