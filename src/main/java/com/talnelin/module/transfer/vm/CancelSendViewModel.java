/*
 * Handles the cancel-send screen's two requests: loading the cancel reasons and saving a cancel.
 * Each goes from TransferApi through the shared transformer to a BaseDataObserver bound to this
 * view model and to its own live data. Reasons arrive on mCancelReasonLiveData and save results on
 * mTransferLiveData. Neither call depends on the other having run.
 */
package com.talnelin.module.transfer.vm;

import android.app.Application;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.transfer.api.TransferApi;
import com.talnelin.module.transfer.bean.CancelReasonOptionsBean;
import com.talnelin.module.transfer.bean.request.CancelSendOpBean;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.RxSchedulersUtil;

/**
 * 撤销发出扫描
 */
public class CancelSendViewModel extends BaseViewModel {

    private final TransferApi mApi;
    private final BaseLiveData<Object> mTransferLiveData = new BaseLiveData<>();
    private final BaseLiveData<CancelReasonOptionsBean> mCancelReasonLiveData = new BaseLiveData<>();

    public CancelSendViewModel(Application application) {
        super(application);
        // The service is fetched once per view model and reused by both calls.
        mApi = HttpFactory.getInstance().provideService(TransferApi.class);
    }

    public BaseLiveData<Object> getTransferLiveData() {
        return mTransferLiveData;
    }

    public BaseLiveData<CancelReasonOptionsBean> getCancelReasonLiveData() {
        return mCancelReasonLiveData;
    }

    public void getCancelReasonOptions() {
        mApi.cancelReasonOptions()
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<CancelReasonOptionsBean>(mApplication, this, mCancelReasonLiveData) {
                });
    }

    /**
     * The bean is sent as given, so the reason inside it is whatever the caller set.
     */
    public void saveCancelIssue(CancelSendOpBean opBean) {
        mApi.saveCancelIssue(opBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication, this, mTransferLiveData) {
                });
    }
}
