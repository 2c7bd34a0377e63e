/*
 * Sends a delivery scan save and reports its outcome on one live data that screens observe.
 * deliverScanSaveData hands the request bean to the DeliverApi service, applies the shared
 * RxSchedulersUtil transformer and subscribes a BaseDataObserver bound to this view model and
 * mDeliverLiveData.
 */
package com.talnelin.module.deliver.vm;

import android.app.Application;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.deliver.api.DeliverApi;
import com.talnelin.module.deliver.bean.request.DispatchRequestBean;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.RxSchedulersUtil;

/**
 * @description: 派件
 */
public class DispatchViewModel extends BaseViewModel {

    private final DeliverApi mDeliverApi = HttpFactory.getInstance().provideService(DeliverApi.class);
    /**
     * Typed Object, so observers read the state and message of the save rather than a typed
     * result.
     */
    private final BaseLiveData<Object> mDeliverLiveData = new BaseLiveData<>();

    public DispatchViewModel(Application application) {
        super(application);
    }

    public BaseLiveData<Object> getDeliverLiveData() {
        return mDeliverLiveData;
    }

    /**
     * @description: 派件扫描保存
     */
    public void deliverScanSaveData(DispatchRequestBean dispatchRequestBean) {
        mDeliverApi.deliverScanSaveData(dispatchRequestBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication, this, mDeliverLiveData) {
                });
    }
}
