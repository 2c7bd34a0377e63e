/*
 * Drives the delivery sign-off screens: each public method issues a DeliverApi call, applies the
 * shared RxSchedulersUtil transformer, and subscribes a BaseDataObserver that is handed one of
 * four BaseLiveData fields, which the getters expose for the view to observe. The two photo
 * methods chain an image upload into a second request with concatMap, so the second request is
 * only built after the upload response arrives and can use the returned url. Results are grouped
 * by LiveData, not by method: scan saves with or without a photo both feed the scan LiveData, and
 * adding or replacing photo urls both feed the String one.
 */
package com.talnelin.module.deliver.vm;

import android.app.Application;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.deliver.api.DeliverApi;
import com.talnelin.module.deliver.bean.SignImgListBean;
import com.talnelin.module.deliver.bean.SignOptionsBean;
import com.talnelin.module.deliver.bean.SignScanBean;
import com.talnelin.module.deliver.bean.UploadImgUrlBean;
import com.talnelin.module.deliver.bean.request.SignImageRequestBean;
import com.talnelin.module.deliver.bean.request.SignImageRequestListBean;
import com.talnelin.module.deliver.bean.request.SignRequestBean;
import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.exception.ApiException;
import com.talnelin.module.view.utils.RxSchedulersUtil;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @description: 签收
 */
public class SignViewModel extends BaseViewModel {

    /**
     * One service instance serves every request in this ViewModel, taken from the HttpFactory
     * singleton when the ViewModel is created.
     */
    private final DeliverApi mDeliverApi = HttpFactory.getInstance().provideService(DeliverApi.class);

    private final BaseLiveData<SignOptionsBean> mSignOptionsLiveData = new BaseLiveData<>();
    /**
     * Fed by both signScanData and uploadImgAndSaveSignData.
     */
    private final BaseLiveData<SignScanBean> mSignScanLiveData = new BaseLiveData<>();
    private final BaseLiveData<SignImgListBean> mSignImgListLiveData = new BaseLiveData<>();
    /**
     * Shared by saveSignImg and updateSignImg, so an observer cannot tell which of the two
     * produced a value.
     */
    private final BaseLiveData<String> mSaveSignImg = new BaseLiveData<>();

    public SignViewModel(Application application) {
        super(application);
    }

    /**
     * @description: 签收参数
     */
    public BaseLiveData<SignOptionsBean> getSignOptionsLiveData() {
        return mSignOptionsLiveData;
    }

    /**
     * @description: 签收扫描
     */
    public BaseLiveData<SignScanBean> getSignScanLiveData() {
        return mSignScanLiveData;
    }

    /**
     * @description: 查询签收图片地址
     */
    public BaseLiveData<SignImgListBean> getSignImgListLiveData() {
        return mSignImgListLiveData;
    }

    /**
     * @description: 保存签收图片提示信息
     */
    public BaseLiveData<String> getSaveSignImg() {
        return mSaveSignImg;
    }

    /**
     * @description: 获取签收参数
     */
    public void signOptions() {
        mDeliverApi.signOptions()
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<SignOptionsBean>(mApplication, this, mSignOptionsLiveData) {
                });
    }

    /**
     * @description: 保存扫描信息
     */
    public void signScanData(SignRequestBean signRequestBean) {
        mDeliverApi.signScanSaveData(signRequestBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<SignScanBean>(mApplication, this, mSignScanLiveData) {
                });
    }

    /**
     * @description: 上传照片创建扫描保存
     */
    public void uploadImgAndSaveSignData(File file, String waybillNo, String signatory) {

        // The file is sent as one multipart part named "file" that carries the file's own name;
        // saveSignImg builds its part with the same steps.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // concatMap waits for the upload to emit and then switches to the save request; an
        // exception thrown inside the lambda ends the chain and reaches the observer as an error,
        // so no save request is sent.
        mDeliverApi.uploadImg(multipartBody)
                .concatMap((Function<BaseData<UploadImgUrlBean>, ObservableSource<BaseData<SignScanBean>>>) imgUrlBean -> {

                    UploadImgUrlBean data = imgUrlBean.data;

                    // An upload response without data stops here rather than saving a sign record
                    // with no image url.
                    if (data == null)
                        throw new ApiException("upload image failed", 1000);

                    String url = data.url;

                    //保存签收
                    SignRequestBean signRequestBean = new SignRequestBean();
                    signRequestBean.signatory = signatory;
                    signRequestBean.waybillNo = waybillNo;
                    signRequestBean.signImgUrl = url;
                    // The status is fixed here, whereas signScanData sends whatever request the
                    // caller built.
                    signRequestBean.statusCode = "success";//默认签收成功

                    return mDeliverApi.signScanSaveData(signRequestBean);
                }).compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<SignScanBean>(mApplication, this, mSignScanLiveData) {
                });
    }

    /**
     * @description: 查询签收图片列表
     */
    public void querySignImgList(SignImageRequestListBean signImageRequestListBean) {
        mDeliverApi.querySignImgList(signImageRequestListBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<SignImgListBean>(mApplication, this, mSignImgListLiveData) {
                });
    }

    /**
     * @description: 上传照片并保存签收照片地址
     */
    public void saveSignImg(File file, String signImgUrl, String signId) {

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        mDeliverApi.uploadImg(multipartBody)
                .concatMap((Function<BaseData<UploadImgUrlBean>, ObservableSource<BaseData<String>>>) imgUrlBean -> {

                    UploadImgUrlBean data = imgUrlBean.data;

                    if (data == null)
                        throw new ApiException("upload image failed", 1000);

                    String url = data.url;

                    SignImageRequestBean signImageRequestBean = new SignImageRequestBean();
                    signImageRequestBean.signId = signId;
                    // The new upload's url goes in front of the existing value, separated by a
                    // comma: uploading to a.jpg with signImgUrl b.jpg,c.jpg saves
                    // a.jpg,b.jpg,c.jpg, and a null signImgUrl is joined as the text null.
                    signImageRequestBean.signImgUrl = url + "," + signImgUrl;

                    return mDeliverApi.saveSignImg(signImageRequestBean);
                }).compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<String>(mApplication, this, mSaveSignImg) {
                });
    }

    /**
     * @description: 更新签收照片地址
     */
    public void updateSignImg(String signImgUrl, String signId) {
        // Unlike saveSignImg, nothing is uploaded and no comma joining happens: the given string
        // goes to the same saveSignImg endpoint exactly as passed, so it must already be in the
        // form the caller wants stored.
        SignImageRequestBean signImageRequestBean = new SignImageRequestBean();
        signImageRequestBean.signId = signId;
        signImageRequestBean.signImgUrl = signImgUrl;
        mDeliverApi.saveSignImg(signImageRequestBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<String>(mApplication, this, mSaveSignImg) {
                });
    }
}
