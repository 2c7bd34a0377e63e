/*
 * Login screen: it reads the account and password, asks LoginModelView to log in, and on success
 * stores the session and user details in MMKV before opening the main screen and closing itself.
 * The token saved under CLIENT_ID is the key SplashActivity checks to skip this screen on later
 * launches.
 */
package com.talnelin.module.login.ui;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.talnelin.core.utils.ActivityUtils;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.core.utils.StatusBarUtil;
import com.talnelin.lib.device.device.DeviceManager;
import com.talnelin.module.login.R;
import com.talnelin.module.login.R2;
import com.talnelin.module.login.bean.LoginBean;
import com.talnelin.module.login.vm.LoginModelView;
import com.talnelin.module.view.base.BaseMvvmActivity;
import com.talnelin.module.view.constants.OverseasRoute;

@Route(path = OverseasRoute.Login.LoginActivity)
public class LoginActivity extends BaseMvvmActivity<LoginModelView> {

    @BindView(R2.id.et_login_account)
    AppCompatEditText mEtLoginAccount;

    @BindView(R2.id.et_login_pwd)
    AppCompatEditText mEtLoginPwd;

    @BindView(R2.id.tv_version)
    AppCompatTextView mTvVersion;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        StatusBarUtil.setTransparentForWindow(this);

        // The version label fills the text_version format string with the installed version name
        // from DeviceManager.
        mTvVersion.setText(String.format(getString(R.string.text_version), DeviceManager.getInstance().getVersionName()));
    }

    @Override
    protected void initData() {
        super.initData();
        // This is the only LiveData registered in this activity, which is why onSuccess can cast
        // its payload to LoginBean.
        registerObserveData(mViewModel.getLoginLiveData());
    }

    @OnClick(R2.id.btn_login)
    void loginClick() {
        String loginAccount = mEtLoginAccount.getText().toString().trim();
        String loginPwd = mEtLoginPwd.getText().toString().trim();

        // Both values are trimmed first, so input made only of spaces counts as empty and no
        // request is sent.
        if (TextUtils.isEmpty(loginAccount) || TextUtils.isEmpty(loginPwd)) {
            showErrorMessage(R.string.text_account_pwd_empty);
            return;
        }

        mViewModel.login(loginAccount, loginPwd);
    }

    @Override
    protected void onSuccess(Object o, String s) {
        super.onSuccess(o, s);

        // Any payload other than a LoginBean would throw ClassCastException here.
        LoginBean loginBean = (LoginBean) o;//登录成功

        MmkvManager.getInstance().put("CLIENT_ID", loginBean.token);

        LoginBean.OrgBean orgBean = loginBean.org;
        LoginBean.UserBean userBean = loginBean.user;

        if (orgBean != null) {
            // Country names are stored only as a pair; if either is empty neither is written, and
            // values stored by an earlier login remain.
            if (!TextUtils.isEmpty(orgBean.countryEnName) && !TextUtils.isEmpty(orgBean.countryName)) {
                MmkvManager.getInstance().put("COUNTRY_CN_NAME", orgBean.countryName);
                MmkvManager.getInstance().put("COUNTRY_EN_NAME", orgBean.countryEnName);
            }
        }

        if (userBean != null) {
            //友盟上报统计
            MobclickAgent.onProfileSignIn(userBean.stCode);

            MmkvManager.getInstance().put("ST_CODE", userBean.stCode);
            MmkvManager.getInstance().put("ST_NAME", userBean.stName);
            MmkvManager.getInstance().put("OG_NAME", userBean.ogName);
            MmkvManager.getInstance().put("OG_SHORT_CODE", userBean.ogShortcode);
        }

        // Finishing after navigating takes the login screen off the back stack, so Back from the
        // main screen does not return here.
        ARouter.getInstance().build(OverseasRoute.App.MainActivity).navigation();
        ActivityUtils.finishActivity(this);
    }
}
