/*
 * Makes the three pick-up requests: the problem-type list, a scan lookup by waybill number, and a
 * problem report for one waybill. Each method starts its own request, and its BaseDataObserver
 * reports on a separate live data with its own getter, so a screen observes each outcome on its
 * own. The scan and report answers pass through OldBase2NewBeanFunction first, while the
 * problem-type answer goes to the observer as it is.
 */
package com.talnelin.module.pickup.vm;

import android.app.Application;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.pickup.api.PickUpApi;
import com.talnelin.module.pickup.bean.PickUpBean;
import com.talnelin.module.pickup.bean.PickUpProblemBean;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.OldBase2NewBeanFunction;
import com.talnelin.module.view.utils.RxSchedulersUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc   : 取件接口
 */
public class PickUpViewModel extends BaseViewModel {

    private final PickUpApi mApiService = HttpFactory.getInstance().provideService(PickUpApi.class);
    private final BaseLiveData<PickUpProblemBean> mPickUpProblemLiveData = new BaseLiveData<>();
    private final BaseLiveData<PickUpBean> mPickUpLiveData = new BaseLiveData<>();
    private final BaseLiveData<Object> mExceptionHandleLiveData = new BaseLiveData<>();

    public PickUpViewModel(Application application) {
        super(application);
    }

    public BaseLiveData<PickUpProblemBean> getPickUpProblemLiveData() {
        return mPickUpProblemLiveData;
    }

    public BaseLiveData<PickUpBean> getPickUpLiveData() {
        return mPickUpLiveData;
    }

    public BaseLiveData<Object> getExceptionHandleLiveData() {
        return mExceptionHandleLiveData;
    }

    //异常类型
    public void getPickUpProblem() {
        // The fixed argument "PickUpProblem" is sent with every query.
        mApiService.queryPickUpProblem("PickUpProblem")
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<PickUpProblemBean>(mApplication, this, mPickUpProblemLiveData) {});
    }

    //取件扫描
    public void getPickUp(String waybillNo) {
        // The map key is the field name the service receives for the scanned number.
        Map<String, Object> params = new HashMap<>();
        params.put("waybillNo", waybillNo);
        mApiService.pickUpScanning(params).map(new OldBase2NewBeanFunction<PickUpBean>())
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<PickUpBean>(mApplication, this, mPickUpLiveData) {});
    }

    //异常处理
    public void exceptionHandle(String waybillNo, String exceptionTypeCode, String remark) {
        // Parameters come in the order waybill number, type code, remark, and are sent under the
        // keys waybillNo, exceptionTypeCode and remark.
        Map<String, Object> params = new HashMap<>();
        params.put("waybillNo", waybillNo);
        params.put("exceptionTypeCode", exceptionTypeCode);
        params.put("remark", remark);
        mApiService.exceptionHandel(params).map(new OldBase2NewBeanFunction<Object>())
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication, this, mExceptionHandleLiveData) {});
    }
}
