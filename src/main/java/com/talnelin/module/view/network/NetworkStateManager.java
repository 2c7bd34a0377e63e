package com.talnelin.module.view.network;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talnelin.core.utils.CommonUtils;
import com.talnelin.module.view.R;
import com.talnelin.module.view.toast.Toasty;

/**
 * Warns when a screen comes to the front without a network.
 */
public class NetworkStateManager implements DefaultLifecycleObserver {

    private static final NetworkStateManager INSTANCE = new NetworkStateManager();

    public static NetworkStateManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Context context = (Context) owner;
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toasty.error(context, R.string.text_network_unavailable, Toast.LENGTH_SHORT, false).show();
        }
    }
}
