/*
 * Holds two live data outputs, the error reasons and the upload result, and fills both through one
 * helper. queryCustomsErrorReason feeds the reason picker. uploadError packs the bag, waybill,
 * chosen reason code and menu code into a request bean, encrypts it with AESUtils and sends the
 * resulting string. Each answer goes only to its own live data, so a screen observing both can
 * tell them apart.
 */
package com.talnelin.module.customs.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.customs.api.CustomsApi;
import com.talnelin.module.customs.bean.request.CustomsScanBean;
import com.talnelin.module.customs.utils.AESUtils;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.bean.OldWarehouseBaseBean;
import com.talnelin.module.view.bean.OptionBean;
import com.talnelin.module.view.utils.OldWarehouse2NewBeanFunction;
import com.talnelin.module.view.utils.RxSchedulersUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * The customs menus and the error upload: the error reasons and the error report.
 */
public class CustomsViewModel extends BaseViewModel {

    /**
     * Obtained once for each view model from the shared HttpFactory and used by both calls.
     */
    private final CustomsApi mCustomsApi = HttpFactory.getInstance().provideService(CustomsApi.class);
    private final BaseLiveData<List<OptionBean>> mCustomsErrorReasonLiveData = new BaseLiveData<>();
    private final BaseLiveData<Object> mUploadResultLiveData = new BaseLiveData<>();

    public CustomsViewModel(@NonNull Application application) {
        super(application);
    }

    public BaseLiveData<List<OptionBean>> getCustomsErrorReasonLiveData() {
        return mCustomsErrorReasonLiveData;
    }

    public BaseLiveData<Object> getUploadResultLiveData() {
        return mUploadResultLiveData;
    }

    public void queryCustomsErrorReason() {
        send(this, mCustomsApi.errorReasons(), mCustomsErrorReasonLiveData);
    }

    public void uploadError(String bag, String waybill, String reasonCode, String userMenuCode) {
        CustomsScanBean bean = new CustomsScanBean();
        bean.bagNo = bag;
        bean.waybillNo = waybill;
        bean.reasonCode = reasonCode;
        bean.userMenuCode = userMenuCode;
        send(this, mCustomsApi.uploadError(AESUtils.contentEncrypt(bean)), mUploadResultLiveData);
    }

    /** Sends a customs call; its answer, in BaseData, goes to the live data. */
    static <T> void send(BaseViewModel vm, Observable<OldWarehouseBaseBean<T>> call, BaseLiveData<T> liveData) {
        // The old-warehouse envelope is mapped to the BaseData form before the scheduling
        // transformer and the observer see it. The observer, given the application, the view model
        // and liveData, delivers the answer. The helper is static and package-visible, so it takes
        // the view model as an argument.
        call.map(new OldWarehouse2NewBeanFunction<T>())
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<T>(vm.getApplication(), vm, liveData) {
                });
    }
}
