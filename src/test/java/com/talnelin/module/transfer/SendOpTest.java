/*
 * Covers the send screen, which assigns waybills to a batch and a bag and can light the lamp of
 * the bag's channel on a BaseStation run by LightTestBase. The income helper records waybills
 * through TransferApi first, because a send of a waybill with no income scan is stopped unless the
 * income switch is on. The first test runs hand entry, hardware scans and the camera screen
 * through one batch and bag, and follows the lamp's colour and flash values. The second signs in
 * as a user whose station has no lights, so the light switch leads to the light setup screen
 * instead.
 */
package com.talnelin.module.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;

import com.quavalio.hyco_light.entity.LightColor;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.system.LightTestBase;
import com.talnelin.module.transfer.api.TransferApi;
import com.talnelin.module.transfer.bean.request.IncomeOpBean;
import com.talnelin.module.transfer.ui.SendOpActivity;
import com.talnelin.module.view.base.BaseCustomActivity;
import com.talnelin.stub.light.BaseStation;

import org.junit.Test;


public class SendOpTest extends LightTestBase {

    /**
     * Records a 1 KG income for the waybill through the API, so a later send finds it
     * income-scanned; status 0 is the answer the helper requires.
     */
    static void income(String waybill) {
        IncomeOpBean bean = new IncomeOpBean();
        bean.waybillNo = waybill;
        bean.weight = "1";
        bean.unit = "KG";
        assertEquals(0, api(TransferApi.class).incomeSaveData(bean).blockingFirst().status);
    }

    @Test
    public void sendByHandScanAndCameraLightsTheLightOfTheBagsChannel() throws Exception {
        signIn();
        income("YT1000000001");
        income("YT1000000004");
        // Lamps are keyed by this station id, which the lamp lookup below uses.
        startStation("112233445566");
        SendOpActivity screen = open("/TransferOp/SendOpActivity");
        // The screen must be connected to the station before the light switch can take effect.
        waitConnected();
        click(screen, R.id.tv_batch_no);
        pickOption(screen, 0);
        // The bag icon starts a separate single-scan activity whose result fills the bag field.
        click(screen, R.id.iv_bag_scan);
        Intent scan = nextStarted();
        BaseCustomActivity single = SendOpTest.<BaseCustomActivity>launch(scan).get();
        cameraScan(single, "DB01");
        waitFor(single::isFinishing);
        // Robolectric does not hand results back by itself, so the scanned bag is delivered to the
        // form here.
        shadowOf(screen).receiveResult(scan, shadowOf(single).getResultCode(), shadowOf(single).getResultIntent());
        assertEquals("DB01", text(screen, R.id.et_bag));
        type(screen, R.id.et_bag_weight, "30");
        CompoundButton light = screen.findViewById(R.id.sm_lock_light);
        light.setChecked(true);
        // Turning the light on shows a loading popup while the station is reached, and the switch
        // stays on once it closes.
        waitFor(() -> !screen.getLoadingPopupView().isShow());
        assertTrue(light.isChecked());

        type(screen, R.id.et_waybill, "yt1000000001");
        click(screen, R.id.btn_submit);
        RecordEntity record = waitRecord(screen, 1);
        assertEquals("YT1000000001 DB01 30 true", record.waybillNo + " " + record.sigtag + " " + record.weight + " " + record.upLoad);
        BaseStation.Light lamp = station.lights.get("112233445566");
        // A successful send lights the bag's lamp green, with count 3, on 200 and off 0 recorded
        // on the lamp.
        waitFor(() -> lamp.colour == LightColor.GREEN.asInt());
        assertEquals("3 200 0", lamp.times + " " + lamp.on + " " + lamp.off);

        // the next send first turns the light off; this one was never income-scanned and is stopped
        assertEquals("YT1000000002 未做收入扫描，已拦截", toastAfter(() -> hardwareScan("yt1000000002")));
        // The stopped send is still kept as a second record, with upLoad false.
        assertFalse(waitRecord(screen, 2).upLoad);
        // Before handling the next send the lamp is turned off, which shows as black.
        waitFor(() -> lamp.colour == LightColor.BLACK.asInt());
        ((CompoundButton) screen.findViewById(R.id.sm_lock_income)).setChecked(true);
        hardwareScan("YT1000000002");
        // With the income switch on, the same waybill is sent even though it was never
        // income-scanned.
        assertTrue(waitRecord(screen, 3).upLoad);
        // two sent before the server answers either are each kept once: one sent already, one unknown
        scanTwoBeforeAnyAnswer("YT1000000001", "YT1000000009");
        waitFor(() -> records(screen).size() == 5);
        // YT1000000001 was sent above and YT1000000009 is unknown, so both are kept as not
        // uploaded.
        assertEquals("[YT1000000001 false, YT1000000009 false]", newestTwo(screen, r -> r.waybillNo));

        SendOpActivity camera = camera(screen, R.id.iv_waybill_scan);
        cameraScan(camera, "YT1000000004");
        record = waitRecord(camera, 1);
        // The camera screen keeps the form's bag DB01 and weight 30.
        assertEquals("YT1000000004 DB01 30 true", record.waybillNo + " " + record.sigtag + " " + record.weight + " " + record.upLoad);
    }

    @Test
    public void aStationWithoutLightsIsSentToConfigureThemAndAnEmptyWaybillIsNotSent() {
        // This account's station has no lights set up.
        signIn("courier", "654321");
        SendOpActivity screen = open("/TransferOp/SendOpActivity");
        assertEquals(screen.getString(R.string.text_empty_waybill), toastAfter(() -> click(screen, R.id.btn_submit)));
        assertTrue(records(screen).isEmpty());

        CompoundButton light = screen.findViewById(R.id.sm_lock_light);
        light.setChecked(true);
        // The confirm popup appears asynchronously, so the test waits for its content view to
        // exist.
        waitFor(() -> screen.findViewById(R.id.tv_xpopup_content) != null);
        assertEquals(screen.getString(R.string.text_hint_ight_config), text(screen, R.id.tv_xpopup_content));
        click(screen, R.id.tv_xpopup_confirm);
        // Confirming turns the switch back off and starts the light manager screen.
        assertFalse(light.isChecked());
        assertEquals("com.talnelin.module.system.ui.light.LightManagerActivity", nextStarted().getComponent().getClassName());
    }
}
