/*
 * Covers the whole-bag send and cancel-send screens. The static helpers prepare backend state
 * through TransferApi before a screen opens: wholeIncome records a 3 KG bag income, and send
 * records a waybill as sent with notVerifyIncome set so that no income scan is needed. Each test
 * then submits by hand and sends two hardware scans before either answer arrives, to show each is
 * kept once. It finishes on the camera screen, whose intent extras carry the batch, channel, bag
 * and weight chosen on the form.
 */
package com.talnelin.module.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.transfer.api.TransferApi;
import com.talnelin.module.transfer.bean.request.SendOpBean;
import com.talnelin.module.transfer.bean.request.WholeIncomeOpBean;
import com.talnelin.module.transfer.ui.CancelSendOpActivity;
import com.talnelin.module.transfer.ui.WholeSendOpActivity;
import com.talnelin.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class SendTest extends AppTestBase {

    /**
     * Makes the bag income-scanned so that a whole send of it is accepted; status 0 is required.
     */
    static void wholeIncome(String bag) {
        WholeIncomeOpBean bean = new WholeIncomeOpBean();
        bean.bagNo = bag;
        bean.newBagWeight = "3";
        bean.unit = "KG";
        assertEquals(0, api(TransferApi.class).saveWholeBagData(bean).blockingFirst().status);
    }

    /**
     * Marks the waybill as sent in bag DB01, so that the cancel screen has something to cancel.
     */
    static void send(String waybill) {
        SendOpBean bean = new SendOpBean();
        bean.waybillNo = waybill;
        bean.sigtag = "DB01";
        bean.batchNumber = "PC20261215B";
        bean.channelCode = "HK-GZ-LAND";
        bean.notVerifyIncome = true;
        assertEquals(0, api(TransferApi.class).issueSaveData(bean).blockingFirst().status);
    }

    @Test
    public void wholeSendByHandScanAndCameraInTheChosenBatch() {
        signIn();
        wholeIncome("BG2000000001");
        WholeSendOpActivity screen = open("/TransferOp/WholeSendOpActivity");
        click(screen, R.id.tv_batch_no);
        pickOption(screen, 0);
        // Picking the batch fills in its channel: the name is shown, and the code is kept as the
        // view's tag.
        assertEquals("香港-深圳空运", text(screen, R.id.tv_channel_name));
        // The tag is the code that the camera screen later receives as channelCode.
        assertEquals("HK-SZ-AIR", screen.findViewById(R.id.tv_channel_name).getTag());
        type(screen, R.id.et_bag, "DB01");
        type(screen, R.id.et_bag_weight, "30");
        type(screen, R.id.et_waybill, "bg2000000001");
        click(screen, R.id.btn_submit);
        RecordEntity record = waitRecord(screen, 1);
        assertEquals("BG2000000001 DB01 30 true", record.waybillNo + " " + record.sigtag + " " + record.weight + " " + record.upLoad);

        // two sent before the server answers either, each kept once as not uploaded: the first
        // bag's waybills were never income-scanned, the second is no bag
        screen.findViewById(R.id.et_waybill).requestFocus();
        scanTwoBeforeAnyAnswer("bg2000000002", "bg2000000009");
        waitFor(() -> records(screen).size() == 3);
        assertTrue(ShadowToast.showedToast("YT1000000003 未做收入扫描，已拦截"));
        // Both records are kept once, with upLoad false, and in waybill order after sorting.
        assertEquals("[BG2000000002 false, BG2000000009 false]", newestTwo(screen, r -> r.waybillNo));

        // Income-scans the second bag now, so the camera scan of it below is accepted.
        wholeIncome("BG2000000002");
        WholeSendOpActivity camera = camera(screen, R.id.iv_waybill_scan);
        Intent opened = camera.getIntent();
        // The extras hold option 0's batch, the channel tag, and the bag and weight typed on the
        // form.
        assertEquals("PC20261215A HK-SZ-AIR DB01 30", opened.getStringExtra("batchNo") + " " + opened.getStringExtra("channelCode")
                + " " + opened.getStringExtra("bag") + " " + opened.getStringExtra("bagWeight"));
        cameraScan(camera, "BG2000000002");
        record = waitRecord(camera, 1);
        // The camera screen's record takes its sigtag from the bag extra.
        assertEquals("BG2000000002 DB01 true", record.waybillNo + " " + record.sigtag + " " + record.upLoad);
    }

    @Test
    public void cancelSendByHandScanAndCameraWithAReason() {
        signIn();
        send("YT1000000001");
        send("YT1000000003");
        send("YT1000000004");
        CancelSendOpActivity screen = open("/TransferOp/CancelSendOpActivity");
        // One field takes a waybill or a whole-bag number, as the title says.
        assertEquals("Waybill No.\n/Whole bag No.：", text(screen, R.id.tv_title_waybill));
        // The waybill is checked before the reason, and a hardware scan is refused as well until a
        // reason is picked.
        assertEquals(screen.getString(R.string.text_empty_waybill), toastAfter(() -> click(screen, R.id.btn_submit)));
        type(screen, R.id.et_waybill, "yt1000000001");
        assertEquals(screen.getString(R.string.text_cancel_reason_empty), toastAfter(() -> click(screen, R.id.btn_submit)));
        assertEquals(screen.getString(R.string.text_cancel_reason_empty), toastAfter(() -> hardwareScan("YT1000000001")));
        assertTrue(records(screen).isEmpty());

        click(screen, R.id.tv_cancel_reason);
        // Option 0 of the reason popup is the reason stored in the record below.
        pickOption(screen, 0);
        click(screen, R.id.btn_submit);
        RecordEntity record = waitRecord(screen, 1);
        assertEquals("YT1000000001 扫描错误 true", record.waybillNo + " " + record.reason + " " + record.upLoad);

        // two sent before the server answers either are each kept once
        scanTwoBeforeAnyAnswer("YT1000000001", "YT1000000002");
        waitFor(() -> records(screen).size() == 3);
        // The first waybill was already cancelled by the submit above, so a second cancel is
        // refused with this toast, and YT1000000002 was never sent.
        assertTrue(ShadowToast.showedToast("YT1000000001 未发出，无需撤销"));
        assertEquals("[YT1000000001 false, YT1000000002 false]", newestTwo(screen, r -> r.waybillNo));

        CancelSendOpActivity camera = camera(screen, R.id.iv_waybill_scan);
        click(camera, R.id.tv_cancel_reason);
        pickOption(camera, 1);
        // The camera screen needs its own reason pick, and it accepts a whole-bag number too.
        cameraScan(camera, "BG2000000002");
        assertTrue(waitRecord(camera, 1).upLoad);
    }

    /** The two newest records, in waybill order: the server may answer them in either order. */
}
