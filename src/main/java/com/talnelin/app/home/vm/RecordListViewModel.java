/*
 * Wraps the HomeApi record queries. Every public query method passes one call to request, and each
 * result goes to its own BaseLiveData, exposed by the matching getter. The three count queries
 * take no argument; the five detail queries all take a SignedDetailBean filter. The model keeps no
 * other state, so a screen sees a query's result only by observing that query's live data.
 */
package com.talnelin.app.home.vm;

import android.app.Application;

import com.talnelin.app.home.api.HomeApi;
import com.talnelin.app.home.bean.DispatchCountBean;
import com.talnelin.app.home.bean.IncomeDetailBean;
import com.talnelin.app.home.bean.IncomeSendCountBean;
import com.talnelin.app.home.bean.LossWarningCountBean;
import com.talnelin.app.home.bean.LossWarningDetailBean;
import com.talnelin.app.home.bean.SendDetailBean;
import com.talnelin.app.home.bean.SignSuccessFailBean;
import com.talnelin.app.home.bean.TobeSignedBean;
import com.talnelin.app.home.bean.request.SignedDetailBean;
import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.RxSchedulersUtil;

import io.reactivex.Observable;

/**
 * The record lists (dispatch, income / sent, loss warnings) and their counts.
 */
public class RecordListViewModel extends BaseViewModel {
    private final HomeApi mHomeApi;
    private final BaseLiveData<DispatchCountBean> mDispatchCountLiveData = new BaseLiveData<>();
    private final BaseLiveData<IncomeSendCountBean> mIncomeSendCountLiveData = new BaseLiveData<>();
    private final BaseLiveData<LossWarningCountBean> mLossWarningCountLiveData = new BaseLiveData<>();
    private final BaseLiveData<LossWarningDetailBean> mLossWarningDetailLiveData = new BaseLiveData<>();
    private final BaseLiveData<IncomeDetailBean> mIncomeDetailLiveData = new BaseLiveData<>();
    private final BaseLiveData<SendDetailBean> mSendDetailLiveData = new BaseLiveData<>();
    private final BaseLiveData<SignSuccessFailBean> mSignSuccessFailLiveData = new BaseLiveData<>();
    private final BaseLiveData<TobeSignedBean> mTobeSignedLiveData = new BaseLiveData<>();

    public RecordListViewModel(Application application) {
        super(application);
        // The service is created once, from the Retrofit instance current at this moment, and all
        // eight queries share it and its base URL.
        mHomeApi = HttpFactory.getInstance().provideService(HomeApi.class);
    }

    /**
     * The shared path for every query: it applies the scheduler transformer, typed from
     * BaseData<T> to T, then subscribes a BaseDataObserver tied to this model and to liveData.
     * Nothing here cancels an earlier request of the same kind, so two overlapping calls post in
     * the order their replies arrive.
     */
    private <T> void request(Observable<BaseData<T>> observable, BaseLiveData<T> liveData) {
        observable.compose(RxSchedulersUtil.<BaseData<T>, T>composeObservable())
                .subscribe(new BaseDataObserver<T>(mApplication, this, liveData) {
                });
    }

    public BaseLiveData<DispatchCountBean> getDispatchCountLiveData() {
        return mDispatchCountLiveData;
    }

    public void queryDispatchCount() {
        // The count requests send no arguments, so repeated calls ask the server the same
        // question.
        request(mHomeApi.queryDispatchCount(), mDispatchCountLiveData);
    }

    public BaseLiveData<IncomeSendCountBean> getIncomeSendCountLiveData() {
        return mIncomeSendCountLiveData;
    }

    public void queryIncomeSendCount() {
        request(mHomeApi.queryIncomeSendCount(), mIncomeSendCountLiveData);
    }

    public BaseLiveData<LossWarningCountBean> getLossWarningCountLiveData() {
        return mLossWarningCountLiveData;
    }

    public void queryLossWarningCount() {
        request(mHomeApi.queryLossWarningCount(), mLossWarningCountLiveData);
    }

    public BaseLiveData<LossWarningDetailBean> getLossWarningDetailLiveData() {
        return mLossWarningDetailLiveData;
    }

    public void queryLossWarningDetail(SignedDetailBean bean) {
        request(mHomeApi.queryLossWarningDetail(bean), mLossWarningDetailLiveData);
    }

    public BaseLiveData<IncomeDetailBean> getIncomeDetailLiveData() {
        return mIncomeDetailLiveData;
    }

    public void queryIncomeDetail(SignedDetailBean bean) {
        request(mHomeApi.queryIncomeDetail(bean), mIncomeDetailLiveData);
    }

    public BaseLiveData<SendDetailBean> getSendDetailLiveData() {
        return mSendDetailLiveData;
    }

    public void querySendDetail(SignedDetailBean bean) {
        request(mHomeApi.querySendDetail(bean), mSendDetailLiveData);
    }

    public BaseLiveData<SignSuccessFailBean> getSignSuccessFailLiveData() {
        return mSignSuccessFailLiveData;
    }

    public void querySignedDetail(SignedDetailBean bean) {
        // This result goes to mSignSuccessFailLiveData, which is read through
        // getSignSuccessFailLiveData, not through a getter named after the query.
        request(mHomeApi.querySignedDetail(bean), mSignSuccessFailLiveData);
    }

    public BaseLiveData<TobeSignedBean> getTobeSignedLiveData() {
        return mTobeSignedLiveData;
    }

    public void queryTobeSignedDetail(SignedDetailBean bean) {
        // Takes the same SignedDetailBean filter type as the other detail queries; only the
        // endpoint and the target live data differ.
        request(mHomeApi.queryTobeSignedDetail(bean), mTobeSignedLiveData);
    }
}
