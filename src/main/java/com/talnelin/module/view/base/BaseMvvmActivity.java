/*
 * Adds a view model and result handling on top of the scanning base activity. In initData it
 * registers network-state tracking, creates the view model from the class TUtil resolves for this
 * activity, and builds a loading popup. registerObserveData then subscribes to a BaseLiveData and
 * maps each emitted status to onSuccess, onFailed or onLoading, which subclasses override. Toast
 * helpers pair messages with sounds. Two fragment helpers show one fragment of a set while hiding
 * the rest and capping their lifecycle.
 */
package com.talnelin.module.view.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.core.utils.TUtil;
import com.talnelin.lib.device.util.SoundUtils;
import com.talnelin.module.view.constants.OverseasRoute;
import com.talnelin.module.view.network.NetworkStateManager;
import com.talnelin.module.view.toast.Toasty;
import com.talnelin.module.view.xpopup.XPopup;
import com.talnelin.module.view.xpopup.impl.LoadingPopupView;

import java.util.List;

public abstract class BaseMvvmActivity<VM extends BaseViewModel> extends BaseCustomActivity {
    protected VM mViewModel;

    private LoadingPopupView mLoadingPopupView;

    /**
     * 做一些初使化，可以进行网络请求。
     */
    @Override
    protected void initData() {
        // Added before the base setup and view model creation that follow, so network tracking is
        // attached to this lifecycle first.
        getLifecycle().addObserver(NetworkStateManager.getInstance());
        super.initData();
        mViewModel = createVm();
        // The popup is built after the view model, and showLoading does nothing while it is still
        // null.
        mLoadingPopupView = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asLoading();
    }

    public LoadingPopupView getLoadingPopupView() {
        return mLoadingPopupView;
    }

    private VM createVm() {
        // TUtil.getClassT is asked for index 0 for this activity, and the result is used as VM's
        // class.
        Class<VM> viewModelClass = TUtil.getClassT(BaseMvvmActivity.this, 0);
        return getApplicationScopeViewModel(viewModelClass);
    }

    private ViewModelProvider mApplicationProvider;

    /**
     * Returns a {@link ViewModel} scoped to this Activity
     * <p>
     * The created ViewModel is associated with the given activity and will be retained as long
     * as this activity is alive (more precisely, until {@link Activity#finish()} is called).
     *
     * @param modelClass The class of the ViewModel to create an instance of it if it is not
     * @return A ViewModel that is an instance of the given type {@code T}.
     */
    protected <T extends ViewModel> T getApplicationScopeViewModel(@NonNull Class<T> modelClass) {
        // The provider is built on this activity, so view models live in this activity's store and
        // a second call with the same class returns the same instance.
        if (mApplicationProvider == null) {
            mApplicationProvider = new ViewModelProvider(this,
                    getAppFactory(this));
        }
        return mApplicationProvider.get(modelClass);
    }

    private ViewModelProvider.Factory getAppFactory(Activity activity) {
        Application application = checkApplication(activity);
        // AndroidViewModelFactory creates view models through a constructor that takes an
        // Application, which is the form the view models in this module use.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(application);
    }

    private Application checkApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    /**
     * 把这个对象lifecycle注册到被观察者的列表中
     *
     * @param liveData
     * @param <BEAN>
     */
    protected <BEAN> void registerObserveData(BaseLiveData<BEAN> liveData) {
        liveData.observe(this, new Observer<BaseData<BEAN>>() {
            @Override
            public void onChanged(BaseData<BEAN> entity) {
                // Status 0 means success, -200 means failure with appCode, and -100 means loading;
                // any other status is ignored.
                if (entity.status == 0) {
                    BaseMvvmActivity.this.onSuccess(entity.data, entity.requestTag);
                } else if (entity.status == -200) {
                    BaseMvvmActivity.this.onFailed(entity.message, entity.appCode, entity.requestTag);
                } else if (entity.status == -100) {
                    BaseMvvmActivity.this.onLoading();
                }
            }
        });
    }

