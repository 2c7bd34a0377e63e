/*
 * Lazily sets up a fragment's view model the first time the fragment resumes while visible, then
 * calls refreshData on each visible resume until its view is destroyed. firstLoadData takes the
 * host BaseMvvmActivity, its loading popup and a fragment-scoped view model; every later method
 * that uses mActivity depends on that having run. registerObserveData turns each BaseData status
 * into onSuccess, onFailed or onLoading, and those drive the host activity's loading and error
 * display. The two adapter helpers apply a paged list result, or a failed request, to a
 * BaseQuickAdapter.
 */
package com.talnelin.module.view.base;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.core.base.BaseFragment;
import com.talnelin.core.utils.TUtil;
import com.talnelin.module.view.constants.OverseasRoute;
import com.talnelin.module.view.xpopup.impl.LoadingPopupView;

import java.util.List;

/**
 * 懒加载 VM Fragment
 */
public abstract class BaseMvvmLazyFragment<VM extends BaseViewModel> extends BaseFragment {
    private String TAG = getClass().getName();
    /**
     * Set once onDestroyView runs and never cleared here, so every later onResume skips both
     * firstLoadData and refreshData.
     */
    private boolean isRefreshLoaded = false;//视图销毁后不再加载数据
    /**
     * Cleared by firstLoadData, so view model creation and host lookup happen once per fragment
     * instance.
     */
    private boolean isFirstLoaded = true;//是否是第一次加载数据
    /**
     * Null until firstLoadData runs; onLoading, onFailed and onSuccess dereference it, so they
     * must not run before the first visible resume.
     */
    protected BaseMvvmActivity<VM> mActivity;
    protected VM mViewModel;
    /**
     * Built on the first getApplicationScopeViewModel call and reused afterwards.
     */
    private ViewModelProvider mApplicationProvider;
    private LoadingPopupView mLoadingPopupView;

