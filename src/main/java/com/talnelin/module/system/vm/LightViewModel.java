/*
 * Issues four LightApi requests: list BT lights, delete some, manage one, and fetch the next route
 * nodes. It exposes one BaseLiveData per request for the UI to observe. Each call applies the
 * shared RxSchedulersUtil transform and subscribes a BaseDataObserver that receives the
 * application, this view model and the matching live data. Calls return at once, nothing is cached
 * here, and every call starts a new request.
 */
package com.talnelin.module.system.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.system.api.LightApi;
import com.talnelin.module.system.bean.BtListBean;
import com.talnelin.module.system.bean.NextStationBean;
import com.talnelin.module.system.bean.request.ManageBtLightBean;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.RxSchedulersUtil;

import java.util.List;

public class LightViewModel extends BaseViewModel {

    /**
     * Obtained once from the HttpFactory singleton in the constructor and shared by all four
     * requests.
     */
    private final LightApi mApi;
    private final BaseLiveData<List<BtListBean>> mBtListLiveData = new BaseLiveData<>();
    private final BaseLiveData<Object> mDeleteBtLightLiveData = new BaseLiveData<>();
    private final BaseLiveData<Object> mManageBtLightLiveData = new BaseLiveData<>();
    private final BaseLiveData<List<NextStationBean>> mNextStationLiveData = new BaseLiveData<>();

    public LightViewModel(@NonNull Application application) {
        super(application);
        mApi = HttpFactory.getInstance().provideService(LightApi.class);

    }

    /**
     * Each getter exposes only the outcome of its own request method; the delete and manage live
     * data are typed Object and carry no typed payload.
     */
    public BaseLiveData<List<BtListBean>> getBtListLiveData() {
        return mBtListLiveData;
    }

    public BaseLiveData<Object> getDeleteBtLightLiveData() {
        return mDeleteBtLightLiveData;
    }

    public BaseLiveData<Object> getManageBtLightLiveData() {
        return mManageBtLightLiveData;
    }

    public BaseLiveData<List<NextStationBean>> getNextStationLiveData() {
        return mNextStationLiveData;
    }

    public void queryBtList() {
        mApi.queryBtList()
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<List<BtListBean>>(mApplication, this, mBtListLiveData) {
                });
    }

    /**
     * The list goes to LightApi.deleteBtLight unchanged, and the outcome lands in
     * mDeleteBtLightLiveData. Nothing here refreshes mBtListLiveData, so the list stays stale
     * until queryBtList runs again.
     */
    public void deleteBtLight(List<String> list) {
        mApi.deleteBtLight(list)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication, this, mDeleteBtLightLiveData) {
                });
    }

    /**
     * Like the other calls, a second invocation before the first finishes starts a separate
     * request feeding the same live data.
     */
    public void manageBtLight(ManageBtLightBean bean) {
        mApi.manageBtLight(bean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication, this, mManageBtLightLiveData) {
                });
    }

    public void getNextRouteNode() {
        mApi.getNextRouteNode()
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<List<NextStationBean>>(mApplication, this, mNextStationLiveData) {
                });
    }


}
