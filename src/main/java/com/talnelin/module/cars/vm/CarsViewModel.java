/*
 * Wraps the cars API calls in a view model. Each public method builds one request from CarsApi,
 * applies RxSchedulersUtil.composeObservable, and subscribes with a BaseDataObserver bound to one
 * of five BaseLiveData fields, which screens observe through the getters. The ten air delivery,
 * arrival, departure, mating and scan-cancel calls share mCarsLiveData, while status, next-route,
 * scan-add and boarded-list queries each have their own. Only queryDepartDataList reshapes the
 * response, mapping OnCarsBean items into RecordEntity rows for the upload-record adapter.
 */
package com.talnelin.module.cars.vm;

import android.app.Application;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.cars.api.CarsApi;
import com.talnelin.module.cars.bean.AirDeliveryBean;
import com.talnelin.module.cars.bean.AirDeliveryCancelBean;
import com.talnelin.module.cars.bean.ArrivalCarsBean;
import com.talnelin.module.cars.bean.DepartureCarsBean;
import com.talnelin.module.cars.bean.ItemStealStatusBean;
import com.talnelin.module.cars.bean.OnCarsBean;
import com.talnelin.module.cars.bean.StealStatusBean;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.RxSchedulersUtil;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc   : 车辆模块功能接口
 */
public class CarsViewModel extends BaseViewModel {

    /**
     * The service is obtained once per view model instance from the shared HttpFactory.
     */
    private final CarsApi mApiService = HttpFactory.getInstance().provideService(CarsApi.class);

    /**
     * Shared by ten operations, so an observer of this LiveData alone cannot tell which call
     * produced a given result.
     */
    private final BaseLiveData<Object> mCarsLiveData = new BaseLiveData<>();
    private final BaseLiveData<StealStatusBean> mStealStatusData = new BaseLiveData<>();
    private final BaseLiveData<List<ItemStealStatusBean>> mNextRouteLiveData = new BaseLiveData<>();
    /**
     * Only onBoardScanAdd feeds this one; onBoardScanCancel reports to mCarsLiveData instead.
     */
    private final BaseLiveData<Object> mOnCarAddLiveData = new BaseLiveData<>();
    /**
     * Holds the RecordEntity rows mapped by queryDepartDataList, in the shape OnCarAdapter binds.
     */
    private final BaseLiveData<List<RecordEntity>> mQueryOnCarListLiveData = new BaseLiveData<>();

    public CarsViewModel(Application application) {
        super(application);
    }

    public BaseLiveData<Object> getCarsLiveData() {
        return mCarsLiveData;
    }

    public BaseLiveData<StealStatusBean> getStealStatusData() {
        return mStealStatusData;
    }

    public BaseLiveData<List<ItemStealStatusBean>> getNextRouteLiveData() {
        return mNextRouteLiveData;
    }

    public BaseLiveData<List<RecordEntity>> getQueryOnCarListLiveData() {
        return mQueryOnCarListLiveData;
    }

    public BaseLiveData<Object> getOnCarAddLiveData() {
        return mOnCarAddLiveData;
    }

