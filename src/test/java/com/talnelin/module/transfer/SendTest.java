package com.talnelin.module.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.transfer.bean.request.CancelSendOpBean;
import com.talnelin.module.transfer.bean.request.SendOpBean;
import com.talnelin.module.transfer.bean.request.WholeIncomeOpBean;
import com.talnelin.module.transfer.ui.CancelSendOpActivity;
import com.talnelin.module.transfer.ui.WholeSendOpActivity;

import org.junit.Test;

public class SendTest extends TransferTestBase {

    static void wholeIncome(String bag) {
        WholeIncomeOpBean bean = new WholeIncomeOpBean();
        bean.bagNo = bag;
        bean.newBagWeight = "3";
        bean.unit = "KG";
        assertEquals(0, api().saveWholeBagData(bean).blockingFirst().status);
    }

    static void send(String waybill) {
        SendOpBean bean = new SendOpBean();
        bean.waybillNo = waybill;
        bean.sigtag = "DB01";
        bean.batchNumber = "PC20261215B";
        bean.channelCode = "HK-GZ-LAND";
        bean.notVerifyIncome = true;
        assertEquals(0, api().issueSaveData(bean).blockingFirst().status);
    }

    @Test
    public void wholeSendByHandScanAndCameraInTheChosenBatch() {
        signIn();
        wholeIncome("BG2000000001");
        WholeSendOpActivity screen = open("/TransferOp/WholeSendOpActivity");
        pick(screen, R.id.tv_batch_no, "PC20261215A  香港-深圳空运");
        assertEquals("香港-深圳空运", text(screen, R.id.tv_channel_name).getText().toString());
        assertEquals("HK-SZ-AIR", text(screen, R.id.tv_channel_name).getTag());
        type(screen, R.id.et_bag, "DB01");
        type(screen, R.id.et_bag_weight, "30");
        type(screen, R.id.et_waybill, "bg2000000001");
        click(screen, R.id.btn_submit);
        RecordEntity record = waitRecord(screen, 1);
        assertEquals("BG2000000001 DB01 30 true", record.waybillNo + " " + record.sigtag + " " + record.weight + " " + record.upLoad);

        // the bag's waybills were never income-scanned: the send is intercepted and kept as not uploaded
        screen.findViewById(R.id.et_waybill).requestFocus();
        hardwareScan("bg2000000002");
        assertFalse(waitRecord(screen, 2).upLoad);
        assertEquals("YT1000000003 未做收入扫描，已拦截", toast());

        wholeIncome("BG2000000002");
        WholeSendOpActivity camera = camera(screen);
        Intent opened = camera.getIntent();
        assertEquals("PC20261215A HK-SZ-AIR DB01 30", opened.getStringExtra("batchNo") + " " + opened.getStringExtra("channelCode")
                + " " + opened.getStringExtra("bag") + " " + opened.getStringExtra("bagWeight"));
        cameraScan(camera, "BG2000000002");
        record = waitRecord(camera, 1);
        assertEquals("BG2000000002 DB01 true", record.waybillNo + " " + record.sigtag + " " + record.upLoad);
    }

    @Test
    public void cancelSendByHandScanAndCameraWithAReason() {
        signIn();
        send("YT1000000001");
        send("YT1000000003");
        send("YT1000000004");
        CancelSendOpActivity screen = open("/TransferOp/CancelSendOpActivity");
        assertEquals("Waybill No.\n/Whole bag No.：", text(screen, R.id.tv_title_waybill).getText().toString());
        click(screen, R.id.btn_submit);
        assertEquals(screen.getString(R.string.text_empty_waybill), toast());
        type(screen, R.id.et_waybill, "yt1000000001");
        click(screen, R.id.btn_submit);
        assertEquals(screen.getString(R.string.text_cancel_reason_empty), toast());
        hardwareScan("YT1000000001");
        assertEquals(screen.getString(R.string.text_cancel_reason_empty), toast());
        assertTrue(records(screen).isEmpty());

        pick(screen, R.id.tv_cancel_reason, "扫描错误");
        click(screen, R.id.btn_submit);
        RecordEntity record = waitRecord(screen, 1);
        assertEquals("YT1000000001 扫描错误 true", record.waybillNo + " " + record.reason + " " + record.upLoad);

        hardwareScan("YT1000000001");
        assertFalse(waitRecord(screen, 2).upLoad);
        assertEquals("YT1000000001 未发出，无需撤销", toast());

        CancelSendOpActivity camera = camera(screen);
        pick(camera, R.id.tv_cancel_reason, "渠道变更");
        cameraScan(camera, "BG2000000002");
        assertTrue(waitRecord(camera, 1).upLoad);
        CancelSendOpBean again = new CancelSendOpBean();
        again.waybillNo = "YT1000000003";
        again.cancelReason = "渠道变更";
        assertEquals("YT1000000003 未发出，无需撤销", api().saveCancelIssue(again).blockingFirst().message);
    }
}
