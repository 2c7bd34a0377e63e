/*
 * Hosts the three main sections as fragments switched by a bottom navigation bar, and on start
 * asks the update agent whether a newer app build exists. Barcode scans and activity results that
 * reach this activity are forwarded to the home fragment. The activity also serves as the update
 * agent's exit callback, which closes every open activity.
 */
package com.talnelin.app.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.ui.fragment.HomeFragment;
import com.talnelin.app.home.ui.fragment.MyFragment;
import com.talnelin.app.home.ui.fragment.OpFragment;
import com.talnelin.app.home.vm.HomeViewModel;
import com.talnelin.core.utils.ActivityUtils;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.lib.device.device.DeviceManager;
import com.talnelin.module.view.base.BaseLocationActivity;
import com.talnelin.pda.update.UpdateAgent;
import com.talnelin.pda.update.models.ManageRequest;
import com.talnelin.pda.update.presenters.interfaces.ExitInterface;
import com.talnelin.pda.update.utils.CodecUtils;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/App/MainActivity")
public class MainActivity extends BaseLocationActivity<HomeViewModel> implements BottomNavigationView.OnNavigationItemSelectedListener, ExitInterface {
    private static final long INTERVAL_TIME = 2000L;

    @BindView(R2.id.bottom)
    BottomNavigationView mBottomView;

    private HomeFragment mHomeFragment;
    private OpFragment mOpFragment;
    private MyFragment mMyFragment;

    //退出计时
    private long exitTime;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The three fragments are created once and kept in fields, so navigation and forwarding
        // reuse the same instances.
        mHomeFragment = HomeFragment.getInstance();
        mOpFragment = OpFragment.getInstance();
        mMyFragment = MyFragment.getInstance();
        // All three fragments are loaded into fl_container together, with index 0 passed alongside
        // them. Later navigation goes through showHideFragment with one of these same instances.
        loadFragmentsTransaction(R.id.fl_container, 0, mHomeFragment, mOpFragment, mMyFragment);
    }

    @Override
    protected void initData() {
        super.initData();
        // A null tint list makes the navigation icons draw in their own drawable colours instead
        // of a tinted state colour.
        mBottomView.setItemIconTintList(null);
        updateApp();
    }

    @Override
    protected void initListener() {
        mBottomView.setOnNavigationItemSelectedListener(this);
    }

    private void updateApp() {
        // The update request carries the device identity, the organisation and user details read
        // from MMKV storage, and the app version name and code.
        MmkvManager mmkvManager = MmkvManager.getInstance();
        //通用数据封装
        ManageRequest<Map<String, String>> manageRequest = new ManageRequest<>();
        Map<String, String> map = new HashMap<>(10);
        manageRequest.setDeviceNo(DeviceManager.getInstance().getDeviceIMEI());
        manageRequest.setOrgCode("999998");
        manageRequest.setOrgName(mmkvManager.getString("OG_NAME"));
        manageRequest.setUserCode(mmkvManager.getString("ST_CODE"));
        manageRequest.setUserName(mmkvManager.getString("ST_NAME"));
        // The signature is the Base64 encoding of the same device IMEI that is sent as the device
        // number.
        manageRequest.setSign(CodecUtils.EncodeBase64(DeviceManager.getInstance().getDeviceIMEI()));
        manageRequest.setVerionName(DeviceManager.getInstance().getVersionName());
        manageRequest.setVerionCode(String.valueOf(DeviceManager.getInstance().getVersionCode()));
        //更新
        map.put("applicationCode", "CHIGUO_HW_AND");
        manageRequest.setData(map);
        // This activity is passed twice: once as the context, and once as the ExitInterface whose
        // exitApp the agent can call.
        UpdateAgent.getInstance().checkAppUpdate(this, this, true, manageRequest);
    }

    @Override
    protected void onSuccess(Object data, String tag) {
        super.onSuccess(data, tag);
    }

    @Override
    protected void onScanned(String barcode) {
        super.onScanned(barcode);
        // Scans reach the home fragment only while it is visible, so a scan made on another tab is
        // dropped here.
        if (mHomeFragment != null && mHomeFragment.isVisible()) {
            mHomeFragment.onScanned(barcode);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike scans, results are forwarded whether or not the home fragment is visible.
        if (mHomeFragment != null) {
            mHomeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.home) {
            showHideFragment(mHomeFragment);
        } else if (item.getItemId() == R.id.op) {
            showHideFragment(mOpFragment);
        } else if (item.getItemId() == R.id.my) {
            showHideFragment(mMyFragment);
        }
        // Returning true lets the bottom bar mark the tapped item as selected. Ids other than the
        // three listed leave the shown fragment unchanged.
        return true;
    }

    /**
     * 退出app
     */
    @Override
    public void exitApp() {
        ActivityUtils.finishAllActivities();
    }
}
