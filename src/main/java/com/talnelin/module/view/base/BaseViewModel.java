/*
 * Base of the module's view models. The three state methods wrap a value in BaseData with the
 * matching status and tag and hand it to post. onCleared disposes the subscriptions collected
 * through addDisposable.
 */
package com.talnelin.module.view.base;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Posts the loading, success and failure states of its requests on their live data.
 */
public class BaseViewModel extends AndroidViewModel {

    protected Application mApplication;
    /**
     * Holds the subscriptions added through addDisposable until the view model is cleared.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
    }

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public <T> void showLoading(BaseLiveData<T> liveData) {
        BaseData<T> data = new BaseData<>();
        data.status = -100;
        post(liveData, data);
    }

    public <T> void onSuccess(BaseLiveData<T> liveData, T value, String tag) {
        BaseData<T> data = BaseData.success(value);
        data.requestTag = tag;
        post(liveData, data);
    }

    public <T> void onFail(BaseLiveData<T> liveData, int code, String message, String tag) {
        BaseData<T> data = new BaseData<>();
        data.status = -200;
        data.appCode = code;
        data.message = message;
        data.requestTag = tag;
        post(liveData, data);
    }

    private <T> void post(BaseLiveData<T> liveData, BaseData<T> data) {
        // On the main thread, setValue delivers at once. Elsewhere, postValue hands the value to
        // the main thread, and a later post made before delivery replaces the earlier one, so a
        // quick loading-then-result may show only the result.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(data);
        } else {
            liveData.postValue(data);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mDisposables.clear();
    }
}
