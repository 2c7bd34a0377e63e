/*
 * Binds the given activity to LightService and hands the bound service to subclasses. The
 * constructor binds and starts the service. The connection stores the service taken from the
 * binder and then calls the afterServiceConnected hook. A lifecycle callback runs recycle when
 * that same activity is destroyed.
 */
package com.quavalio.hyco_light;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quavalio.hyco_light.callbacks.ActivityCallback;
import com.quavalio.hyco_light.utils.L;

import java.lang.ref.WeakReference;

abstract class BaseManager {
    protected WeakReference<Activity> mWeakReference;
    ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Until this runs mSerice is null, so subclasses must check it before using it.
            mSerice = ((LightService.MyBinder) service).getService();
            afterServiceConnected();
        }
    };
    protected LightService mSerice;

    public BaseManager(Activity mContext) {
        mWeakReference = new WeakReference<>(mContext);
        final Intent intent = new Intent(mContext, LightService.class);
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        mContext.startService(intent);
        final Application applicationContext = (Application) mContext.getApplicationContext();
        applicationContext.registerActivityLifecycleCallbacks(new ActivityCallback() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                L.e(activity);
                // This is an identity check, so only the activity that built this manager triggers
                // cleanup. The callback then unregisters itself so it fires once.
                if (activity == mContext) {
                    L.e(mContext);
                    recycle();
                    applicationContext.unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    protected void recycle() {
        if (mWeakReference != null) {
            if (mWeakReference.get() != null) {
                try {
                    // Any error from unbinding is ignored so the reference is still cleared, and
                    // later recycle calls then do nothing.
                    mWeakReference.get().unbindService(mConnection);
                } catch (Exception e) {
                }
                mWeakReference.clear();
            }
        }
    }

    protected void afterServiceConnected() {

    }

}
