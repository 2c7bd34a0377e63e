package com.quavalio.hyco_light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quavalio.hyco_light.callbacks.ConnectCallback;
import com.quavalio.hyco_light.callbacks.LightCallback;
import com.quavalio.hyco_light.callbacks.OnGetLightInfoCallback;
import com.quavalio.hyco_light.entity.BaseStationInfo;
import com.quavalio.hyco_light.entity.ConnectedInfo;
import com.quavalio.hyco_light.entity.Errors;
import com.quavalio.hyco_light.entity.LightColor;
import com.quavalio.hyco_light.entity.LightInfo;
import com.quavalio.hyco_light.entity.LightOpt;
import com.quavalio.hyco_light.utils.HexUtil;
import com.quavalio.hyco_light.utils.SendParameter;
import com.talnelin.module.system.LightTestBase;
import com.talnelin.stub.light.BaseStation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LightLibraryTest extends LightTestBase {

    private final List<String> mEvents = new ArrayList<>();

    @Test
    public void framesCarryTheReversedMacAndTheTimesIn100msUnits() {
        assertEquals("40 03 63 F1 00 57 2A ", HexUtil.printHexString(LightCmd.shakeHandCmd()));
        assertEquals("40 02 63 07 6C 2A ", HexUtil.printHexString(LightCmd.getBaseStationInfo()));
        assertEquals("40 0C 63 04 66 55 44 33 22 11 02 03 C8 00 A5 2A ",
                HexUtil.printHexString(LightCmd.lightOnCmd("11:22:33:44:55:66", LightColor.GREEN, 20000, 0, 3)));
        assertEquals("40 09 63 04 66 55 44 33 22 11 00 D5 2A ", HexUtil.printHexString(LightCmd.lightOffCmd("112233445566")));
        assertEquals("40 0A 63 04 66 55 44 33 22 11 0A 01 E1 2A ", HexUtil.printHexString(LightCmd.lightBind("112233445566")));
    }

    @Test
    public void repliesAreReadFrameByFrameAndMatchTheMacInAnyForm() {
        LightService service = Robolectric.setupService(LightService.class);
        ReflectionHelpers.setField(service, "addresses", new int[]{127, 0, 0, 100});
        LightService.ConnectRunnable link = service.new ConnectRunnable(1);
        service.lightOn("11:22:33:44:55:66", LightColor.GREEN, 20000, 0, 3, callback("on"));
        byte[] ok = SendParameter.setByte((byte) 0x63, (byte) 0x04, new byte[]{0x66, 0x55, 0x44, 0x33, 0x22, 0x11, 1});
        byte[] corrupt = ok.clone();
        corrupt[corrupt.length - 2]++;
        // one read holding the handshake, the station's info and a corrupt reply; then a reply in two reads
        link.onGetValue(concat(SendParameter.setByte((byte) 0x63, (byte) 0xF1, new byte[]{0}),
                SendParameter.setByte((byte) 0x63, (byte) 0x07, "BS0000001\4\3\2\1V1.0".getBytes()), corrupt));
        link.onGetValue(Arrays.copyOf(ok, 5));
        link.onGetValue(Arrays.copyOfRange(ok, 5, ok.length));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(link.isShake);
        assertTrue(link.isGetStationInfo);
        assertEquals("[on 127.0.0.1:指令执行成功, on 11:22:33:44:55:66]", mEvents.toString());
    }

    @Test
    public void lightManagerDrivesTheLightsOfTheStationOnItsSubnet() throws Exception {
        startStation("112233445566");
        LightManager manager = new LightManager(Robolectric.buildActivity(Activity.class).setup().get());
        manager.connect(new ConnectCallback() {
            @Override
            public void onSuccess(String stationId) {
                mEvents.add("connected " + stationId);
            }

            @Override
            public void onFailed(Errors errors, Exception e) {
                mEvents.add("failed " + errors);
            }

            @Override
            public void onConnectedChanged(List<BaseStationInfo> devices) {
            }
        });
        waitFor(() -> mEvents.contains("connected " + BaseStation.ID));

        manager.lightOn("11:22:33:44:55:66", LightColor.GREEN, 20000, 0, 3, callback("on"));
        done("on 11:22:33:44:55:66");
        BaseStation.Light light = station.lights.get("112233445566");
        assertEquals("2 3 200 0", light.colour + " " + light.times + " " + light.on + " " + light.off);
        manager.lightOff("112233445566", callback("off"));
        done("off 112233445566");
        assertEquals(0, light.colour);
        manager.lightBind("112233445566", callback("bind"));
        done("bind 112233445566");
        assertTrue(light.bound);
        LightInfo[] info = new LightInfo[1];
        manager.getLightInfo("112233445566", new OnGetLightInfoCallback() {
            @Override
            public void onSuccess(LightInfo lightInfo) {
                info[0] = lightInfo;
            }

            @Override
            public void onFailed() {
            }
        });
        waitFor(() -> info[0] != null);
        assertEquals("112233445566 2233445566 -60 01020304 V1.0", info[0].getMac() + " " + info[0].getDeviceId() + " "
                + info[0].getRssi() + " " + info[0].getHardwareVer() + " " + info[0].getSoftworeVer());
    }

    /** Waits for a command's success and for its sender to finish. */
    private void done(String event) {
        waitFor(() -> mEvents.contains(event) && ConnectedInfo.getInstance().getConnectRunnables().get(0).mSendThread == null);
    }

    private LightCallback callback(String name) {
        return new LightCallback() {
            @Override
            public void onErrorResult(LightOpt lightOpt, String resMsg) {
                if (resMsg.endsWith("指令执行成功")) mEvents.add(name + " " + resMsg);
            }

            @Override
            public void onSuccess(String serial) {
                mEvents.add(name + " " + serial);
            }

            @Override
            public void onFailed(String serial, String msg) {
                mEvents.add(name + " failed " + msg);
            }
        };
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }
}
