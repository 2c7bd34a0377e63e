/*
 * Creates one fixed pool of 254 threads on the first call and returns that stored pool once it
 * exists.
 */
package com.quavalio.hyco_light.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    static  ExecutorService executorService = null;

    public static ExecutorService getThreadPool(){
        if (executorService == null){
            executorService = Executors.newFixedThreadPool(254);
            return executorService;
        } else {
            return executorService;
        }
    }
}
