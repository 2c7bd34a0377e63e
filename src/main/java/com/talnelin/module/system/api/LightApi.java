/*
 * Retrofit endpoints for the light-management backend, each returning an RxJava Observable of a
 * BaseData wrapper. They list the lights with their next stations, delete lights by a list of
 * strings, add or edit one light from a ManageBtLightBean, and fetch the route nodes a light can
 * point to.
 */
package com.talnelin.module.system.api;

import com.talnelin.module.system.bean.BtListBean;
import com.talnelin.module.system.bean.NextStationBean;
import com.talnelin.module.system.bean.request.ManageBtLightBean;
import com.talnelin.module.view.base.BaseData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LightApi {

    /** 查询小灯列表 **/
    @GET("ytg-operate-backend/btManage/queryList")
    Observable<BaseData<List<BtListBean>>> queryBtList();

    /** 删除小灯 **/
    @POST("ytg-operate-backend/btManage/delBtLights")
    Observable<BaseData<Object>> deleteBtLight(@Body List<String> requestBody);

    /** 小灯新增或编辑接口 **/
    @POST("ytg-operate-backend/btManage/manageBtLight")
    Observable<BaseData<Object>> manageBtLight(@Body ManageBtLightBean requestBody);

    /** 获取当前扫描点的下一站路由(就是小灯需要提示的站点) **/
    @GET("ytg-operate-backend/issueScan/getNextRouteNode")
    Observable<BaseData<List<NextStationBean>>> getNextRouteNode();

}
