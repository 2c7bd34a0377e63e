/*
 * Lists the Bluetooth devices already bonded to the phone. initData creates the adapter and binds
 * it to the record list. Each onResume reloads the bonded set from BltUtils into that adapter, or
 * asks the user to pair a device when the set is empty.
 */
package com.talnelin.app.home.ui;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talnelin.app.home.R;
import com.talnelin.app.home.R2;
import com.talnelin.app.home.ui.adapter.ItemBluetoothAdapter;
import com.talnelin.app.home.vm.HomeViewModel;
import com.talnelin.lib.bluetooth.utils.BltUtils;
import com.talnelin.module.view.base.BaseMvvmActivity;

import java.util.List;

@Route(path = "/App/BluetoothListActivity")
public class BluetoothListActivity extends BaseMvvmActivity<HomeViewModel> {

    @BindView(R2.id.tv_scale_value)
    AppCompatTextView mTvScaleValue;

    @BindView(R2.id.rv_record)
    RecyclerView mRvRecord;

    private ItemBluetoothAdapter mItemBluetoothAdapter;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_bluetooth_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleBar("蓝牙列表管理");
    }

    @Override
    protected void initData() {
        super.initData();
        mItemBluetoothAdapter = new ItemBluetoothAdapter();
        mItemBluetoothAdapter.bindToRecyclerView(mRvRecord);
    }

    /**
     * Reloading on every resume picks up devices paired while this screen was in the background,
     * for example in system settings, once the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        List<BluetoothDevice> deviceList = BltUtils.getBondedDevices();
        // With no bonded device the adapter is not touched, so any list from an earlier resume
        // stays visible behind the error message.
        if (deviceList.size() < 1) {
            showErrorMessage("请先配对蓝牙设备");
        } else {
            initBluetoothList(deviceList);
        }
    }

    private void initBluetoothList(List<BluetoothDevice> bluetoothDeviceList) {
        // Relies on the adapter built in initData; setNewData replaces the whole list rather than
        // appending.
        mItemBluetoothAdapter.setNewData(bluetoothDeviceList);
    }

}
