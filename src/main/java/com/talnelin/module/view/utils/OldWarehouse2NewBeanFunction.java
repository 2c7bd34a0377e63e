/*
 * RxJava mapping from the warehouse envelope to BaseData, carrying body, status and the server's
 * message.
 */
package com.talnelin.module.view.utils;

import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.bean.OldWarehouseBaseBean;

import io.reactivex.functions.Function;

/**
 * Maps the old warehouse envelope to BaseData: code "0" is status 0, any other code a failure.
 */
public class OldWarehouse2NewBeanFunction<T> implements Function<OldWarehouseBaseBean<T>, BaseData<T>> {
    @Override
    public BaseData<T> apply(OldWarehouseBaseBean<T> bean) {
        BaseData<T> data = BaseData.success(bean.body);
        // A null code counts as failure; the message is copied on both outcomes.
        data.status = "0".equals(bean.code) ? 0 : -1;
        data.message = bean.message;
        return data;
    }
}