    //航空配载
    public void airDelivery(AirDeliveryBean bean) {
        mApiService.airDelivery(bean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication,this, mCarsLiveData) {});
    }

    //航空配载取消
    public void airDeliveryCancel(AirDeliveryCancelBean bean) {
        mApiService.airDeliveryCancel(bean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication,this, mCarsLiveData) {});
    }

    //车辆到车
    public void arrivalCars(ArrivalCarsBean bean) {
        mApiService.arrivalCars(bean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication,this, mCarsLiveData) {});
    }

    //车辆到车
    public void arrivalCarsNew(String vehicle) {
        // Takes only a vehicle string rather than an ArrivalCarsBean; the result shares
        // mCarsLiveData with arrivalCars.
        mApiService.arrivalCarsNew(vehicle)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication,this, mCarsLiveData) {});
    }

    //车辆状态
    public void queryStealStatus() {
        // Always queries with the fixed "PlateState" argument; the result type is StealStatusBean,
        // not a bare list as in getNextRouteNode.
        mApiService.queryStealStatus("PlateState")
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<StealStatusBean>(mApplication,this, mStealStatusData) {});
    }

    //下一路由节点
    public void getNextRouteNode() {
        // Returns option beans of the same type that NextRouteDialog lists and searches.
        mApiService.getNextRouteNode()
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<List<ItemStealStatusBean>>(mApplication,this, mNextRouteLiveData) {});
    }

    //车辆出车
    public void departureCars(DepartureCarsBean bean) {
        mApiService.departureCars(bean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication,this, mCarsLiveData) {});
    }

    //车辆出车
    public void departureCarsNew(String vehicle) {
        mApiService.departureCarsNew(vehicle)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication,this, mCarsLiveData) {});
    }

    //车辆出车取消
    public void cancelDepartureCars(String vehicle) {
        mApiService.cancelDepartureCars(vehicle)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication,this, mCarsLiveData) {});
    }

    //车辆关闭配载
    public void closeMatingCars(String sigtag) {
        mApiService.closeMatingCars(sigtag)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication,this, mCarsLiveData) {});
    }

    //车辆取消关闭配载
    public void cancelCloseMatingCars(String sigtag) {
        mApiService.cancelCloseMatingCars(sigtag)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication,this, mCarsLiveData) {});
    }

    //【上车】车辆扫描上车
    public void onBoardScanAdd(OnCarsBean bean) {
        // The outcome of an add goes to mOnCarAddLiveData, kept apart from the other write
        // results.
        mApiService.onBoardScanAdd(bean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication,this, mOnCarAddLiveData) {});
    }

    //【上车】车辆取消扫描上车
    public void onBoardScanCancel(String waybillNO) {
        mApiService.onBoardScanCancel(waybillNO)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication,this, mCarsLiveData) {});
    }

    //【上车】查询上车
    public void queryDepartDataList() {
        mApiService.queryDepartDataList()
                .map(new Function<BaseData<List<OnCarsBean>>, BaseData<List<RecordEntity>>>() {
                    @Override
                    public BaseData<List<RecordEntity>> apply(BaseData<List<OnCarsBean>> listBaseData) throws Exception {
                        BaseData<List<RecordEntity>> data = new BaseData<>();
                        // Every envelope field is copied so BaseDataObserver sees the same status,
                        // code and message as the raw response.
                        data.appCode = listBaseData.appCode;
                        data.code = listBaseData.code;
                        data.message = listBaseData.message;
                        data.requestTag = listBaseData.requestTag;
                        data.status = listBaseData.status;
                        List<OnCarsBean> carsList = listBaseData.data;
                        // A null or empty list leaves data.data as the new BaseData sets it, while
                        // the status fields are still copied.
                        if (carsList != null && !carsList.isEmpty()) {
                            List<RecordEntity> entityList = new ArrayList<>();
                            for (OnCarsBean car : carsList) {
                                RecordEntity record = new RecordEntity();
                                // The names shift: the bean's sigtag becomes waybillNo and its
                                // vehicle becomes sigtag, so OnCarAdapter shows the vehicle in the
                                // weight column. For example, sigtag "S1" and vehicle "V1" give
                                // waybillNo "S1" and sigtag "V1".
                                record.waybillNo = car.sigtag;//运单号
                                record.sigtag = car.vehicle;//车牌号
                                // Rows from the server are marked uploaded, so each one shows as
                                // 成功 in OnCarAdapter.
                                record.upLoad = true;
                                entityList.add(record);
                            }
                            data.data = entityList;
                        }
                        return data;
                    }
                }).compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<List<RecordEntity>>(mApplication,this, mQueryOnCarListLiveData) {});
    }
}
