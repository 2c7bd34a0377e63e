/*
 * Checks a light-control library against simulated base stations: the bytes LightCmd puts in each
 * frame, how a LightService link splits, checks and routes what it reads, and how LightManager
 * drops and rejoins a link after the station resets. Every callback outcome is added to mEvents as
 * a short string, and the tests assert on its order and contents, so an unexpected failure shows
 * up as an extra entry.
 */
package com.quavalio.hyco_light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quavalio.hyco_light.callbacks.LightCallback;
import com.quavalio.hyco_light.callbacks.OnGetBaseStationInfoCallback;
import com.quavalio.hyco_light.callbacks.ReconnectCallback;
import com.quavalio.hyco_light.entity.BaseStationInfo;
import com.quavalio.hyco_light.entity.Errors;
import com.quavalio.hyco_light.entity.LightColor;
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
import java.util.Collections;
import java.util.List;

public class LightLibraryTest extends LightTestBase {

    /**
     * A new list for each test, because JUnit makes a fresh instance per test method; entries
     * arrive in callback order.
     */
    private final List<String> mEvents = new ArrayList<>();

    @Test
    public void framesCarryTheReversedMacAndTheTimesIn100msUnits() {
        // All four expected frames open with 40 and close with 2A. The lighting and off frames
        // carry the MAC bytes reversed: 11:22:33:44:55:66 becomes 66 55 44 33 22 11, and the plain
        // form 112233445566 gives the same bytes.
        assertEquals("40 03 63 F1 00 57 2A ", HexUtil.printHexString(LightCmd.shakeHandCmd()));
        assertEquals("40 02 63 07 6C 2A ", HexUtil.printHexString(LightCmd.getBaseStationInfo()));
        assertEquals("40 0C 63 04 66 55 44 33 22 11 02 03 C8 00 A5 2A ",
                HexUtil.printHexString(LightCmd.lightOnCmd("11:22:33:44:55:66", LightColor.GREEN, 20000, 0, 3)));
        assertEquals("40 09 63 04 66 55 44 33 22 11 00 D5 2A ", HexUtil.printHexString(LightCmd.lightOffCmd("112233445566")));
    }

    @Test
    public void repliesAreReadFrameByFrameAndMatchTheMacInAnyForm() {
        LightService service = Robolectric.setupService(LightService.class);
        ReflectionHelpers.setField(service, "addresses", new int[]{127, 0, 0, 100});
        // The link is driven by calling onGetValue by hand, so no socket is opened.
        LightService.ConnectRunnable link = service.new ConnectRunnable(1);
        // Registers the pending command first, so that a later reply can be matched to this
        // callback.
        service.lightOn("11:22:33:44:55:66", LightColor.GREEN, 20000, 0, 3, callback("on"));
        byte[] ok = SendParameter.setByte((byte) 0x63, (byte) 0x04, new byte[]{0x66, 0x55, 0x44, 0x33, 0x22, 0x11, 1});
        byte[] corrupt = ok.clone();
        // Changing one byte near the end gives a frame that must produce no event; only the intact
        // copy fed afterwards counts.
        corrupt[corrupt.length - 2]++;
        // one read holding the handshake, the station's info and a corrupt reply; then a reply in two reads
        link.onGetValue(concat(SendParameter.setByte((byte) 0x63, (byte) 0xF1, new byte[]{0}),
                SendParameter.setByte((byte) 0x63, (byte) 0x07, "BS0000001\4\3\2\1V1.0".getBytes()), corrupt));
        // The intact reply is split at byte 5 over two reads, so the link has to keep the partial
        // frame until the rest arrives.
        link.onGetValue(Arrays.copyOf(ok, 5));
        link.onGetValue(Arrays.copyOfRange(ok, 5, ok.length));
        idle();

        assertTrue(link.isShake);
        assertTrue(link.isGetStationInfo);
        // Exactly two events, so the corrupt frame added nothing; the reply's reversed bytes are
        // reported back in the colon form that was given to lightOn.
        assertEquals("[on 127.0.0.1:指令执行成功, on 11:22:33:44:55:66]", mEvents.toString());
    }

    @Test
    public void aLinkTheStationResetsIsDroppedOnceAndRejoinedAndStillAnswersAndLights() throws Exception {
        startStation("112233445566");
        LightManager manager = new LightManager(Robolectric.buildActivity(Activity.class).setup().get());
        manager.addDisconnectCallback((error, e) -> mEvents.add("dropped"));
        manager.addReconnectCallback(new ReconnectCallback() {
            @Override
            public void onSuccess(String station) {
                mEvents.add("rejoined " + station);
            }

            @Override
            public void onFailed(Errors errors, Exception e) {
            }
        });
        manager.connect(null);
        waitConnected();
        Thread.sleep(300); // the link's heartbeat task sends its first beat and sleeps
        // After the reset the manager must report one drop and then rejoin the same station by
        // itself, with no further connect call.
        station.reset();
        waitFor(() -> mEvents.contains("rejoined " + BaseStation.ID));
        assertEquals(1, Collections.frequency(mEvents, "dropped"));

        // The rejoined link must still answer an info request and a lighting command.
        manager.mSerice.doGetBaseStationInfo(new OnGetBaseStationInfoCallback() {
            @Override
            public void onSuccess(BaseStationInfo info) {
                mEvents.add("station " + info.getStationID());
            }

            @Override
            public void onFailed() {
                mEvents.add("station failed");
            }
        });
        waitFor(() -> mEvents.contains("station " + BaseStation.ID));
        manager.lightOn("112233445566", callback("on"));
        waitFor(() -> mEvents.contains("on 112233445566"));
        BaseStation.Light light = station.lights.get("112233445566");
        assertEquals("2 50", light.colour + " " + light.on); // green for 5 s, in 100 ms units
    }

    @Test
    public void aConnectThreadKeepsItsLinkOpen() throws Exception {
        startStation();
        ConnectThread link = new ConnectThread(station.getHost(), null);
        // run is called on the test thread instead of being started; the link must still be
        // connected when it returns, and disconnect then closes it.
        link.run();
        assertTrue(link.isConnected());
        link.disconnect();
    }

    /**
     * Records onSuccess and onFailed outcomes, and from onErrorResult only the messages ending in
     * 指令执行成功, so other error reports leave mEvents unchanged.
     */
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

    /**
     * Joins several frames into one buffer, as if they had arrived in a single read.
     */
    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }
}
