/*
 * Shows the signed-in employee and organisation, read from MmkvManager, and turns five taps into
 * actions: an update check, a share popup, two routed screens, and a logout confirmed through
 * AppExitDialog. The update check builds a ManageRequest and hands this fragment to UpdateAgent as
 * the ICheckAppUpdateView. The result of that check comes back through one of the three onCheck
 * callbacks at the end. AppExitDialog receives this fragment, and logout is public so it can be
 * called from outside. logout clears local storage after the view model's logout and then opens
 * the login screen in a fresh task.
 */
package com.talnelin.app.home.ui.fragment;

import android.content.Intent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.ui.dialog.AppExitDialog;
import com.talnelin.app.home.ui.dialog.ShareSocialDialog;
import com.talnelin.app.home.vm.MyViewModel;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.core.utils.StatusBarUtil;
import com.talnelin.lib.device.device.DeviceManager;
import com.talnelin.module.view.base.BaseMvvmLazyFragment;
import com.talnelin.module.view.xpopup.XPopup;
import com.talnelin.pda.update.UpdateAgent;
import com.talnelin.pda.update.models.AppVersion;
import com.talnelin.pda.update.models.ManageRequest;
import com.talnelin.pda.update.presenters.interfaces.ICheckAppUpdateView;
import com.talnelin.pda.update.utils.CodecUtils;

import java.util.HashMap;
import java.util.Map;

public class MyFragment extends BaseMvvmLazyFragment<MyViewModel> implements ICheckAppUpdateView {

    /**
     * These four views are filled in from the layout ids by MyFragment_ViewBinding, and its unbind
     * sets them back to null.
     */
    @BindView(R2.id.tv_my_emp_name)
    AppCompatTextView mTvMyEmpName;
    @BindView(R2.id.tv_my_emp_code)
    AppCompatTextView mTvMyEmpCode;
    @BindView(R2.id.tv_my_org_name)
    AppCompatTextView mTvMyOrgName;
    @BindView(R2.id.tv_my_org_code)
    AppCompatTextView mTvMyOrgCode;

    public static MyFragment getInstance() {
        return new MyFragment();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void firstLoadData() {
        super.firstLoadData();
        // Each key falls back to an empty string, so a missing value shows as blank text or as a
        // format string with an empty argument, never as null.
        String empName = MmkvManager.getInstance().getString("ST_NAME", "");
        String empCode = MmkvManager.getInstance().getString("ST_CODE", "");
        String orgName = MmkvManager.getInstance().getString("OG_NAME", "");
        String orgCode = MmkvManager.getInstance().getString("OG_SHORT_CODE", "");
        // Only the name is shown as it is; each of the other three values goes into a string
        // resource that takes one argument.
        mTvMyEmpName.setText(empName);
        mTvMyEmpCode.setText(getString(R.string.text_emp_code, empCode));
        mTvMyOrgName.setText(getString(R.string.text_org_name, orgName));
        mTvMyOrgCode.setText(getString(R.string.text_org_code, orgCode));
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Applies this page's status bar colour with light mode. OpFragment sets its own colour
        // with dark mode in the same hook, so each page resets the bar when its refresh runs.
        StatusBarUtil.setColor(requireActivity(), ContextCompat.getColor(requireContext(), R.color.color_status_bar));
        StatusBarUtil.setLightMode(requireActivity());
    }

    /**
     * 检查更新
     */
    @OnClick(R2.id.tv_check_version)
    void onCheckVersion() {
        MmkvManager instance = MmkvManager.getInstance();
        ManageRequest request = new ManageRequest();
        // The capacity of 10 is only an initial size; the map carries one entry.
        Map<String, String> map = new HashMap<>(10);
        request.setDeviceNo(DeviceManager.getInstance().getDeviceIMEI());
        // The organisation code is a fixed literal, not the stored OG_SHORT_CODE shown on screen;
        // the name and user fields do come from storage.
        request.setOrgCode("999998");
        // These calls use the one-argument getString, so a missing key gives whatever MmkvManager
        // returns by default, unlike the empty-string defaults used in firstLoadData.
        request.setOrgName(instance.getString("OG_NAME"));
        request.setUserCode(instance.getString("ST_CODE"));
        request.setUserName(instance.getString("ST_NAME"));
        // The sign is the value CodecUtils.EncodeBase64 returns for the same IMEI that is sent as
        // deviceNo.
        request.setSign(CodecUtils.EncodeBase64(DeviceManager.getInstance().getDeviceIMEI()));
        request.setVerionName(DeviceManager.getInstance().getVersionName());
        request.setVerionCode(String.valueOf(DeviceManager.getInstance().getVersionCode()));
        map.put("applicationCode", "CHIGUO_HW_AND");
        request.setData(map);
        // Passing this as the view sends the answer to onCheckSuccessNew, onCheckSuccessNoNew or
        // onCheckFail below.
        UpdateAgent.getInstance().checkAppUpdate(mActivity, this, request);
    }

    /**
     * 分享给好友
     */
    @OnClick(R2.id.tv_share)
    void onShare() {
        // enableDrag(false) is set only on the share popup; the exit popup below keeps the
        // builder's default.
        new XPopup.Builder(requireContext()).enableDrag(false).asCustom(new ShareSocialDialog(mActivity)).show();
    }

    /**
     * 切换语言
     */
    @OnClick(R2.id.tv_check_language)
    void onCheckLanguage() {
        ARouter.getInstance().build("/SysManager/LanguageActivity").navigation();
    }

    /**
     * 选择设备
     */
    @OnClick(R2.id.tv_select_bluetooth)
    void onSelectBluetooth() {
        ARouter.getInstance().build("/App/BluetoothListActivity").navigation();
    }

    /**
     * 退出
     */
    @OnClick(R2.id.btn_login_out)
    void onLoginOut() {
        new XPopup.Builder(requireContext()).asCustom(new AppExitDialog(requireContext(), this)).show();
    }

    /**
     * The view model logs out first, then the analytics profile and all MMKV data are cleared, and
     * the login screen opens last. NEW_TASK together with CLEAR_TASK removes the current task, so
     * Back cannot return to this screen.
     */
    public void logout() {
        mViewModel.logout();
        //友盟账号登出
        MobclickAgent.onProfileSignOff();
        MmkvManager.getInstance().clearAll();
        ARouter.getInstance()
                .build("/Login/LoginActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    @Override
    public void onCheckSuccessNew(AppVersion appVersion) {
        // A newer version is shown in UpdateAgent's own dialog; the other two outcomes only show a
        // message through the host activity.
        UpdateAgent.getInstance().showUpdateDialog(requireContext(), appVersion);
    }

    @Override
    public void onCheckSuccessNoNew() {
        mActivity.showSuccessMessage(R.string.text_app_no_update);
    }

    @Override
    public void onCheckFail() {
        mActivity.showErrorMessage(R.string.text_app_update_fail);
    }
}