    @Override
    public void onResume() {
        super.onResume();
        if (!isRefreshLoaded) {
            // A fragment hidden through hide() loads nothing on this resume, and isFirstLoaded
            // stays true until a resume happens while it is shown.
            if (!isHidden()) {//如果当前页没被hide()掉则初始化数据
                if (isFirstLoaded) {//第一次加载数据
                    // Runs before refreshData so that an overriding refreshData already finds
                    // mActivity and mViewModel set.
                    firstLoadData();
                }
                refreshData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isRefreshLoaded = true;
    }

    protected void firstLoadData() {
        isFirstLoaded = false;
        Log.d(TAG, "firstLoadData");
        // The cast needs the host to be a BaseMvvmActivity, otherwise it throws
        // ClassCastException.
        mActivity = (BaseMvvmActivity<VM>) requireActivity();
        mLoadingPopupView = mActivity.getLoadingPopupView();
        mViewModel = createVM();
    }

    protected void refreshData() {
        Log.d(TAG, "refreshData");
    }

    private VM createVM() {
        Class cl = TUtil.getClassT(this, 0);
        // The Class from TUtil.getClassT is passed on raw, and VMProviders casts the result to VM.
        return VMProviders(this, cl);
    }

    @SuppressWarnings("unchecked")
    protected VM VMProviders(@NonNull Fragment fragment, @NonNull Class cl) {
        ViewModelProvider.AndroidViewModelFactory androidViewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(fragment.getActivity().getApplication());
        // The fragment's own ViewModelStore is used, so the model is scoped to this fragment;
        // getActivity() is non-null here because firstLoadData has already called requireActivity.
        ViewModelProvider provider = new ViewModelProvider(fragment.getViewModelStore(), androidViewModelFactory);
        return (VM) provider.get(cl);
    }

    /**
     * 获得由Application工厂创建的ViewModel
     *
     * @param clazz ViewModelClass
     * @return ViewModel
     */
    protected <T extends ViewModel> T getApplicationScopeViewModel(@NonNull Class<T> clazz) {
        if (mApplicationProvider == null) {
            // The owner is this fragment, so the model lives in the fragment's store; only the
            // factory comes from the Application.
            mApplicationProvider = new ViewModelProvider(this, getAppFactory(this));
        }
        return mApplicationProvider.get(clazz);
    }

    private ViewModelProvider.Factory getAppFactory(Fragment fragment) {
        Application application = checkApplication(fragment);
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application);
    }

    private Application checkApplication(Fragment fragment) {
        // requireActivity throws IllegalStateException on a detached fragment before the null
        // check is reached.
        Application application = fragment.requireActivity().getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    /**
     * 观察结果
     *
     * @param baseLiveData 结果返回
     * @param <BEAN>
     */
    protected <BEAN> void registerObserveData(BaseLiveData<BEAN> baseLiveData) {
        baseLiveData.observe(this, new Observer<BaseData<BEAN>>() {
            @Override
            public void onChanged(BaseData<BEAN> baseData) {
                // Status 0 means success, -200 failure and -100 loading; any other status is
                // ignored. Observing with this ties delivery to the fragment's lifecycle.
                if (baseData.status == 0) {
                    onSuccess(baseData.data, baseData.requestTag);
                } else if (baseData.status == -200) {
                    onFailed(baseData.message, baseData.appCode, baseData.requestTag);
                } else if (baseData.status == -100) {
                    onLoading();
                }
            }
        });
    }

    /**
     * 请求加载中
     */
    protected void onLoading() {
        if (mLoadingPopupView != null) mLoadingPopupView.show();
        // The host's own loading display is shown as well, whether or not a popup exists.
        mActivity.showLoading(null);
    }

    /**
     * 请求失败
     */
    protected void onFailed(String message, int appCode, String requestTag) {
        mActivity.dismissLoading();
        // A 401 appCode opens the login page in a new, cleared task and returns early, so no error
        // message is shown; every failure dismisses loading first.
        if (appCode == 401) {
            ARouter.getInstance().build(OverseasRoute.Login.LoginActivity)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
            return;
        }
        mActivity.showErrorMessage(message);
    }

    /**
     * 请求成功
     */
    protected void onSuccess(@NonNull Object body, String requestTag) {
        mActivity.dismissLoading();
    }

    /**
     * 初始化RecyclerView 适配器（上拉加载更多、下拉刷新）
     *
     * @param loadMore        true 上拉加载更多
     * @param size            每页多少条
     * @param mAdapter        适配器继承 BaseQuickAdapter
     * @param result          数据
     * @param recyclerView    列表
     * @param emptyViewLayout 无数据相应的页面
     */
    public <T> void setRefreshLoadMoreAdapter(boolean loadMore, int size, @NonNull BaseQuickAdapter<T, BaseViewHolder> mAdapter,
                                              @NonNull List<T> result, @NonNull RecyclerView recyclerView, @LayoutRes int emptyViewLayout) {
        // Example with size 20: a load-more page of 12 items calls loadMoreEnd, a page of 20 calls
        // loadMoreComplete because more pages may follow, and either way the items are appended.
        if (!result.isEmpty()) {
            if (loadMore) {
                //上拉加载更多
                if (result.size() < size) {
                    mAdapter.loadMoreEnd();//next page is null.
                } else {
                    mAdapter.loadMoreComplete();//load more complete
                }
                mAdapter.addData(result);
            } else {
                //下拉刷新
                mAdapter.setNewData(result);
                // A refresh replaces the whole list, and load-more is turned off when the first
                // page does not fill the RecyclerView.
                mAdapter.disableLoadMoreIfNotFullPage(recyclerView);
            }
        } else {
            //no more data.
            if (loadMore) {
                //上拉加载更多
                mAdapter.loadMoreEnd();//next page is null.
            } else {
                //下拉刷新
                mAdapter.setNewData(null);
                // An empty refresh clears the list and shows the given empty layout, while an
                // empty load-more only marks the end.
                mAdapter.setEmptyView(emptyViewLayout, recyclerView);
            }
        }
    }

    /**
     * 初始化RecyclerView 适配器请求失败状态
     *
     * @param loadMore        true 上拉加载更多
     * @param mAdapter        适配器继承 BaseQuickAdapter
     * @param recyclerView    列表
     * @param emptyViewLayout 无数据相应的页面
     */
    public <T> void setFailRefreshLoadMoreAdapter(boolean loadMore, @NonNull BaseQuickAdapter<T, BaseViewHolder> mAdapter,
                                                  @NonNull RecyclerView recyclerView, @LayoutRes int emptyViewLayout) {
        // A failed load-more calls loadMoreFail so the footer can retry, and the items already
        // loaded stay; a failed refresh clears the list and shows the empty layout.
        if (loadMore) {
            //reload loadMore.
            mAdapter.loadMoreFail();
        } else {
            //reload refresh.
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(emptyViewLayout, recyclerView);
        }
    }
}
