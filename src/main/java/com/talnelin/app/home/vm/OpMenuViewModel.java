/*
 * Supplies the operation-menu screens: it loads the grouped full menu, saves the user's common
 * operations, logs menu use, and builds a flat multi-type list for choosing common operations.
 * getCommonComposeOpMenu builds that list in two chained steps on one shared BaseData. The first
 * step adds the common section from getCommonMenu, and the second adds each group and its children
 * from getMenu, after which any child matching an earlier entry is marked selected. Every request
 * posts its outcome to its own BaseLiveData through a BaseDataObserver.
 */
package com.talnelin.app.home.vm;

import android.app.Application;

import com.talnelin.app.home.api.HomeApi;
import com.talnelin.app.home.bean.OpBean;
import com.talnelin.app.home.bean.OpItemBean;
import com.talnelin.app.home.bean.OpMultipleItem;
import com.talnelin.app.home.bean.request.SaveLogBean;
import com.talnelin.app.home.bean.request.SaveMenuBean;
import com.talnelin.app.home.utils.AppOpUtil;
import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.module.view.base.BaseViewModel;
import com.talnelin.module.view.utils.RxSchedulersUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class OpMenuViewModel extends BaseViewModel {

    private final HomeApi mHomeApi;
    private final BaseLiveData<List<OpBean>> mOpMenuLiveData = new BaseLiveData<>();
    private final BaseLiveData<Object> mSaveMenuLiveData = new BaseLiveData<>();
    private final BaseLiveData<Object> mLogLiveData = new BaseLiveData<>();
    private final BaseLiveData<List<OpMultipleItem>> mOpMultipleListLiveData = new BaseLiveData<>();

    public OpMenuViewModel(Application application) {
        super(application);
        mHomeApi = HttpFactory.getInstance().provideService(HomeApi.class);
    }

    public BaseLiveData<List<OpBean>> getOpMenuLiveData() {
        return mOpMenuLiveData;
    }

    public BaseLiveData<Object> getSaveMenuLiveData() {
        return mSaveMenuLiveData;
    }

    public BaseLiveData<Object> getLogLiveData() {
        return mLogLiveData;
    }

    public BaseLiveData<List<OpMultipleItem>> getOpMultipleListLiveData() {
        return mOpMultipleListLiveData;
    }

    /**
     * Fetches the grouped menu for the fixed app code "cgApp" and posts the raw group list to
     * mOpMenuLiveData; no route conversion is done here.
     */
    public void getOpMenu() {
        mHomeApi.getMenu("cgApp")
                .compose(RxSchedulersUtil.<BaseData<List<OpBean>>, List<OpBean>>composeObservable())
                .subscribe(new BaseDataObserver<List<OpBean>>(mApplication, this, mOpMenuLiveData) {
                });
    }

    /**
     * The caller's request bean is changed in place: any appCode it carried is overwritten with
     * "cgApp" before sending.
     */
    public void saveCommonMenu(SaveMenuBean saveMenuRequestBean) {
        saveMenuRequestBean.appCode = "cgApp";
        mHomeApi.saveCommonMenu(saveMenuRequestBean)
                .compose(RxSchedulersUtil.composeObservable())
                .subscribe(new BaseDataObserver<Object>(mApplication, this, mSaveMenuLiveData, true) {
                });
    }


    public void getCommonComposeOpMenu() {
        // One list per call, filled by both stages below. concatMap makes the second stage run
        // only after the first has appended the common section, so that section always comes
        // first.
        final BaseData<List<OpMultipleItem>> baseData = BaseData.success(new ArrayList<OpMultipleItem>());
        mHomeApi.getCommonMenu("cgApp")
                .concatMap(new Function<BaseData<List<OpItemBean>>, ObservableSource<BaseData<List<OpMultipleItem>>>>() {
                    @Override
                    public ObservableSource<BaseData<List<OpMultipleItem>>> apply(BaseData<List<OpItemBean>> commonMenuData) throws Exception {
                        OpMultipleItem commonHeader = new OpMultipleItem(true, "常用操作");
                        baseData.data.add(commonHeader);
                        // A non-zero status here does not fail the chain. The common header is
                        // already in the list with no items after it, and the full-menu stage
                        // still runs.
                        if (commonMenuData.status == 0) {
                            List<OpItemBean> opMenuBeanList = commonMenuData.data;
                            if (opMenuBeanList != null && !opMenuBeanList.isEmpty()) {
                                for (OpItemBean opMenuBean : opMenuBeanList) {
                                    // The common item's own URL is replaced in place by the route.
                                    String keyUrl = AppOpUtil.getAndroidRouteUrl(opMenuBean.permissionUrl);
                                    opMenuBean.permissionUrl = keyUrl;
                                    OpMultipleItem multipleItem = new OpMultipleItem(opMenuBean, 1);
                                    // keyUrl holds the route key in the form AppOpUtil uses, and
                                    // common entries are flagged as both common and selected.
                                    multipleItem.keyUrl = keyUrl;
                                    multipleItem.isCommonOp = true;
                                    multipleItem.isSelectedOp = true;
                                    baseData.data.add(multipleItem);
                                }
                            }
                        }

                        // 添加可选的常用操作列表
                        OpItemBean opMenuBean = new OpItemBean();
                        // An empty OpItemBean with item type 2 is appended whatever the common
                        // status was, so it always sits between the common section and the
                        // full-menu groups.
                        OpMultipleItem optionListItem = new OpMultipleItem(opMenuBean, 2);
                        baseData.data.add(optionListItem);
                        return Observable.just(baseData);
                    }
                })
                .concatMap(new Function<BaseData<List<OpMultipleItem>>, ObservableSource<BaseData<List<OpMultipleItem>>>>() {
                    @Override
                    public ObservableSource<BaseData<List<OpMultipleItem>>> apply(final BaseData<List<OpMultipleItem>> baseDataList) throws Exception {
                        return mHomeApi.getMenu("cgApp")
                                .flatMap(new Function<BaseData<List<OpBean>>, ObservableSource<BaseData<List<OpMultipleItem>>>>() {
                                    @Override
                                    public ObservableSource<BaseData<List<OpMultipleItem>>> apply(BaseData<List<OpBean>> listOpMenuBean) throws Exception {
                                        // On a non-zero status, or an empty or null group list,
                                        // the list is emitted with only the common section and the
                                        // type-2 entry, and no error reaches the observer.
                                        if (listOpMenuBean.status == 0) {
                                            List<OpBean> allHeaderOpList = listOpMenuBean.data;
                                            if (allHeaderOpList != null && !allHeaderOpList.isEmpty()) {
                                                List<OpMultipleItem> allOpList = baseDataList.data;
                                                for (OpBean opMenuHeaderBean : allHeaderOpList) {
                                                    OpMultipleItem header = new OpMultipleItem(true, opMenuHeaderBean.permissionName);
                                                    allOpList.add(header);

                                                    List<OpItemBean> childList = opMenuHeaderBean.childList;
                                                    for (OpItemBean opMenuBean : childList) {
                                                        String keyUrl = AppOpUtil.getAndroidRouteUrl(opMenuBean.permissionUrl);
                                                        // Unlike the common items, the server bean is left
                                                        // as it was. A new OpItemBean carries the converted
                                                        // route, and these entries are flagged as not
                                                        // common.
                                                        OpItemBean opItemBean = new OpItemBean(opMenuBean.permissionName, keyUrl, opMenuBean.permissionCode);
                                                        OpMultipleItem multipleItem = new OpMultipleItem(opItemBean, 1);
                                                        multipleItem.isCommonOp = false;
                                                        multipleItem.keyUrl = keyUrl;
                                                        allOpList.add(multipleItem);
                                                    }
                                                }
                                                // Marks selections by pairwise comparison: for each
                                                // position, every later type-1 entry equal to it by
                                                // OpMultipleItem.equals gets isSelectedOp = true.
                                                // Because the common items come first, a group child
                                                // equal to a common item is marked. For a list of 7
                                                // entries, position 0 is compared with 6 later ones,
                                                // position 1 with 5, and so on, making 21
                                                // comparisons in all; the count grows with the
                                                // square of the list size.
                                                int nextIndex = 0;

                                                while (nextIndex < allOpList.size()) {
                                                    for (int i = allOpList.size() - 1; i > nextIndex; i--) {
                                                        // 常用操作选中
                                                        if (allOpList.get(i).getItemType() == 1
                                                                && allOpList.get(i).equals(allOpList.get(nextIndex))) {
                                                            allOpList.get(i).isSelectedOp = true;
                                                        }
                                                    }
                                                    nextIndex++;
                                                }

                                            }
                                        }
                                        return Observable.just(baseDataList);
                                    }
                                });
                    }
                })
                .compose(RxSchedulersUtil.<BaseData<List<OpMultipleItem>>, List<OpMultipleItem>>composeObservable())
                .subscribe(new BaseDataObserver<List<OpMultipleItem>>(mApplication, this, mOpMultipleListLiveData) {
                });
    }

    /**
     * Same usage log as the home screen: the menu name and code are sent on their own, and the
     * outcome goes to mLogLiveData, exposed through getLogLiveData.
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
