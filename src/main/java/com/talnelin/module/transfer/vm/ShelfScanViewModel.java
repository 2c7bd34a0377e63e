/*
 * Sends package shelving, shelving cancellation and unshelving requests for transport codes, and
 * reports all three results through one live data. Each method fills a fresh ShelfScanOpBean and
 * converts the reportType flag to 1 or 0 for the request. It then subscribes a BaseDataObserver
 * that ties the call to this view model and routes the outcome into mPackageShelveLiveData. The
 * three calls share that live data and its request tag, so an observer cannot tell from the tag
 * alone which operation answered.
 */
package com.talnelin.module.transfer.vm;

import android.app.Application;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.transfer.api.TransferApi;
import com.talnelin.module.transfer.bean.request.ShelfScanOpBean;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.RxSchedulersUtil;

/**
 * 上货扫描
 */
public class ShelfScanViewModel extends BaseViewModel {

    private final TransferApi mTransferApi;
    /**
     * Typed Object, since none of the three calls reads a specific payload type from the response.
     */
    private final BaseLiveData<Object> mPackageShelveLiveData;

    public ShelfScanViewModel(Application application) {
        super(application);
        this.mTransferApi = HttpFactory.getInstance().provideService(TransferApi.class);
        this.mPackageShelveLiveData = new BaseLiveData<>();
    }

    public BaseLiveData<Object> getPackageShelveLiveData() {
        return mPackageShelveLiveData;
    }

    /**
     * 包裹上货
     * 传位置code和运输code
     */
    public void packageShelve(String positionCode, String transportCode, boolean reportType) {
        // A new bean is built per call, so no field from an earlier request carries over. For
        // example, reportType true is sent as 1 and false as 0.
        ShelfScanOpBean shelfScanOpBean = new ShelfScanOpBean();
        shelfScanOpBean.positionCode = positionCode;
        shelfScanOpBean.transportCode = transportCode;
        shelfScanOpBean.reportType = reportType ? 1 : 0;
        mTransferApi.packageShelve(shelfScanOpBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication, this, mPackageShelveLiveData) {
                });
    }

    public void cancelPackageShelve(String transportCode, boolean reportType) {
        // Only transportCode and reportType are set; positionCode is left unset, so this request
        // identifies the package by transport code only.
        ShelfScanOpBean shelfScanOpBean = new ShelfScanOpBean();
        shelfScanOpBean.transportCode = transportCode;
        shelfScanOpBean.reportType = reportType ? 1 : 0;
        mTransferApi.cancelPackageShelve(shelfScanOpBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication, this, mPackageShelveLiveData) {
                });
    }

    /**
     * 扫包下货
     */
    public void packageUnShelve(String transportCode, boolean reportType) {
        // Like cancellation, unshelving sends no position code, only the transport code and the 1
        // or 0 report type.
        ShelfScanOpBean shelfScanOpBean = new ShelfScanOpBean();
        shelfScanOpBean.transportCode = transportCode;
        shelfScanOpBean.reportType = reportType ? 1 : 0;
        mTransferApi.packageUnShelve(shelfScanOpBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication, this, mPackageShelveLiveData) {
                });
    }

}
