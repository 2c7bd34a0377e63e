/*
 * Drives the outbound loading flow against CustomsApi: looking up plate numbers for an exit point,
 * reporting a waybill as being loaded, marking loading finished, and fetching the outbound list by
 * scan state. Every request takes the same path: fill a request bean, encrypt it with
 * AESUtils.contentEncrypt, and send the encrypted string. The response then passes through
 * OldWarehouse2NewBeanFunction and the RxSchedulersUtil transformer, and a BaseDataObserver writes
 * it to one of four live data fields. Each operation has its own live data, so the screen observes
 * each result separately through the getters.
 */
package com.talnelin.module.customs.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.core.utils.NetworkUtils;
import com.talnelin.module.customs.api.CustomsApi;
import com.talnelin.module.customs.bean.GetCarNosBean;
import com.talnelin.module.customs.bean.OutWarehouseListBean;
import com.talnelin.module.customs.bean.request.OutScanRequestBean;
import com.talnelin.module.customs.bean.request.OutWarehouseDetailBean;
import com.talnelin.module.customs.bean.request.OutWarehouseLoadingBean;
import com.talnelin.module.customs.utils.AESUtils;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.OldWarehouse2NewBeanFunction;
import com.talnelin.module.view.utils.RxSchedulersUtil;

import java.util.List;

public class WarehouseViewModel extends BaseViewModel {

    /**
     * Retrofit service obtained once from the shared HttpFactory and reused by all four requests.
     */
    private final CustomsApi mCustomsApi = HttpFactory.getInstance().provideService(CustomsApi.class);
    /**
     * Each live data is written only by the observer subscribed in its matching method, so results
     * of different requests never land in the same object.
     */
    private final BaseLiveData<List<OutWarehouseListBean>> mOutWhListLiveData = new BaseLiveData<>();
    private final BaseLiveData<GetCarNosBean> mGetCarNosLiveData = new BaseLiveData<>();
    private final BaseLiveData<Object> mOutWhFinishedLiveData = new BaseLiveData<>();
    private final BaseLiveData<Object> mOutWhLoadingLiveData = new BaseLiveData<>();

    public WarehouseViewModel(@NonNull Application application) {
        super(application);
    }

    public BaseLiveData<GetCarNosBean> getGetCarNosLiveData() {
        return mGetCarNosLiveData;
    }

    public BaseLiveData<Object> getOutWhLoadingLiveData() {
        return mOutWhLoadingLiveData;
    }

    public BaseLiveData<Object> getOutWhFinishedLiveData() {
        return mOutWhFinishedLiveData;
    }

    public BaseLiveData<List<OutWarehouseListBean>> getOutWhListLiveData() {
        return mOutWhListLiveData;
    }

    /**
     * 获取车牌
     *
     * @param outWarehouseNumber outWarehouseNumber
     */
    public void getCarNos(String outWarehouseNumber) {
        OutScanRequestBean outScanRequestBean = new OutScanRequestBean();
        outScanRequestBean.outWarehouseNumber = outWarehouseNumber;

        // Encryption runs synchronously on the calling thread, before the observable is built or
        // subscribed.
        String content = AESUtils.contentEncrypt(outScanRequestBean);

        // The map step converts the response through OldWarehouse2NewBeanFunction before the
        // scheduler transformer is applied. The observer gets the application, this view model and
        // the target live data. The empty braces make an anonymous subclass with no overrides.
        mCustomsApi.getCarNos(content)
                .map(new OldWarehouse2NewBeanFunction<>())
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<GetCarNosBean>(
                        mApplication, this, mGetCarNosLiveData) {
                });
    }

    /**
     * 正在装车
     *
     * @param outWarehouseNumber outWarehouseNumber
     * @param licensePlate       licensePlate
     * @param waybillNo          waybillNo
     */
    public void outWarehouseLoading(String outWarehouseNumber, String licensePlate, String waybillNo) {
        // 请求参数
        OutWarehouseLoadingBean outWarehouseLoadingBean = new OutWarehouseLoadingBean();
        outWarehouseLoadingBean.outWarehouseNumber = outWarehouseNumber;
        // The parameter names differ from the bean fields: waybillNo goes into pointsWaybillNumber
        // and licensePlate into cardNumber.
        outWarehouseLoadingBean.pointsWaybillNumber = waybillNo;
        outWarehouseLoadingBean.cardNumber = licensePlate;
        // The device MAC address from NetworkUtils is attached to loading reports only; the finish
        // request leaves it unset.
        outWarehouseLoadingBean.macAddress = NetworkUtils.getMacAddress();

        String content = AESUtils.contentEncrypt(outWarehouseLoadingBean);

        mCustomsApi.outWarehouseLoading(content)
                .map(new OldWarehouse2NewBeanFunction<>())
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(
                        mApplication, this, mOutWhLoadingLiveData) {
                });
    }

    /**
     * 装车完成
     *
     * @param outWarehouseNumber outWarehouseNumber
     * @param licensePlate       licensePlate
     */
    public void outWarehouseFinished(String outWarehouseNumber, String licensePlate) {
        // Reuses the loading bean with pointsWaybillNumber and macAddress left unset, so finishing
        // is identified by exit point and plate alone.
        OutWarehouseLoadingBean outWarehouseLoadingBean = new OutWarehouseLoadingBean();
        outWarehouseLoadingBean.outWarehouseNumber = outWarehouseNumber;
        outWarehouseLoadingBean.cardNumber = licensePlate;

        String content = AESUtils.contentEncrypt(outWarehouseLoadingBean);

        mCustomsApi.outWarehouseFinished(content)
                .map(new OldWarehouse2NewBeanFunction<>())
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(
                        mApplication, this, mOutWhFinishedLiveData) {
                });
    }


    /**
     * 获取出库清单
     *
     * @param outWarehouseNumber 出库卡口
     * @param scanningState      扫描状态
     */
    public void getOutWhList(String outWarehouseNumber, int scanningState) {

        OutWarehouseDetailBean outWarehouseDetailBean = new OutWarehouseDetailBean();
        outWarehouseDetailBean.outWarehouseNumber = outWarehouseNumber;
        // No range check on scanningState; whatever int the caller passes is encrypted unchanged.
        outWarehouseDetailBean.scanningState = scanningState;

        String content = AESUtils.contentEncrypt(outWarehouseDetailBean);

        mCustomsApi.outWarehouseList(content)
                .map(new OldWarehouse2NewBeanFunction<>())
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<List<OutWarehouseListBean>>(
                        mApplication, this, mOutWhListLiveData) {
                });
    }
}
