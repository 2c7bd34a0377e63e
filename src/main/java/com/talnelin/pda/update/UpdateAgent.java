/*
 * Checks a remote service for a newer app version and offers it in a confirm popup. check() builds
 * a Retrofit client for each call and sends the outcome to an ICheckAppUpdateView on the main
 * thread. The start-up overload uses a view that shows the dialog only when a version is found. It
 * also stores the ExitInterface in the singleton, and the dialog's cancel button later calls it.
 */
package com.talnelin.pda.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.login.BuildConfig;
import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.utils.RxSchedulersUtil;
import com.talnelin.module.view.xpopup.XPopup;
import com.talnelin.pda.R;
import com.talnelin.pda.update.models.AppVersion;
import com.talnelin.pda.update.models.ManageRequest;
import com.talnelin.pda.update.presenters.interfaces.ExitInterface;
import com.talnelin.pda.update.presenters.interfaces.ICheckAppUpdateView;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Asks the update service (BuildConfig.YTO_UPDATE, or the server HttpFactory's setting names) for a
 * version newer than the running one, and offers it in a dialog.
 */
public class UpdateAgent {

    /**
     * The path is resolved against the base URL, which Retrofit requires to end with "/".
     */
    interface UpdateApi {
        /** data: the newer version, or null when the running one is the newest. */
        @POST("pda-manage/app/checkVersion")
        Observable<BaseData<AppVersion>> checkVersion(@Body ManageRequest request);
    }

    private static final UpdateAgent INSTANCE = new UpdateAgent();
    /**
     * Shared singleton state: set only by the start-up check and read when the dialog's cancel
     * button is pressed.
     */
    private ExitInterface mExitInterface;

    public static UpdateAgent getInstance() {
        return INSTANCE;
    }

    /**
     * The check on start (isAuto): only a new version shows, in its dialog; declining a forced one
     * leaves the app through exitInterface.
     */
    public void checkAppUpdate(final Context context, ExitInterface exitInterface, boolean isAuto, ManageRequest request) {
        // Stored before the request, so the dialog opened by this check can reach it.
        mExitInterface = exitInterface;
        check(request, new ICheckAppUpdateView() {
            @Override
            public void onCheckSuccessNew(AppVersion appVersion) {
                showUpdateDialog(context, appVersion);
            }

            // A start-up check stays silent when nothing is newer or the check fails.
            @Override
            public void onCheckSuccessNoNew() {
            }

            @Override
            public void onCheckFail() {
            }
        });
    }

    /**
     * The caller's view handles all three outcomes; nothing is shown here and mExitInterface is
     * left unchanged.
     */
    public void checkAppUpdate(Activity activity, ICheckAppUpdateView view, ManageRequest request) {
        check(request, view);
    }

    private void check(ManageRequest request, final ICheckAppUpdateView view) {
        // Without that system property set, getProperty returns the build default.
        String baseUrl = System.getProperty(HttpFactory.SERVER_PROPERTY, BuildConfig.YTO_UPDATE);
        // The RxJava2 adapter lets the API return an Observable; the Gson converter writes the
        // request body and parses BaseData.
        new Retrofit.Builder().baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(UpdateApi.class).checkVersion(request)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(result -> {
                    // Status is checked first, so a non-zero status fails even with data present.
                    // Transport and parse errors also reach onCheckFail, and every callback runs
                    // on the main thread.
                    if (result.status != 0) {
                        view.onCheckFail();
                    } else if (result.data == null) {
                        view.onCheckSuccessNoNew();
                    } else {
                        view.onCheckSuccessNew(result.data);
                    }
                }, error -> view.onCheckFail());
    }

    /**
     * Update opens the download link; the other button declines, which for a forced update exits.
     */
    public void showUpdateDialog(final Context context, final AppVersion appVersion) {
        // Outside taps never close it; back closes it only for an optional update. For a forced
        // one the base popup's back callback consumes the press. The cancel text reads as exit or
        // later to match, and false keeps both buttons visible.
        new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(!appVersion.forceUpdate)
                .asConfirm(context.getString(R.string.text_update_title, appVersion.versionName), appVersion.content,
                        context.getString(appVersion.forceUpdate ? R.string.text_update_exit : R.string.text_update_later),
                        context.getString(R.string.text_update_now),
                        () -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appVersion.downloadUrl))),
                        () -> {
                            // Declining an optional update, or a forced one with no stored
                            // ExitInterface, only closes the dialog.
                            if (appVersion.forceUpdate && mExitInterface != null) {
                                mExitInterface.exitApp();
                            }
                        }, false)
                .show();
    }
}
