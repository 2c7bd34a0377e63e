/*
 * Runs the login request and reports its outcome on mLoginLiveData, which the screen reaches
 * through getLoginLiveData. login passes the account and password to LoginApi, applies the shared
 * transformer and subscribes a BaseDataObserver bound to this view model and that live data.
 */
package com.talnelin.module.login.vm;

import android.app.Application;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.login.api.LoginApi;
import com.talnelin.module.login.bean.LoginBean;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.RxSchedulersUtil;

public class LoginModelView extends BaseViewModel {

    private final LoginApi mApi;
    private final BaseLiveData<LoginBean> mLoginLiveData;

    public LoginModelView(Application application) {
        super(application);
        mApi = HttpFactory.getInstance().provideService(LoginApi.class);
        mLoginLiveData = new BaseLiveData<>();
    }

    public BaseLiveData<LoginBean> getLoginLiveData() {
        return mLoginLiveData;
    }

    /**
     * Each call starts a new request, and the results of overlapping calls all arrive on the same
     * live data.
     */
    public void login(String account, String pwd) {
        mApi.login(account, pwd)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<LoginBean>(mApplication, this, mLoginLiveData) {
                });
    }
}
