/*
 * Loads the track events of one waybill from HomeApi. It posts them to mTrackInfoListLiveData as a
 * list of TrackItemBean, the item type that TrackInfoAdapter shows.
 */
package com.talnelin.app.home.vm;

import android.app.Application;

import com.talnelin.app.home.api.HomeApi;
import com.talnelin.app.home.bean.TrackItemBean;
import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.RxSchedulersUtil;

import java.util.List;

public class TrackDetailInfoViewModel extends BaseViewModel {
    private final HomeApi mHomeApi;
    private final BaseLiveData<List<TrackItemBean>> mTrackInfoListLiveData = new BaseLiveData<>();

    public TrackDetailInfoViewModel(Application application) {
        super(application);
        mHomeApi = HttpFactory.getInstance().provideService(HomeApi.class);
    }

    public BaseLiveData<List<TrackItemBean>> getTrackInfoListLiveData() {
        return mTrackInfoListLiveData;
    }

    public void queryTrackDetail(String waybill) {
        // The waybill goes to the service as given, with no check for null or empty text. Each
        // call starts a new request that feeds the same live data.
        mHomeApi.queryTrackDetail(waybill)
                .compose(RxSchedulersUtil.<BaseData<List<TrackItemBean>>, List<TrackItemBean>>composeObservable())
                .subscribe(new BaseDataObserver<List<TrackItemBean>>(mApplication, this, mTrackInfoListLiveData) {
                });
    }
}
