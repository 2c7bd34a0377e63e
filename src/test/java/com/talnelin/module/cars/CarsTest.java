/*
 * Drives the cars screens under Robolectric, signing in before each test and keeping the success
 * toast text in a field so every step can be compared against it. Each test opens a screen by its
 * route and feeds it codes by typing, by the hardware scanner or by the camera page. It then
 * checks the toast, the field contents or the record rows; sending the same code a second time
 * shows the server's refusal. A cancel screen is reached by tapping the title's right side,
 * pausing the operation screen and launching the intent it started, and cancelBy shares that
 * sequence for screens whose cancel is CancelCarsActivity.
 */
package com.talnelin.module.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talnelin.module.cars.ui.CancelCarsActivity;
import com.talnelin.module.cars.ui.CancelDepartureCarsActivity;
import com.talnelin.module.cars.ui.CommonScanPageOneActivity;
import com.talnelin.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class CarsTest extends AppTestBase {

    /**
     * Read once after sign-in, so every assertion compares against the same resource string.
     */
    private String mOk;

    @Before
    public void signInFirst() {
        // Sign-in comes before any resource lookup or screen, so each test starts from a signed-in
        // app.
        signIn();
        mOk = app().getString(R.string.text_op_success);
    }

    @Test
    public void arrivalTakesATypedOrScannedPlateOnce() {
        Activity screen = go("/CarsOp/ArrivalCarsOpActivity").get();
        // With the plate field empty, submit is refused locally with the empty-data message and
        // nothing is sent.
        assertEquals(screen.getString(R.string.text_data_empty), toastAfter(() -> click(screen, R.id.btn_submit)));
        type(screen, R.id.et_arrival_vehicle, "QF12345678");
        assertEquals(mOk, toastAfter(() -> click(screen, R.id.btn_submit)));
        // A successful submit clears the field, so the check after the scan shows the scanner
        // filling it again.
        assertEquals("", text(screen, R.id.et_arrival_vehicle));

        // The lowercase scan is put in the field upper-cased, and since this plate was already
        // arrived by the typed submit, the server refuses it.
        assertEquals("车辆已到车", toastAfter(() -> hardwareScan("qf12345678")));
        assertEquals("QF12345678", text(screen, R.id.et_arrival_vehicle));
    }

    @Test
    public void departureAndItsCancel() {
        ActivityController<Activity> departure = go("/CarsOp/DepartureCarsOpActivity");
        // The first scan departs the plate and the same plate again is refused, so each plate
        // departs only once.
        assertEquals(mOk, toastAfter(() -> hardwareScan("QF12345678")));
        assertEquals("车辆已发车", toastAfter(() -> hardwareScan("QF12345678")));

        // The departure screen is paused before the cancel screen is launched, so only one screen
        // is resumed when the next scan arrives.
        clickRight(departure.get());
        departure.pause();
        Activity cancel = launch(nextStarted()).get();
        // Departure has its own cancel class, not CancelCarsActivity, and its title is the vehicle
        // string.
        assertTrue(cancel instanceof CancelDepartureCarsActivity);
        assertEquals(cancel.getString(R.string.text_vehicle), text(cancel, R.id.tv_cancel_title));
        assertEquals(mOk, toastAfter(() -> hardwareScan("QF12345678")));
        // After the scanned cancel succeeded, typing the same plate and submitting is refused
        // because there is no departure left to undo.
        type(cancel, R.id.et_cancel_bag, "QF12345678");
        assertEquals("车辆未发车", toastAfter(() -> click(cancel, R.id.btn_submit)));
    }

    @Test
    public void closeMatingAndItsCancel() {
        ActivityController<Activity> mating = go("/CarsOp/CloseMatingOpActivity");
        assertEquals(mOk, toastAfter(() -> hardwareScan("B0000000009")));
        assertEquals("已关闭配载", toastAfter(() -> hardwareScan("B0000000009")));

        // Closing the mating is undone under opType CDJJ: the first cancel succeeds and the second
        // is refused.
        cancelBy(mating, "CDJJ", R.string.text_cancel_close_mating, "B0000000009", "未关闭配载");
    }

    @Test
    public void airDeliveryAndPickupWithTheirCancels() {
        // Both air jobs run the same steps; each pair gives the route and the opType its cancel
        // must receive, and that opType also picks the title resource.
        for (String[] job : new String[][]{{"/CarsOp/AirDeliveryOpActivity", "HKJH"}, {"/CarsOp/AirPickupOpActivity", "HKTH"}}) {
            ActivityController<Activity> air = go(job[0]);
            Activity screen = air.get();
            // The first scan fills the waybill field. The second is sent as the bag together with
            // that waybill, and after success the waybill stays and only the bag field is cleared.
            hardwareScan("AWB0001");
            assertEquals(mOk, toastAfter(() -> hardwareScan("B0000000001")));
            assertEquals("AWB0001", text(screen, R.id.et_air_waybill));
            assertEquals("", text(screen, R.id.et_air_bag));
            type(screen, R.id.et_air_bag, "B0000000001");
            // Typing the same bag back and submitting repeats the operation and is refused.
            assertEquals("重复操作", toastAfter(() -> click(screen, R.id.btn_submit)));

            cancelBy(air, job[1], job[1].equals("HKJH") ? R.string.text_cancel_air_delivery : R.string.text_cancel_air_pickup,
                    "B0000000001", "无此操作记录");
        }
    }

    /** The screen's cancel: CancelCarsActivity with its title and opType takes the code back once. */
    private void cancelBy(ActivityController<Activity> op, String opType, int title, String code, String refusal) {
        // The cancel is started from the operation screen's title, and the operation screen is
        // paused before the cancel is launched.
        clickRight(op.get());
        op.pause();
        Intent intent = nextStarted();
        // The cancel screen works from these two extras, so they are checked before it is
        // launched.
        assertEquals(opType, intent.getStringExtra("opType"));
        assertEquals(app().getString(title), intent.getStringExtra("title"));
        ActivityController<Activity> cancelling = launch(intent);
        Activity cancel = cancelling.get();
        type(cancel, R.id.et_cancel_bag, code);
        assertEquals(mOk, toastAfter(() -> click(cancel, R.id.btn_submit)));
        // A successful cancel clears the field, so the code has to be typed again for the second
        // try.
        assertEquals("", text(cancel, R.id.et_cancel_bag));
        type(cancel, R.id.et_cancel_bag, code);
        assertEquals(refusal, toastAfter(() -> click(cancel, R.id.btn_submit)));
        // The cancel screen is paused at the end, so in the air test's next round no cancel screen
        // is left resumed.
        cancelling.pause();
    }

    @Test
    public void onCarListsWhatEachScanSentAndCancelsOnLongPress() {
        Activity screen = go("/CarsOp/OnCarsOpActivity").get();
        // The screen loads existing records on open, so one row is there before any scan; rows
        // read waybill, plate, result.
        waitFor(() -> rows(screen) == 1);
        assertEquals("B0000000001 QF87654321 成功", row(screen, 0));

        // The scanned plate fills the plate field, and the bag scanned next is sent with it and
        // appears as the newest row at index 0.
        hardwareScan("QF12345678");
        assertEquals("QF12345678", text(screen, R.id.et_on_vehicle));
        hardwareScan("B0000000002");
        waitFor(() -> rows(screen) == 2);
        assertEquals("B0000000002 QF12345678 成功", row(screen, 0));
        // A bag already on board gives the refusal toast and a failed row on top.
        assertEquals("已上车", toastAfter(() -> hardwareScan("B0000000001")));
        assertEquals("B0000000001 QF12345678 失败", row(screen, 0));

        // the row shows what was sent, though the plate changes before the answer
        type(screen, R.id.et_on_waybill, "B0000000003");
        click(screen, R.id.btn_submit);
        type(screen, R.id.et_on_vehicle, "QF87654321");
        // Four rows: the loaded one, the two scans and this typed bag, whose row keeps the plate
        // that was in the field when submit was pressed.
        waitFor(() -> rows(screen) == 4);
        assertEquals("B0000000003 QF12345678 成功", row(screen, 0));

        type(screen, R.id.et_on_waybill, "");
        // An emptied waybill field is refused locally and adds no row.
        assertEquals(screen.getString(R.string.text_data_empty), toastAfter(() -> click(screen, R.id.btn_submit)));
        // The top row, B0000000003, is long-pressed to ask for its cancel.
        rowView(screen, 0).performLongClick();
        // a scan added at the top before the cancel is confirmed moves the pressed row down
        hardwareScan("B0000000004");
        waitFor(() -> rows(screen) == 5);
        // Confirming removes the pressed row, which the new scan has pushed to index 1, not
        // whatever now sits at index 0; five rows become four.
        click(screen, R.id.tv_xpopup_confirm);
        waitFor(() -> rows(screen) == 4);
        assertEquals("B0000000004 QF87654321 成功", row(screen, 0));
        assertEquals("B0000000001 QF12345678 失败", row(screen, 1));
        // After its cancel B0000000003 can be sent again, and it goes with the current plate
        // QF87654321.
        hardwareScan("B0000000003");
        waitFor(() -> rows(screen) == 5);
        assertEquals("B0000000003 QF87654321 成功", row(screen, 0));
    }

    @Test
    public void trunkShortScansByHandScannerAndCameraThenCancels() {
        Activity menu = go("/CarsOp/TrunkShortOpActivity").get();
        assertEquals(menu.getString(R.string.text_trunk_short_cb), text(menu, R.id.tv_customs_cb));
        click(menu, R.id.fl_customs_cb);
        // The manual page is titled with the item-waybill string; each row reads waybill then
        // result, newest first.
        ActivityController<CommonScanPageOneActivity> manual = launch(nextStarted());
        Activity page = manual.get();
        assertEquals(page.getString(R.string.text_item_waybill), text(page, R.id.tv_title_bag));

        assertEquals(page.getString(R.string.text_data_empty), toastAfter(() -> click(page, R.id.btn_submit)));
        type(page, R.id.et_bag, "YT2000000001");
        click(page, R.id.btn_submit);
        waitFor(() -> rows(page) == 1);
        hardwareScan("YT2000000002");
        waitFor(() -> rows(page) == 2);
        assertEquals("YT2000000002 成功", row(page, 0));
        // The same waybill again is refused, and a failed row is put on top.
        assertEquals("重复操作", toastAfter(() -> hardwareScan("YT2000000002")));
        assertEquals("YT2000000002 失败", row(page, 0));

        // The scan icon starts the same page class with isInitCamera set; the manual page is
        // paused before the camera page is launched.
        click(page, R.id.iv_bag_scan);
        manual.pause();
        Intent cameraIntent = nextStarted();
        assertTrue(cameraIntent.getBooleanExtra("isInitCamera", false));
        ActivityController<Activity> camera = launch(cameraIntent);
        CommonScanPageOneActivity cameraPage = (CommonScanPageOneActivity) camera.get();
        // A camera decode is sent like a scan; the camera page's list starts empty, so there is
        // one row.
        cameraScan(cameraPage, "YT2000000003");
        waitFor(() -> rows(cameraPage) == 1);
        assertEquals("YT2000000003 成功", row(cameraPage, 0));

        // This page's cancel is CancelCarsActivity with opType TRUNK_SHORT_CB, titled with the
        // item-waybill string.
        clickRight(cameraPage);
        camera.pause();
        Intent intent = nextStarted();
        assertEquals("TRUNK_SHORT_CB", intent.getStringExtra("opType"));
        CancelCarsActivity cancel = (CancelCarsActivity) launch(intent).get();
        assertEquals(cancel.getString(R.string.text_item_waybill), text(cancel, R.id.tv_cancel_title));
        // The cancel takes the waybill once, and a second cancel finds no record.
        assertEquals(mOk, toastAfter(() -> hardwareScan("YT2000000003")));
        assertEquals("无此操作记录", toastAfter(() -> hardwareScan("YT2000000003")));
    }
}
