/*
 * Lists BluetoothDevice entries in the notice row layout, using its title view for the device name
 * and its time view for the address.
 */
package com.talnelin.app.home.ui.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.app.home.R;

/**
 * A paired device: its name and address.
 */
public class ItemBluetoothAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    public ItemBluetoothAdapter() {
        super(R.layout.item_home_notice);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {
        // getName can return null, which leaves the title empty.
        helper.setText(R.id.tv_home_notice_title, item.getName());
        helper.setText(R.id.tv_home_notice_time, item.getAddress());
    }
}
