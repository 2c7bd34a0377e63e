/*
 * Turns an RxJava stream of BaseData responses into calls on a BaseViewModel, passing along the
 * target live data. At subscription it tags the request and may ask the view model to show
 * loading. It short-circuits to a 502 failure when the device is offline. Each response is then
 * routed by its status to onSuccess or onFail, and stream errors are converted into ApiException
 * codes for onFail.
 */
package com.talnelin.module.view.base;

import android.content.Context;

import com.talnelin.core.utils.CommonUtils;
import com.talnelin.log.YtoLog;
import com.talnelin.module.view.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;

/**
 * 观察者，获得网络结果，状态等
 */
public abstract class BaseDataObserver<T> extends DisposableObserver<BaseData<T>> {

    private BaseLiveData<T> mLiveData;
    private BaseViewModel mViewModel;
    private boolean mIsShowLoading = true;
    private String mRequestTag;
    /**
     * Held weakly so a pending request does not keep the context alive. If it was never set or has
     * been cleared, the network check in onStart is skipped.
     */
    public WeakReference<Context> contextWeakReference;

    public BaseDataObserver(Context context, BaseViewModel viewModel, BaseLiveData<T> liveData) {
        mViewModel = viewModel;
        mLiveData = liveData;
        // This constructor hands the observer to the view model's addDisposable and leaves loading
        // display on.
        mViewModel.addDisposable(this);
        if (context != null) {
            contextWeakReference = new WeakReference<>(context);
        }
    }

    public BaseDataObserver(Context context, BaseViewModel viewModel, BaseLiveData<T> liveData, boolean isShowLoading) {
        mLiveData = liveData;
        mViewModel = viewModel;
        // Passing false here makes onStart skip the showLoading call.
        mIsShowLoading = isShowLoading;
        if (context != null) {
            contextWeakReference = new WeakReference<>(context);
        }
    }


    @Override
    protected void onStart() {
        // The tag is the live data's toString, so every request that shares a live data carries
        // the same tag.
        mRequestTag = mLiveData.toString();
        if (mIsShowLoading) {
            mViewModel.showLoading(mLiveData);
        }
        // Loading is shown first; with no network the request is dropped and the failure is then
        // reported at once as code 502.
        if (contextWeakReference != null && contextWeakReference.get() != null && !CommonUtils.isNetworkAvailable(contextWeakReference.get())) {
            dispose();
            this.onError(new ApiException("bad network", 502));
        }

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(BaseData<T> value) {
        // Status 0 counts as success and forwards the data payload. Any other status goes to
        // onFail together with the server message.
        if (value.status == 0) {
            mViewModel.onSuccess(mLiveData, value.data, mRequestTag);
        } else {
            mViewModel.onFail(mLiveData, value.status, value.message, mRequestTag);
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiException apiException;
        if (e instanceof ApiException) {
            YtoLog.e("--> e instanceof ApiException err:" + e);
            apiException = (ApiException) e;
        } else {
            YtoLog.e("--> e !instanceof ApiException err:" + e);
            // Other throwables are mapped by ApiException.handleException, so onFail always
            // receives a code and message pair.
            apiException = ApiException.handleException(e);
        }
        mViewModel.onFail(mLiveData, apiException.getCode(), apiException.getMessage(), mRequestTag);
    }
}
