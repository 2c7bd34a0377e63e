/*
 * One process-wide instance, created eagerly, carries ImgUrlChangeStatus values from whatever
 * changes a sign's photos to every observer.
 */
package com.talnelin.module.deliver.vm;

import androidx.lifecycle.MutableLiveData;

/**
 * App-wide bus: the photo list of a sign changed.
 */
public class ImgUrlLiveData extends MutableLiveData<ImgUrlChangeStatus> {

    private static final ImgUrlLiveData INSTANCE = new ImgUrlLiveData();

    public static ImgUrlLiveData getInstance() {
        return INSTANCE;
    }
}
