/*
 * Saves income scans, for a single waybill or a whole bag, through TransferApi. Both save methods
 * feed the one mTransferLiveData with TransferOpBean results through a BaseDataObserver bound to
 * this view model, so a screen observes a single stream for either kind.
 */
package com.talnelin.module.transfer.vm;

import android.app.Application;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.transfer.api.TransferApi;
import com.talnelin.module.transfer.bean.TransferOpBean;
import com.talnelin.module.transfer.bean.request.IncomeOpBean;
import com.talnelin.module.transfer.bean.request.WholeIncomeOpBean;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.RxSchedulersUtil;

/**
 * 收入扫描、整包收入
 */
public class IncomeViewModel extends BaseViewModel {

    private final TransferApi mApi;
    /**
     * Shared by both saves; since a BaseLiveData's identity is its request tag, both kinds of save
     * carry the same tag.
     */
    private final BaseLiveData<TransferOpBean> mTransferLiveData = new BaseLiveData<>();

    public IncomeViewModel(Application application) {
        super(application);
        mApi = HttpFactory.getInstance().provideService(TransferApi.class);
    }

    public BaseLiveData<TransferOpBean> getTransferLiveData() {
        return mTransferLiveData;
    }

    public void incomeSaveData(IncomeOpBean opBean) {
        mApi.incomeSaveData(opBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<TransferOpBean>(mApplication, this, mTransferLiveData) {
                });
    }

    public void wholeIncomeSaveData(WholeIncomeOpBean opBean) {
        // Whole-bag saves go to saveWholeBagData with the bag number and the new bag weight.
        mApi.saveWholeBagData(opBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<TransferOpBean>(mApplication, this, mTransferLiveData) {
                });
    }
}
