/*
 * Builds customs scan requests for a bag and waybill and encrypts each one with
 * AESUtils.contentEncrypt. The matching CustomsApi call is then handed to CustomsViewModel.send.
 * Both the scan and the pass cancellation report through the same mUploadLiveData, so an observer
 * of getUploadLiveData receives the outcome of either call there.
 */
package com.talnelin.module.customs.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.customs.api.CustomsApi;
import com.talnelin.module.customs.bean.request.CustomsScanBean;
import com.talnelin.module.customs.utils.AESUtils;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;

public class CustomsPassViewModel extends BaseViewModel {
    /**
     * One service proxy per view model, taken from the HttpFactory singleton.
     */
    private final CustomsApi mCustomsApi = HttpFactory.getInstance().provideService(CustomsApi.class);
    private final BaseLiveData<Object> mUploadLiveData = new BaseLiveData<>();

    public CustomsPassViewModel(@NonNull Application application) {
        super(application);
    }

    public BaseLiveData<Object> getUploadLiveData() {
        return mUploadLiveData;
    }

    /** A bag (and waybill) under a menu code: a declaration, fastener, check or pass check. */
    public void scan(String userMenuCode, String userMenu, String bag, String waybill) {
        CustomsScanBean bean = new CustomsScanBean();
        bean.userMenuCode = userMenuCode;
        bean.userMenu = userMenu;
        bean.bagNo = bag;
        bean.waybillNo = waybill;
        CustomsViewModel.send(this, mCustomsApi.customsScan(AESUtils.contentEncrypt(bean)), mUploadLiveData);
    }

    /** Cancels the pass checks of a bag. */
    public void cancelPass(String bag) {
        // Only bagNo is filled; the menu and waybill fields keep their defaults before encryption.
        CustomsScanBean bean = new CustomsScanBean();
        bean.bagNo = bag;
        CustomsViewModel.send(this, mCustomsApi.cancelPass(AESUtils.contentEncrypt(bean)), mUploadLiveData);
    }
}
