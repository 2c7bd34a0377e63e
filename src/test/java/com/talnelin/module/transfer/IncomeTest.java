/*
 * Drives the income and whole-bag income screens end to end against the BackendServer that
 * AppTestBase resets before each test. Each test signs in, opens a screen by its ARouter route,
 * fills fields or scans, and reads back the record the screen adds to its recent list. Hand entry,
 * hardware-scan broadcasts and the camera screen opened from the scan icon all lead to the same
 * record shape. Each record is checked as one space-joined string, so a failure shows every field
 * at once. The locked weight and the chosen unit carry from the form into the camera screen, and
 * validation toasts stop a scan before any record is made.
 */
package com.talnelin.module.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.transfer.ui.IncomeOpActivity;
import com.talnelin.module.transfer.ui.WholeIncomeOpActivity;
import com.talnelin.testing.AppTestBase;

import org.junit.Test;


public class IncomeTest extends AppTestBase {

    @Test
    public void incomeByHandScanAndCameraWithTheLockedWeightAndUnit() {
        signIn();
        IncomeOpActivity screen = open("/TransferOp/IncomeOpActivity");
        // Typed as 1.2505, the weight is stored as 1.250 in the record below.
        type(screen, R.id.et_weight, "1.2505");
        click(screen, R.id.tv_weight_unit);
        // Option 1 of the unit popup is LB, as the record's unit shows.
        pickOption(screen, 1);
        type(screen, R.id.et_waybill, "yt1000000001");
        click(screen, R.id.btn_submit);
        RecordEntity record = waitRecord(screen, 1);
        assertEquals("YT1000000001 1.250 LB true", record.waybillNo + " " + record.weight + " " + record.unit + " " + record.upLoad);
        // With the weight lock off, a submit clears the weight field; after the lock is turned on
        // below, the field keeps its 2.
        assertEquals("", text(screen, R.id.et_weight));

        type(screen, R.id.et_weight, "2");
        ((CompoundButton) screen.findViewById(R.id.sm_lock_weight)).setChecked(true);
        // With the lock on, a bare hardware scan is enough to make a record, because the weight is
        // taken from the locked field.
        hardwareScan("yt1000000002");
        assertEquals("YT1000000002 true", waitRecord(screen, 2).waybillNo + " " + records(screen).get(0).upLoad);
        assertEquals("2", text(screen, R.id.et_weight));
        // two sent before the server answers either are each recorded once
        scanTwoBeforeAnyAnswer("YT1000000004", "YT1000000005");
        // Four records in all: the two above and the pair. newestTwo sorts the pair because the
        // answers may arrive in either order.
        waitFor(() -> records(screen).size() == 4);
        assertEquals("[YT1000000004 true, YT1000000005 true]", newestTwo(screen, r -> r.waybillNo));

        // The camera screen takes the locked weight and the LB unit from the form, and its own
        // weight field is disabled.
        IncomeOpActivity camera = camera(screen, R.id.iv_waybill_scan);
        assertFalse(camera.findViewById(R.id.et_weight).isEnabled());
        cameraScan(camera, "YT1000000003");
        record = waitRecord(camera, 1);
        assertEquals("YT1000000003 2 LB true", record.waybillNo + " " + record.weight + " " + record.unit + " " + record.upLoad);
    }

    @Test
    public void anIncomeScanShowsInTheHomesIncomeRecords() {
        signIn();
        IncomeOpActivity screen = open("/TransferOp/IncomeOpActivity");
        // 2.2046 typed with the LB unit picked below is listed on the home records screen as 1.0,
        // the weight converted to kilograms.
        type(screen, R.id.et_weight, "2.2046");
        click(screen, R.id.tv_weight_unit);
        pickOption(screen, 1);
        hardwareScan("YT1000000001");
        assertTrue(waitRecord(screen, 1).upLoad);
        Activity records = open("/App/IncomeSendRecordListActivity");
        // texts joins every visible text with a newline, so the waybill and its weight appear as
        // consecutive lines.
        waitFor(() -> texts(records.getWindow().getDecorView()).contains("YT1000000001\n1.0\n"));
        // The tab label and its count are separate views, so they are joined by a newline.
        assertTrue(texts(records.getWindow().getDecorView()).contains("Received\n(23)"));
    }

    @Test
    public void wholeIncomeByHandScanAndCameraStoresTheBag() {
        signIn();
        WholeIncomeOpActivity screen = open("/TransferOp/WholeIncomeOpActivity");
        // The waybill title is relabelled for the whole-bag screen.
        assertEquals(screen.getString(R.string.text_whole_bag), text(screen, R.id.tv_title_waybill));
        type(screen, R.id.et_weight, "12.5");
        ((CompoundButton) screen.findViewById(R.id.sm_lock_weight)).setChecked(true);
        type(screen, R.id.et_waybill, "bg2000000001");
        click(screen, R.id.btn_submit);
        RecordEntity record = waitRecord(screen, 1);
        // A whole-bag income keeps the bag number in sigtag rather than waybillNo, and the unit is
        // KG because none was picked.
        assertEquals("BG2000000001 12.5 KG true", record.sigtag + " " + record.weight + " " + record.unit + " " + record.upLoad);

        // two sent before the server answers either are each recorded once
        scanTwoBeforeAnyAnswer("BG2000000001", "BG2000000002");
        // A bag already recorded above is accepted again, so the count reaches three.
        waitFor(() -> records(screen).size() == 3);
        assertEquals("[BG2000000001 true, BG2000000002 true]", newestTwo(screen, r -> r.sigtag));

        WholeIncomeOpActivity camera = camera(screen, R.id.iv_waybill_scan);
        // An unknown bag brings the toast shown and is still kept as a record, with upLoad false
        // and the locked 12.5.
        assertEquals("包号不存在：BG2000000009", toastAfter(() -> cameraScan(camera, "BG2000000009")));
        record = waitRecord(camera, 1);
        assertEquals("BG2000000009 12.5 false", record.sigtag + " " + record.weight + " " + record.upLoad);
    }

    @Test
    public void incomeNeedsAWaybillAndAWeightAboveZero() {
        signIn();
        IncomeOpActivity screen = open("/TransferOp/IncomeOpActivity");
        // Validation runs in order: an empty waybill is refused before the weight is looked at.
        assertEquals(screen.getString(R.string.text_empty_waybill), toastAfter(() -> click(screen, R.id.btn_submit)));

        CompoundButton lock = screen.findViewById(R.id.sm_lock_weight);
        // The weight lock refuses to turn on while the weight is empty and springs back off.
        assertEquals(screen.getString(R.string.text_weight_not_null), toastAfter(() -> lock.setChecked(true)));
        assertFalse(lock.isChecked());

        assertEquals(screen.getString(R.string.text_weight_not_null), toastAfter(() -> hardwareScan("YT1000000001")));
        type(screen, R.id.et_weight, "0");
        // An empty weight and a weight of 0 give different toasts, and neither scan leaves a
        // record.
        assertEquals(screen.getString(R.string.text_weight_not_zero), toastAfter(() -> hardwareScan("YT1000000001")));
        assertTrue(records(screen).isEmpty());

        WholeIncomeOpActivity whole = open("/TransferOp/WholeIncomeOpActivity");
        // The whole-bag screen asks first for the bag number and then for the weight.
        assertEquals(whole.getString(R.string.text_bg_not_null), toastAfter(() -> click(whole, R.id.btn_submit)));
        type(whole, R.id.et_waybill, "BG2000000001");
        assertEquals(whole.getString(R.string.text_weight_not_null), toastAfter(() -> click(whole, R.id.btn_submit)));
    }
}
