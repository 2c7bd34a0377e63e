/*
 * Walks the pick-up screen through its flow. Waybills entered by typing, by a hardware scan or
 * through the camera scan screen each fetch their order into a list row that counts scanned over
 * total waybills. A row's detail lists that order's waybills, and each waybill can have a problem
 * reported once. The second test checks that each refusal surfaces as one of the screen's own
 * string resources and leaves the list unchanged.
 */
package com.talnelin.module.pickup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.module.view.base.BaseCustomActivity;
import com.talnelin.testing.AppTestBase;

import org.junit.Test;

public class PickUpTest extends AppTestBase {

    @Test
    public void waybillsFetchTheirOrderAndARowReportsAProblem() {
        signIn();
        Activity screen = go("/PickOp/PickUpOpActivity").get();
        assertEquals(screen.getString(R.string.text_empty_waybill), toastAfter(() -> click(screen, R.id.btn_submit)));
        type(screen, R.id.et_waybill, "YT1000000001");
        click(screen, R.id.btn_submit);
        // The first waybill of a three-waybill order adds one row: order number, scanned count
        // over total, then the detail label.
        waitFor(() -> rows(screen) == 1);
        assertEquals("PO2024000001 1/3 " + screen.getString(R.string.text_check_detail), row(screen, 0));
        // A second waybill of the same order updates that row instead of adding a new one.
        hardwareScan("YT1000000002");
        waitFor(() -> row(screen, 0).contains("2/3"));

        // the waybill the scan screen returns
        click(screen, R.id.iv_waybill_scan);
        Intent scan = nextStarted();
        BaseCustomActivity single = AppTestBase.<BaseCustomActivity>launch(scan).get();
        cameraScan(single, "YT1000000004");
        waitFor(single::isFinishing);
        // Robolectric does not route results between activities, so the scan screen's result code
        // and intent are handed to the pick-up screen by hand.
        shadowOf(screen).receiveResult(scan, shadowOf(single).getResultCode(), shadowOf(single).getResultIntent());
        waitFor(() -> rows(screen) == 2);
        // The new order takes position 0, which pushes the first order down to position 1.
        assertEquals("PO2024000002 1/1 " + screen.getString(R.string.text_check_detail), row(screen, 0));

        click(rowView(screen, 1).findViewById(R.id.tv_pick_up_check));
        // Expanding the first order adds its three waybills beneath it, at positions 2 to 4.
        assertEquals(5, rows(screen));
        assertEquals("YT1000000003 " + screen.getString(R.string.text_remark_exception), row(screen, 4));
        click(rowView(screen, 4).findViewById(R.id.tv_remark_exception));
        // Confirming the problem dialog with no type chosen is refused.
        assertEquals(screen.getString(R.string.text_choose_problem_type), toastAfter(() -> click(screen, R.id.btn_problem_confirm)));
        report(screen, "外箱破");
        waitFor(() -> row(screen, 4).contains("外箱破"));

        // the order fetched again keeps the report; a second report of the waybill is refused
        hardwareScan("YT1000000003");
        waitFor(() -> row(screen, 1).contains("3/3"));
        click(rowView(screen, 1).findViewById(R.id.tv_pick_up_check));
        // The reported problem now sits between the waybill number and the report label.
        assertEquals("YT1000000003 外箱破 " + screen.getString(R.string.text_remark_exception), row(screen, 4));
        click(rowView(screen, 4).findViewById(R.id.tv_remark_exception));
        assertEquals(screen.getString(R.string.text_repeat_submit), toastAfter(() -> report(screen, "again")));
    }

    /** Picks the second problem type in the open dialog and confirms with the remark. */
    private static void report(Activity screen, String remark) {
        RecyclerView types = screen.findViewById(R.id.rv_problem_type);
        // The problem types load after the dialog opens, so the click waits until all three rows
        // exist.
        waitFor(() -> types.getChildCount() == 3);
        click(types.getChildAt(1));
        type(screen, R.id.et_problem_remark, remark);
        click(screen, R.id.btn_problem_confirm);
    }

    @Test
    public void refusalsShowTheTextOfTheirCode() {
        signIn();
        Activity screen = go("/PickOp/PickUpOpActivity").get();
        assertEquals(screen.getString(R.string.text_no_order), toastAfter(() -> hardwareScan("YT9999999999")));
        hardwareScan("YT1000000001");
        waitFor(() -> rows(screen) == 1);
        assertEquals(screen.getString(R.string.text_repeat_submit), toastAfter(() -> hardwareScan("YT1000000001")));
        // An over-long waybill is refused with the database error text, and none of the refusals
        // adds a row.
        assertEquals(screen.getString(R.string.text_sql_exception), toastAfter(() -> hardwareScan("YT10000000010000000000000000000001")));
        assertEquals(1, rows(screen));
    }
}
