/*
 * Reads the device's Wi-Fi MAC address from the Java network interface list.
 */
package com.talnelin.core.utils;

import java.net.NetworkInterface;
import java.util.Collections;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * @return the Wi-Fi interface's MAC as "AA:BB:..", or "" when there is none
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Only interfaces whose names start with wlan and that have a hardware address
                // count; the first such one is returned.
                if (mac == null || mac.length == 0 || !nif.getName().startsWith("wlan")) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits joined by colons, e.g. bytes
                    // 0x00, 0x1A, 0xFF give 00:1A:FF.
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
