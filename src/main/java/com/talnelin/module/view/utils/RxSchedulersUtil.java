/*
 * Moves an Observable's work onto the io scheduler and its results onto the Android main thread.
 */
package com.talnelin.module.view.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxSchedulersUtil {

    private RxSchedulersUtil() {
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T, R> ObservableTransformer<T, T> composeObservable() {
        // subscribeOn lets blocking calls such as network requests run off the main thread;
        // observeOn lets subscribers touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
