/*
 * Builds the home screen's combined data from three chained HTTP calls through HomeApi: operation
 * counts, the common-operation menu, then the latest notices. getHomeComposeData starts with
 * getHomeOperationCount, which creates a fresh HomeComposeBean wrapped in a success BaseData.
 * getHomeCommonOp and getNotice then append header and item entries to that same bean's
 * opMenuNoticeList in turn. A BaseDataObserver posts the finished wrapper to mHomeComposeLiveData,
 * and saveLog separately sends a menu-usage record whose result goes to mLogLiveData.
 */
package com.talnelin.app.home.vm;

import android.app.Application;

import com.talnelin.app.home.api.HomeApi;
import com.talnelin.app.home.bean.HomeComposeBean;
import com.talnelin.app.home.bean.HomeOpNoticeItemBean;
import com.talnelin.app.home.bean.HomeOpNoticeMultipleItem;
import com.talnelin.app.home.bean.HomeOperationCountBean;
import com.talnelin.app.home.bean.ItemNoticeBean;
import com.talnelin.app.home.bean.OpItemBean;
import com.talnelin.app.home.bean.request.NoticeBean;
import com.talnelin.app.home.bean.request.SaveLogBean;
import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.exception.ApiException;
import com.talnelin.module.view.utils.RxSchedulersUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class HomeViewModel extends BaseViewModel {
    private final HomeApi mHomeApi;
    private final BaseLiveData<HomeOperationCountBean> mHomeOperationLiveData = new BaseLiveData<>();
    private final BaseLiveData<List<OpItemBean>> mHomeCommonOpLiveData = new BaseLiveData<>();
    private final BaseLiveData<List<ItemNoticeBean>> mHomeNoticeLiveData = new BaseLiveData<>();
    private final BaseLiveData<HomeComposeBean> mHomeComposeLiveData = new BaseLiveData<>();
    private final BaseLiveData<Object> mLogLiveData = new BaseLiveData<>();

    public HomeViewModel(Application application) {
        super(application);
        // The service is built once per view model and reused by every request below.
        mHomeApi = HttpFactory.getInstance().provideService(HomeApi.class);
    }

    public BaseLiveData<HomeOperationCountBean> getHomeOperationLiveData() {
        return mHomeOperationLiveData;
    }

    public BaseLiveData<List<OpItemBean>> getHomeCommonOpLiveData() {
        return mHomeCommonOpLiveData;
    }

    public BaseLiveData<List<ItemNoticeBean>> getHomeNoticeLiveData() {
        return mHomeNoticeLiveData;
    }

    public BaseLiveData<HomeComposeBean> getHomeComposeLiveData() {
        return mHomeComposeLiveData;
    }

    /**
     * Public, but it only fetches counts; getHomeComposeData chains the other two requests after
     * it. A non-zero count status does not fail the chain: count is set to null and the same
     * success wrapper is still emitted, so the menu and notices still load. A transport error from
     * the request, however, ends the stream before any later stage runs.
     */
    public Observable<BaseData<HomeComposeBean>> getHomeOperationCount() {
        // Created per call, so each refresh starts from a new bean and earlier menu or notice
        // entries are not carried over.
        final HomeComposeBean homeComposeBean = new HomeComposeBean();
        final BaseData<HomeComposeBean> homeComposeSuccess = BaseData.success(homeComposeBean);
        return mHomeApi.queryHomeOperationCount()
                .concatMap(new Function<BaseData<HomeOperationCountBean>, ObservableSource<BaseData<HomeComposeBean>>>() {
                    @Override
                    public ObservableSource<BaseData<HomeComposeBean>> apply(BaseData<HomeOperationCountBean> homeOperationCountBean) throws Exception {
                        if (homeOperationCountBean.status == 0) {
                            homeComposeBean.count = homeOperationCountBean.data;
                        } else {
                            homeComposeBean.count = null;
                        }
                        return Observable.just(homeComposeSuccess);
                    }
                });
    }

    /**
     * Appends the common-operation section to the shared bean: first a header entry of item type
     * 3, then one type-1 entry per menu item, copying name, URL and permission code. The header is
     * added only when status is 0, and an empty or null menu list leaves the header with no items
     * after it.
     */
    private Observable<BaseData<HomeComposeBean>> getHomeCommonOp(final BaseData<HomeComposeBean> homeComposeBean) {
        return mHomeApi.getCommonMenu("cgApp")
                .flatMap(new Function<BaseData<List<OpItemBean>>, ObservableSource<BaseData<HomeComposeBean>>>() {
                    @Override
                    public ObservableSource<BaseData<HomeComposeBean>> apply(BaseData<List<OpItemBean>> commonMenuData) throws Exception {
                        if (commonMenuData.status == 0) {
                            // 添加header
                            HomeOpNoticeMultipleItem header = new HomeOpNoticeMultipleItem(true, "常用操作", 3);
                            homeComposeBean.data.opMenuNoticeList.add(header);

                            List<OpItemBean> opMenuBeanList = commonMenuData.data;
                            if (opMenuBeanList != null && !opMenuBeanList.isEmpty()) {
                                for (OpItemBean opItemBean : opMenuBeanList) {
                                    // Each menu entry is copied into a HomeOpNoticeItemBean, the
                                    // same bean type the notice section uses, so both sections
                                    // share one list.
                                    HomeOpNoticeItemBean homeOpNoticeItemBean = new HomeOpNoticeItemBean();
                                    homeOpNoticeItemBean.permissionName = opItemBean.permissionName;
                                    homeOpNoticeItemBean.permissionUrl = opItemBean.permissionUrl;
                                    homeOpNoticeItemBean.permissionCode = opItemBean.permissionCode;
                                    HomeOpNoticeMultipleItem opItem = new HomeOpNoticeMultipleItem(homeOpNoticeItemBean, 1);
                                    homeComposeBean.data.opMenuNoticeList.add(opItem);
                                }
                            }
                        } else {
                            // A non-zero status reaches the subscriber as an error.
                            throw new ApiException(commonMenuData.message, commonMenuData.status);
                        }
                        return Observable.just(homeComposeBean);
                    }
                });
    }

    /**
     * Requests the first page of up to 10 notices for a fixed author, then appends a type-4 header
     * and one type-2 entry per notice carrying its title, detail URL and creation time. It is
     * public, but it needs a wrapper whose data already exists, such as the one
     * getHomeOperationCount produces.
     */
    public Observable<BaseData<HomeComposeBean>> getNotice(final BaseData<HomeComposeBean> homeComposeBean) {
        NoticeBean noticeBean = new NoticeBean();
        noticeBean.author = "功能更新快报";
        noticeBean.page = 1;
        noticeBean.pageSize = 10;
        return mHomeApi.getNotice(noticeBean)
                .flatMap(new Function<BaseData<List<ItemNoticeBean>>, ObservableSource<BaseData<HomeComposeBean>>>() {
                    @Override
                    public ObservableSource<BaseData<HomeComposeBean>> apply(BaseData<List<ItemNoticeBean>> listBaseData) throws Exception {
                        // 添加公告header
                        HomeOpNoticeMultipleItem header = new HomeOpNoticeMultipleItem(true, "最新公告", 4);
                        // The header is appended before the status check, so it lands in the list
                        // even when the request fails. The throw below then turns the whole chain
                        // into an error, and this bean is not delivered.
                        homeComposeBean.data.opMenuNoticeList.add(header);
                        if (listBaseData.status == 0) {
                            List<ItemNoticeBean> noticeBeanList = listBaseData.data;
                            if (noticeBeanList != null && !noticeBeanList.isEmpty()) {
                                for (ItemNoticeBean noticeItem : noticeBeanList) {
                                    HomeOpNoticeItemBean homeOpNoticeItemBean = new HomeOpNoticeItemBean();
                                    homeOpNoticeItemBean.noticeTitle = noticeItem.title;
                                    homeOpNoticeItemBean.noticeUrl = noticeItem.detailUrl;
                                    homeOpNoticeItemBean.noticeCreateTime = noticeItem.createTime;
                                    HomeOpNoticeMultipleItem opItem = new HomeOpNoticeMultipleItem(homeOpNoticeItemBean, 2);
                                    homeComposeBean.data.opMenuNoticeList.add(opItem);
                                }
                            }
                        } else {
                            throw new ApiException(listBaseData.message, listBaseData.status);
                        }
                        return Observable.just(homeComposeBean);
                    }
                });
    }

    /**
     * Each call subscribes anew and posts to mHomeComposeLiveData. An ApiException from the menu
     * stage means the notice request is never sent, and the observer gets the error instead of
     * partial data.
     */
    public void getHomeComposeData() {
        // concatMap runs the menu request only after the count has been applied, and the notices
        // after the menu, so the list order stays fixed.
        getHomeOperationCount()
                .concatMap(new Function<BaseData<HomeComposeBean>, ObservableSource<BaseData<HomeComposeBean>>>() {
                    @Override
                    public ObservableSource<BaseData<HomeComposeBean>> apply(BaseData<HomeComposeBean> homeComposeBean) throws Exception {
                        return getHomeCommonOp(homeComposeBean);
                    }
                })
                .concatMap(new Function<BaseData<HomeComposeBean>, ObservableSource<BaseData<HomeComposeBean>>>() {
                    @Override
                    public ObservableSource<BaseData<HomeComposeBean>> apply(BaseData<HomeComposeBean> homeComposeBean) throws Exception {
                        return getNotice(homeComposeBean);
                    }
                })
                .compose(RxSchedulersUtil.<BaseData<HomeComposeBean>, HomeComposeBean>composeObservable())
                .subscribe(new BaseDataObserver<HomeComposeBean>(mApplication, this, mHomeComposeLiveData) {
                });
    }

    /**
     * Builds a SaveLogBean from the menu name and code and sends it on its own, not chained to any
     * other request. The outcome goes to mLogLiveData.
     */
    public void saveLog(String operatorMenu, String menuCode) {
        SaveLogBean saveLogBean = new SaveLogBean();
        saveLogBean.operatorMenu = operatorMenu;
        saveLogBean.menuCode = menuCode;
        mHomeApi.saveLog(saveLogBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication, this, mLogLiveData, false) {
                });
    }


}
