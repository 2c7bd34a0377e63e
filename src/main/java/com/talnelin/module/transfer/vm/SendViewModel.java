/*
 * Issues transfer send requests and publishes their results through three live data objects that a
 * screen observes. Each request method calls the shared TransferApi service and applies the shared
 * scheduler transform. It then subscribes an anonymous BaseDataObserver, which registers with this
 * view model and passes the response status and data to it for the matching live data. Ordinary
 * save and whole-bag save both report into the same transfer live data.
 */
package com.talnelin.module.transfer.vm;

import android.app.Application;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.transfer.api.TransferApi;
import com.talnelin.module.transfer.bean.BatchNumBean;
import com.talnelin.module.transfer.bean.TransferOpBean;
import com.talnelin.module.transfer.bean.request.SendOpBean;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.RxSchedulersUtil;

public class SendViewModel extends BaseViewModel {

    private final TransferApi mApi;
    private final BaseLiveData<TransferOpBean> mTransferLiveData;
    private final BaseLiveData<BatchNumBean> mBatchNumLiveData;
    private final BaseLiveData<Integer> mCheckBtLightLiveData;

    public SendViewModel(Application application) {
        super(application);
        // The service is obtained once per view model instance and reused by every request method
        // below.
        mApi = HttpFactory.getInstance().provideService(TransferApi.class);
        mTransferLiveData = new BaseLiveData<>();
        mBatchNumLiveData = new BaseLiveData<>();
        mCheckBtLightLiveData = new BaseLiveData<>();
    }

    public BaseLiveData<TransferOpBean> getTransferLiveData() {
        return mTransferLiveData;
    }

    public BaseLiveData<BatchNumBean> getBatchNumLiveData() {
        return mBatchNumLiveData;
    }

    public BaseLiveData<Integer> getCheckBtLightLiveData() {
        return mCheckBtLightLiveData;
    }

    /**
     * Ordinary save and whole-bag save both post to mTransferLiveData. The observer's request tag
     * is that live data's toString, so a screen observing it receives the same tag for either
     * call.
     */
    public void issueSaveData(SendOpBean opBean) {
        mApi.issueSaveData(opBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<TransferOpBean>(mApplication, this, mTransferLiveData) {
                });
    }

    public void issueSaveWholeBagData(SendOpBean opBean) {
        mApi.issueSaveWholeBagData(opBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<TransferOpBean>(mApplication, this, mTransferLiveData) {
                });
    }

    public void issueBatchNumber() {
        mApi.issueBatchNumber()
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<BatchNumBean>(mApplication, this, mBatchNumLiveData) {
                });
    }

    /**
     * mApplication is passed as the observer's context so that it can check network availability
     * before the request runs.
     */
    public void checkBtLight() {
        mApi.checkBtLight()
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Integer>(mApplication, this, mCheckBtLightLiveData) {
                });
    }
}
