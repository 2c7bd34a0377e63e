package com.talnelin.module.view.base;

import androidx.lifecycle.MutableLiveData;

/**
 * Its identity string (toString) is the tag of the requests made through it.
 */
public class BaseLiveData<T> extends MutableLiveData<BaseData<T>> {
}
