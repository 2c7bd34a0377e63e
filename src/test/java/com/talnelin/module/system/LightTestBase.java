/*
 * Shared setup for the light tests. Before each test, the real LightService is created, its binder
 * is registered with Robolectric so the app's bindService call reaches it, and System.err is
 * silenced. After each test, any started station is stopped, the test waits until the app holds no
 * links, and System.err is restored. startStation and giveWifi put the app's Wi-Fi address on the
 * station's subnet, and waitConnected blocks until the station's id shows among the connected
 * devices.
 */
package com.talnelin.module.system;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.quavalio.hyco_light.LightService;
import com.quavalio.hyco_light.entity.BaseStationInfo;
import com.quavalio.hyco_light.entity.ConnectedInfo;
import com.talnelin.stub.light.BaseStation;
import com.talnelin.testing.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;

/**
 * LightService bound as Android binds it, a base-station stand-in when a test starts one, and the
 * Wi-Fi address that puts the app on its subnet.
 */
public abstract class LightTestBase extends AppTestBase {

    /**
     * Null until startStation runs; stopStation checks for that.
     */
    protected BaseStation station;
    /**
     * Holds the original error stream, so it can be restored after the test.
     */
    private PrintStream mErr;

    @Before
    public void bindLightService() {
        // the subnet scan prints a stack trace for each of the 253 addresses that refuse it
        mErr = System.err;
        System.setErr(new PrintStream(OutputStream.nullOutputStream()));
        LightService service = Robolectric.setupService(LightService.class);
        // Robolectric hands this binder to any bindService call for LightService made through the
        // application.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), LightService.class), service.onBind(null));
    }

    @After
    public void stopStation() throws Exception {
        if (station != null) station.stop();
        // the app's links end once the station hangs up, so the next test starts with none
        waitFor(() -> ConnectedInfo.getInstance().getConnectRunnables().isEmpty());
        System.setErr(mErr);
    }

    /** Starts a station with these lights in range and joins the app to its Wi-Fi subnet. */
    protected void startStation(String... macs) throws Exception {
        station = BaseStation.start(macs);
        // Keeps the station's IPv4 address but sets its last number to 100, so the app sits on the
        // station's subnet.
        giveWifi(station.getHost().replaceAll("\\d+$", "100"));
    }

    /** The app's Wi-Fi: connected, with this IPv4 address. */
    public static void giveWifi(String ip) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Both the Wi-Fi connection info and the active network must report Wi-Fi as connected.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Waits until the app has shaken hands with the station and read its id. */
    protected static void waitConnected() {
        waitFor(() -> {
            for (BaseStationInfo info : ConnectedInfo.getInstance().getConnectDevices()) {
                // Null entries are skipped, and only a device reporting BaseStation.ID counts.
                if (info != null && BaseStation.ID.equals(info.getStationID())) return true;
            }
            return false;
        });
    }
}