    protected void onLoading() {
        showLoading(null);
    }

    protected void onFailed(String message, int statusCode, String requestTag) {
        dismissLoading();
        // A 401 opens the login screen with NEW_TASK and CLEAR_TASK, which clears the existing
        // task's activities. Other codes show the message with a warning sound.
        if (statusCode == 401) {
            ARouter.getInstance().build(OverseasRoute.Login.LoginActivity).withFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        } else {
            showErrorMessage(message);
        }
    }

    protected void onSuccess(Object object, String requestTag) {
        // Default success handling only hides the loading popup; subclasses override it to use the
        // data.
        dismissLoading();
    }


    protected void showLoading(String msg) {
        if (mLoadingPopupView != null) {
            // onLoading passes null, so the popup shows without a custom title.
            mLoadingPopupView.setTitle(msg);
            mLoadingPopupView.show();
        }
    }

    protected void dismissLoading() {
        // The isShow check means dismissing is skipped when the popup is not showing.
        if (mLoadingPopupView != null && mLoadingPopupView.isShow()) {
            mLoadingPopupView.dismiss();
        }
    }

    public void showErrorMessage(String msg) {
        SoundUtils.getInstance().warn();
        Toasty.error(this, msg, Toast.LENGTH_SHORT, false).show();
    }

    public void showErrorMessage(int msgResId) {
        SoundUtils.getInstance().warn();
        Toasty.error(this, msgResId, Toast.LENGTH_SHORT, false).show();
    }

    public void showSuccessMessage(int msgResId) {
        SoundUtils.getInstance().success();
        Toasty.success(this, msgResId, Toast.LENGTH_SHORT, false).show();
    }

    public void showNoVoiceSuccessMessage(int msgResId) {
        Toasty.success(this, msgResId, Toast.LENGTH_SHORT, false).show();
    }

    public void showSuccessMessage(String msg) {
        SoundUtils.getInstance().success();
        Toasty.success(this, msg, Toast.LENGTH_SHORT, false).show();
    }

    /**
     * 加载多个同层Fragment--自定义底部导航的时候使用
     *
     * @param containerId 容器id
     * @param showIndex   子fragment默认第几个显示，传0  - (fragments.length - 1);
     * @param fragments   Fragment列表
     */
    protected void loadFragmentsTransaction(@IdRes int containerId, int showIndex, Fragment... fragments) {
        if (fragments.length <= 0) {
            throw new IllegalArgumentException("必须添加Fragment实例");
        }
        // 开启事务
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            // Each fragment is tagged with its class name, so two fragments of the same class get
            // the same tag.
            ft.add(containerId, fragment, fragment.getClass().getName());
            // With three fragments and showIndex 1, fragment 1 is shown and may reach RESUMED,
            // while fragments 0 and 2 are hidden and held at STARTED. An out-of-range index leaves
            // all of them hidden.
            if (showIndex == i) {
                ft.show(fragment);
                ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                ft.hide(fragment);
                ft.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        ft.commit();
    }

    /**
     * 切换Fragment--自定义底部导航的时候使用
     *
     * @param showFragment 要显示的Fragment
     */
    protected void showHideFragment(Fragment showFragment) {
        // requireFragmentManager throws if showFragment is not attached to a fragment manager.
        FragmentManager fm = showFragment.requireFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // 只显示要显示的fragment
        ft.show(showFragment);
        ft.setMaxLifecycle(showFragment, Lifecycle.State.RESUMED);
        List<Fragment> fragmentList = fm.getFragments();
        // Every other fragment in that manager is hidden and capped at STARTED, not only those
        // added by loadFragmentsTransaction.
        for (Fragment fragment : fragmentList) {
            if (fragment != showFragment) {
                //hide与show保持一对
                ft.hide(fragment);
                ft.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        ft.commit();
    }

}
