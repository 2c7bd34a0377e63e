/*
 * Holds the "my" tab's server calls. Both requests go through one HomeApi service, and each posts
 * its result into its own BaseLiveData. Only the notice list has a getter; the logout result stays
 * in mLogoutLiveData.
 */
package com.talnelin.app.home.vm;

import android.app.Application;

import com.talnelin.app.home.api.HomeApi;
import com.talnelin.app.home.bean.ItemNoticeBean;
import com.talnelin.app.home.bean.request.NoticeBean;
import com.talnelin.core.http.HttpFactory;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.RxSchedulersUtil;

import java.util.List;

/**
 * The "my" tab's sign-out and the notice list.
 */
public class MyViewModel extends BaseViewModel {
    private final HomeApi mHomeApi;
    private final BaseLiveData<List<ItemNoticeBean>> mNoticeListLiveData = new BaseLiveData<>();
    private final BaseLiveData<Object> mLogoutLiveData = new BaseLiveData<>();

    public MyViewModel(Application application) {
        super(application);
        // The service comes from the Retrofit instance current at construction, so it keeps that
        // base URL even if the server property changes later.
        mHomeApi = HttpFactory.getInstance().provideService(HomeApi.class);
    }

    public BaseLiveData<List<ItemNoticeBean>> getNoticeListLiveData() {
        return mNoticeListLiveData;
    }

    /**
     * Sends the filter as given. Each call starts a new request, and its result goes to
     * mNoticeListLiveData.
     */
    public void getNoticeList(NoticeBean noticeBean) {
        mHomeApi.getNotice(noticeBean)
                .compose(RxSchedulersUtil.<BaseData<List<ItemNoticeBean>>, List<ItemNoticeBean>>composeObservable())
                .subscribe(new BaseDataObserver<List<ItemNoticeBean>>(mApplication, this, mNoticeListLiveData) {
                });
    }

    /**
     * Ends the session on the server; not disposed with this model, as the screen closes at once.
     */
    public void logout() {
        // The saved CLIENT_ID is the same value that HttpFactory sends as the token header. When
        // none is saved, getString gives an empty string.
        mHomeApi.logout(MmkvManager.getInstance().getString("CLIENT_ID"))
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication, this, mLogoutLiveData, false) {
                });
    }
}
