/*
 * Looks up a waybill's transport mode and destination on the old interface. appOrderInfoQuery
 * sends the order code and a millisecond timestamp as parameters, with a header signature over
 * both. It converts the old answer with OldBase2NewBeanFunction and reports on
 * mQueryWaybillLiveData.
 */
package com.talnelin.module.transfer.vm;

import android.app.Application;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.transfer.api.TransferApi;
import com.talnelin.module.transfer.bean.QueryWaybillInfoBean;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.OldBase2NewBeanFunction;
import com.talnelin.module.view.utils.RxSchedulersUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 按单号查询快运单信息（旧接口 dwapp）
 */
public class PickOrderViewModel extends BaseViewModel {

    private final TransferApi mApi;
    private final BaseLiveData<QueryWaybillInfoBean> mQueryWaybillLiveData = new BaseLiveData<>();

    public PickOrderViewModel(Application application) {
        super(application);
        mApi = HttpFactory.getInstance().provideService(TransferApi.class);
    }

    public BaseLiveData<QueryWaybillInfoBean> getQueryWaybillLiveData() {
        return mQueryWaybillLiveData;
    }

    /**
     * The header "sign" is the MD5 of "orderCode=..&timestamp=..". A refusal carries the old code
     * ("1", "10000000", "20030039") as its message, which the screen maps to a text.
     */
    public void appOrderInfoQuery(String orderCode) {
        Map<String, Object> params = new HashMap<>(2);
        // Read once so the parameter and the signed text carry the same value; reading the clock
        // twice could make them differ.
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("orderCode", orderCode);
        params.put("timestamp", timestamp);
        Map<String, Object> head = new HashMap<>(1);
        // With orderCode "A1" and timestamp t the signed text is "orderCode=A1&timestamp=t", with
        // the keys in that fixed order.
        head.put("sign", md5("orderCode=" + orderCode + "&timestamp=" + timestamp));
        mApi.appOrderInfoQuery(params, head)
                .map(new OldBase2NewBeanFunction<QueryWaybillInfoBean>())
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<QueryWaybillInfoBean>(mApplication, this, mQueryWaybillLiveData) {
                });
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as unsigned, and %032x pads with zeros because BigInteger
            // drops leading zero bytes, so the result is always 32 lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only turns the checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
