/*
 * Popup that shows the app version and lets the user save a bundled QR drawable to the photo
 * album. The save runs inside an Observable so that the file work goes through the scheduling from
 * RxSchedulersUtil. The observer reports the result with a toast, and the dialog closes only after
 * onComplete, that is, after a save that threw nothing.
 */
package com.talnelin.app.home.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.talnelin.app.home.R;
import com.talnelin.lib.device.device.DeviceManager;
import com.talnelin.log.YtoLog;
import com.talnelin.module.view.toast.Toasty;
import com.talnelin.module.view.utils.ImageUtils;
import com.talnelin.module.view.utils.RxSchedulersUtil;
import com.talnelin.module.view.xpopup.core.CenterPopupView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;

import java.io.File;

public class ShareQrDialog extends CenterPopupView {

    private Context mContext;

    public ShareQrDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_qr;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        AppCompatTextView tvVersion = findViewById(R.id.tv_share_qr_version);
        MaterialButton btnSaveQr = findViewById(R.id.btn_share_save_qr);
        // The version text comes from DeviceManager at creation time and is not refreshed while
        // the popup is open.
        tvVersion.setText(mContext.getString(R.string.text_version, DeviceManager.getInstance().getVersionName()));
        btnSaveQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a separate save and its own subscription.
                Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        // The third argument to save2Album is passed as true; its meaning belongs
                        // to ImageUtils. Under RxJava 2 an emitter rejects a null item, so a null
                        // file from this call arrives as onError and the failure toast is shown.
                        File file = ImageUtils.save2Album(ImageUtils.getBitmap(R.drawable.hw_cg_qr), Bitmap.CompressFormat.PNG, true);
                        emitter.onNext(file);
                        emitter.onComplete();
                    }
                }).compose(RxSchedulersUtil.composeObservable())
                        .subscribe(new DisposableObserver<File>() {
                            @Override
                            public void onNext(File file) {
                                // If the emitted file is missing on disk, no toast is shown, yet
                                // onComplete still dismisses the dialog.
                                if (file != null && file.exists()) {
                                    Toasty.success(mContext, "图片保存成功，路径为：" + file.getAbsolutePath()).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // onComplete does not follow onError, so the dialog stays open
                                // and the user is told the image was not saved.
                                e.printStackTrace();
                                YtoLog.e("====saveAlbum=====>>" + e.getMessage());
                                Toasty.error(mContext, "图片保存失败", Toast.LENGTH_SHORT, false).show();
                            }

                            @Override
                            public void onComplete() {
                                dismiss();
                            }
                        });
            }
        });
    }
}
