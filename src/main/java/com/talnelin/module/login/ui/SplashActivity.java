/*
 * Launch screen that, when it is its task's root, waits three seconds, asks for camera, storage,
 * location, phone-state and call permissions, then routes to the main screen if LoginActivity has
 * saved a CLIENT_ID token or to the login screen otherwise, finishing itself afterwards.
 * Navigation happens only when every permission is granted.
 */
package com.talnelin.module.login.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.talnelin.core.base.BaseActivity;
import com.talnelin.core.utils.ActivityUtils;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.module.login.R;
import com.talnelin.module.view.constants.OverseasRoute;

import java.util.List;

public class SplashActivity extends BaseActivity {

    @Override
    public int getContentViewResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // When the app already has a task, a new launch from the home screen can place this
        // activity on top of it; the launcher MAIN intent check finishes it so the existing task
        // shows as it was. Every non-root start returns here, skipping permissions and navigation.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null && mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                String action = mainIntent.getAction();
                if (Intent.ACTION_MAIN.equals(action)) {
                    ActivityUtils.finishActivity(this);
                }
            }
            return;
        }

        // The 3000 ms delay keeps the splash layout on screen for three seconds; the Handler runs
        // the Runnable on the thread that created it, here the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PermissionX.init(SplashActivity.this)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CALL_PHONE
                        ).onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        String message = getString(R.string.text_get_permission);
                        String ok = getString(R.string.text_ok);
                        String cancel = getString(R.string.text_cancel);
                        scope.showRequestReasonDialog(deniedList, message, ok, cancel);
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        String message = getString(R.string.text_set_permission);
                        String ok = getString(R.string.text_ok);
                        String cancel = getString(R.string.text_cancel);
                        scope.showForwardToSettingsDialog(deniedList, message, ok, cancel);
                    }
                }).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // If any permission is refused, nothing navigates and the splash screen
                        // stays open.
                        if (allGranted) {
                            String userId = MmkvManager.getInstance().getString("CLIENT_ID");

                            // An empty or absent token sends the user to the login screen.
                            if (!TextUtils.isEmpty(userId))
                                ARouter.getInstance().build(OverseasRoute.App.MainActivity).navigation();
                            else
                                ARouter.getInstance().build(OverseasRoute.Login.LoginActivity).navigation();

                            ActivityUtils.finishActivity(SplashActivity.this);
                        }
                    }
                });
            }
        }, 3000);
    }
}
