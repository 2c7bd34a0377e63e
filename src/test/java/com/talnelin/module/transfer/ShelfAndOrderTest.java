/*
 * Covers shelving, unshelving, cancelling a shelving and the order query. shelve puts a code on a
 * position through TransferApi, so the unshelve and cancel screens start from a shelved package.
 * On the shelf screen a hardware scan either fills the location field or shelves the scanned code,
 * depending on what is scanned. Each step's outcome is read from the toast it leads to or from the
 * input field it clears. The order query shows the transport way and the destination the backend
 * answers for a waybill.
 */
package com.talnelin.module.transfer;

import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;

import com.talnelin.module.transfer.api.TransferApi;
import com.talnelin.module.transfer.bean.request.ShelfScanOpBean;
import com.talnelin.module.transfer.ui.CancelShelfScanActivity;
import com.talnelin.module.transfer.ui.OffShelfScanOpActivity;
import com.talnelin.module.transfer.ui.PickOrderOpActivity;
import com.talnelin.module.transfer.ui.ShelfScanOpActivity;
import com.talnelin.testing.AppTestBase;

import org.junit.Test;

public class ShelfAndOrderTest extends AppTestBase {

    /**
     * Shelves the code at the position through the API, failing the test unless the status is 0.
     */
    static void shelve(String code, String position) {
        ShelfScanOpBean bean = new ShelfScanOpBean();
        bean.transportCode = code;
        bean.positionCode = position;
        assertEquals(0, api(TransferApi.class).packageShelve(bean).blockingFirst().status);
    }

    @Test
    public void shelveByScansAndByHand() {
        signIn();
        ShelfScanOpActivity screen = open("/TransferOp/ShelfScanOpActivity");
        // A submit with nothing filled in is refused with the empty-data toast.
        assertEquals(screen.getString(R.string.text_data_empty), toastAfter(() -> click(screen, R.id.btn_submit)));

        // A location scan goes into the location field, upper-cased.
        hardwareScan("a-01-01");
        assertEquals("A-01-01", text(screen, R.id.et_loc_code));
        // With a location set, a waybill scan shelves at once and clears the transport field.
        assertEquals(screen.getString(R.string.text_op_success), toastAfter(() -> hardwareScan("yt1000000001")));
        assertEquals("", text(screen, R.id.et_transport_code));
        // Shelving the same code again is refused with a toast naming where it already is.
        assertEquals("YT1000000001 已上架于 A-01-01", toastAfter(() -> hardwareScan("YT1000000001")));

        // This scan empties the location field instead of shelving.
        hardwareScan("111111");
        assertEquals("", text(screen, R.id.et_loc_code));
        type(screen, R.id.et_loc_code, "B-02-01");
        type(screen, R.id.et_transport_code, "BG2000000001");
        // the problem switch goes with the shelving
        ((CompoundButton) screen.findViewById(R.id.sm_upload_problem)).setChecked(true);
        click(screen, R.id.btn_submit);
        waitFor(() -> text(screen, R.id.et_transport_code).isEmpty());
        // The backend records report type 0 for the shelving done without the problem switch and 1
        // for the one done with it.
        assertEquals("0 1", server.waybills.get("YT1000000001").get("shelfReportType") + " " + server.waybills.get("BG2000000001").get("shelfReportType"));

        // The title bar's right button opens the cancel-shelving screen.
        clickRight(screen);
        assertEquals(CancelShelfScanActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unshelveByHandAndByScan() {
        signIn();
        shelve("YT1000000001", "A-01-01");
        OffShelfScanOpActivity screen = open("/TransferOp/OffShelfScanOpActivity");
        type(screen, R.id.et_off_transport_code, "YT1000000001");
        assertEquals(screen.getString(R.string.text_op_success), toastAfter(() -> click(screen, R.id.btn_submit)));
        assertEquals("", text(screen, R.id.et_off_transport_code));
        // After the unshelve, a second unshelve of the same code is refused.
        assertEquals("YT1000000001 未上架", toastAfter(() -> hardwareScan("YT1000000001")));
    }

    @Test
    public void cancelShelveByHandAndByScan() {
        signIn();
        shelve("YT1000000002", "A-01-01");
        shelve("YT1000000003", "A-01-02");
        ShelfScanOpBean down = new ShelfScanOpBean();
        down.transportCode = "YT1000000003";
        // YT1000000003 is taken off the shelf first, so cancelling its shelving is refused below;
        // the answer is not checked.
        api(TransferApi.class).packageUnShelve(down).blockingFirst();
        CancelShelfScanActivity screen = open("/TransferOp/CancelShelfScanActivity");
        type(screen, R.id.et_off_transport_code, "YT1000000002");
        click(screen, R.id.btn_submit);
        // An accepted cancel clears the input field.
        waitFor(() -> text(screen, R.id.et_off_transport_code).isEmpty());
        assertEquals("YT1000000003 已下架，不能撤销上架", toastAfter(() -> hardwareScan("YT1000000003")));
    }

    @Test
    public void orderQueryByHandScanAndCamera() {
        signIn();
        PickOrderOpActivity screen = open("/TransferOp/PickOrderOpActivity");
        assertEquals(screen.getString(R.string.text_empty_waybill), toastAfter(() -> click(screen, R.id.btn_submit)));
        type(screen, R.id.et_waybill, "YT1000000003");
        click(screen, R.id.btn_submit);
        waitFor(() -> !text(screen, R.id.tv_destination).isEmpty());
        // The answer's transport way and destination are shown side by side.
        assertEquals("陆运 广州", text(screen, R.id.tv_transport_way) + " " + text(screen, R.id.tv_destination));

        // An unknown waybill gives the empty-order toast.
        assertEquals(screen.getString(R.string.text_pick_order_empty), toastAfter(() -> hardwareScan("yt9999999999")));

        PickOrderOpActivity camera = camera(screen, R.id.iv_waybill_scan);
        cameraScan(camera, "YT1000000005");
        waitFor(() -> !text(camera, R.id.tv_destination).isEmpty());
        // The camera screen runs the same query and shows its own answer.
        assertEquals("海运 澳门", text(camera, R.id.tv_transport_way) + " " + text(camera, R.id.tv_destination));
    }
}
