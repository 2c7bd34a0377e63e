/*
 * Backs a single-item sign screen with three independent requests through HomeApi: looking up an
 * order by number, loading the sign options, and saving a sign record. Each call subscribes on its
 * own, and its BaseDataObserver posts the outcome to a separate BaseLiveData that the screen reads
 * through a getter. Nothing here enforces an order between the calls.
 */
package com.talnelin.app.home.vm;

import android.app.Application;

import com.talnelin.app.home.api.HomeApi;
import com.talnelin.app.home.bean.OrderInfoBean;
import com.talnelin.app.home.bean.SingleSignOptionsBean;
import com.talnelin.app.home.bean.request.SingleSignRequestBean;
import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.RxSchedulersUtil;

public class SingleSignViewModel extends BaseViewModel {
    private final BaseLiveData<OrderInfoBean> mOrderInfoLiveData = new BaseLiveData<>();
    private final BaseLiveData<SingleSignOptionsBean> mSingleSignOptionsLiveData = new BaseLiveData<>();
    private final BaseLiveData<Object> mSingleSignSaveLiveData = new BaseLiveData<>();
    private final HomeApi mHomeApi;

    public SingleSignViewModel(Application application) {
        super(application);
        mHomeApi = HttpFactory.getInstance().provideService(HomeApi.class);
    }

    public BaseLiveData<OrderInfoBean> getOrderInfoLiveData() {
        return mOrderInfoLiveData;
    }

    public BaseLiveData<SingleSignOptionsBean> getSingleSignOptionsLiveData() {
        return mSingleSignOptionsLiveData;
    }

    public BaseLiveData<Object> getSingleSignSaveLiveData() {
        return mSingleSignSaveLiveData;
    }

    /**
     * The order number is passed as given, with no trimming or empty check. Each call starts a new
     * request, so repeated calls each post a result.
     */
    public void queryOrderInfo(String orderNo) {
        mHomeApi.queryOrderInfo(orderNo)
                .compose(RxSchedulersUtil.<BaseData<OrderInfoBean>, OrderInfoBean>composeObservable())
                .subscribe(new BaseDataObserver<OrderInfoBean>(mApplication, this, mOrderInfoLiveData) {
                });
    }

    public void getSignOptions() {
        mHomeApi.signOptions()
                .compose(RxSchedulersUtil.<BaseData<SingleSignOptionsBean>, SingleSignOptionsBean>composeObservable())
                .subscribe(new BaseDataObserver<SingleSignOptionsBean>(mApplication, this, mSingleSignOptionsLiveData) {
                });
    }

    /**
     * The request bean is sent unchanged, and the save result is posted to mSingleSignSaveLiveData
     * as a plain Object.
     */
    public void signScanData(SingleSignRequestBean requestBean) {
        mHomeApi.signScanSaveData(requestBean)
                .compose(RxSchedulersUtil.<BaseData<Object>, Object>composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication, this, mSingleSignSaveLiveData) {
                });
    }
}
