/*
 * Lists the paired Bluetooth devices as a new list the caller may change. The list is empty when
 * the device has no Bluetooth adapter.
 */
package com.talnelin.lib.bluetooth.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public final class BltUtils {

    private BltUtils() {
    }

    /** The devices paired with this one; none without Bluetooth. */
    @SuppressLint("MissingPermission")
    public static List<BluetoothDevice> getBondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? new ArrayList<>() : new ArrayList<>(adapter.getBondedDevices());
    }
}
