/*
 * Holds one eagerly created shared instance that screens add as a lifecycle observer. It overrides
 * none of the interface's empty default callbacks.
 */
package com.talnelin.module.view.network;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Lifecycle observer each screen registers; it does nothing by itself.
 */
public class NetworkStateManager implements DefaultLifecycleObserver {

    private static final NetworkStateManager INSTANCE = new NetworkStateManager();

    public static NetworkStateManager getInstance() {
        return INSTANCE;
    }
}
