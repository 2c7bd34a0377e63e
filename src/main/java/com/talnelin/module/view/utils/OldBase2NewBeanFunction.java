/*
 * RxJava mapping from the older response envelope to BaseData, chaining it into code that reads
 * BaseData.
 */
package com.talnelin.module.view.utils;

import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.bean.OldBaseBean;

import io.reactivex.functions.Function;

/**
 * Maps the old dwapp envelope to BaseData: code "0" is status 0; any other code a failure whose
 * message is that code, the key the screens look their text up by.
 */
public class OldBase2NewBeanFunction<T> implements Function<OldBaseBean<T>, BaseData<T>> {
    @Override
    public BaseData<T> apply(OldBaseBean<T> bean) {
        // Starts from success and overwrites status and message only on failure. A null code fails
        // the "0" test, giving status -1 with a null message.
        BaseData<T> data = BaseData.success(bean.body);
        if (!"0".equals(bean.code)) {
            data.status = -1;
            data.message = bean.code;
        }
        return data;
    }
}
