/*
 * Covers the customs screens: the menus and the CustomsZbActivity and CustomsCbActivity upload
 * screens their tiles open, the pass-check screens and their cancel, the error upload, and the
 * warehouse order, loading and detail screens. A screen is opened by ARouter route or from a menu
 * tile, and each next screen is launched from the intent the previous one started, so its extras
 * (title, userMenuCode, userMenu, warehouseNo, plateNo) can be checked first. Uploads are checked
 * through the record list's text, read by listed after idling the main looper. Each record shows
 * its codes and then Done or Failed, newest first.
 */
package com.talnelin.module.customs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.talnelin.module.customs.ui.CustomsCbActivity;
import com.talnelin.module.customs.ui.CustomsZbActivity;
import com.talnelin.module.customs.ui.WarehouseOpScanActivity;
import com.talnelin.module.view.base.BaseCustomActivity;
import com.talnelin.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CustomsTest extends AppTestBase {

    @Before
    public void signInFirst() {
        signIn();
    }

    @Test
    public void menusOpenTheBagAndWaybillScreensWithTheirTitleAndMenuCodes() {
        // Each row gives the route name, the userMenuCode for the first and for the second tile,
        // and the userMenu that both tiles share.
        String[][] menus = {
                {"DeclarationIncomeOpActivity", "DC_ZB_INCOME", "DC_CB_INCOME", "INCOME_B_M"},
                {"DeclarationSendOpActivity", "DC_ZB_DELIVER", "DC_CB_DELIVER", "DELIVER_B_M"},
                {"FastenerOpActivity", "SEIZED", "CB_SEIZED", "SEIZED_M"},
                {"CustomsCheckOpActivity", "CHECK_ZB", "CHECK_CB", "CHECK_M"}};
        for (String[] menu : menus) {
            Activity screen = open("/CustomsOp/" + menu[0]);
            for (int tile = 0; tile < 2; tile++) {
                // Tile 0 opens CustomsZbActivity and tile 1 opens CustomsCbActivity; the title
                // extra is the clicked tile's own label text.
                click(screen, tile == 0 ? R.id.fl_customs_zb : R.id.fl_customs_cb);
                Intent next = nextStarted();
                assertEquals((tile == 0 ? CustomsZbActivity.class : CustomsCbActivity.class).getName(), next.getComponent().getClassName());
                assertEquals(text(screen, tile == 0 ? R.id.tv_customs_zb : R.id.tv_customs_cb), next.getStringExtra("title"));
                assertEquals(menu[1 + tile], next.getStringExtra("userMenuCode"));
                assertEquals(menu[3], next.getStringExtra("userMenu"));
            }
        }
    }

    @Test
    public void bagScreenUploadsTypedScannedAndDecodedBagsUnderItsMenuCode() {
        Activity menu = open("/CustomsOp/DeclarationIncomeOpActivity");
        click(menu, R.id.fl_customs_zb);
        ActivityController<CustomsZbActivity> controller = launch(nextStarted());
        CustomsZbActivity screen = controller.get();
        // The title bar's texts are the bag-income title and then the error title, each ending in
        // a newline as texts joins them.
        assertEquals(menu.getString(R.string.text_bg_zb_income) + "\n" + menu.getString(R.string.text_title_error) + "\n", texts(screen.getTitleBar()));

        // Submit without a bag is refused locally with the bag-not-null message.
        assertEquals(screen.getString(R.string.text_bg_not_null), toastAfter(() -> click(screen, R.id.btn_submit)));
        type(screen, R.id.et_bag, "HKB001");
        click(screen, R.id.btn_submit);
        // waitFor polls until the answer reaches the list. After success the typed bag stays in
        // the field, which is why the next submit, with nothing typed, sends it again.
        waitFor(() -> listed(screen).equals("HKB001\nDone\n"));
        // the same bag again under the same menu code is refused
        assertEquals("重复扫描", toastAfter(() -> click(screen, R.id.btn_submit)));
        // The lowercase scan is sent upper-cased; the list then holds it, the refused repeat and
        // the first upload, newest first.
        hardwareScan("hkb002");
        waitFor(() -> listed(screen).equals("HKB002\nDone\nHKB001\nFailed\nHKB001\nDone\n"));

        // The bag screen is paused before the camera screen is opened from its scan icon.
        controller.pause();
        CustomsZbActivity camera = camera(screen, R.id.iv_bag_scan);
        // The camera screen is the same class, keeps the menu code and hides submit; each decode
        // is sent without it.
        assertEquals("DC_ZB_INCOME", camera.getIntent().getStringExtra("userMenuCode"));
        assertEquals(View.GONE, camera.findViewById(R.id.btn_submit).getVisibility());
        cameraScan(camera, "HKB003");
        waitFor(() -> listed(camera).equals("HKB003\nDone\n"));
    }

    @Test
    public void waybillScreenUploadsWaybillsOfTheTypedBag() {
        Activity menu = open("/CustomsOp/DeclarationSendOpActivity");
        click(menu, R.id.fl_customs_cb);
        ActivityController<CustomsCbActivity> controller = launch(nextStarted());
        CustomsCbActivity screen = controller.get();

        // With no bag typed, both a scanned waybill and the waybill camera icon are refused with
        // the bag-not-null message.
        assertEquals(screen.getString(R.string.text_bg_not_null), toastAfter(() -> hardwareScan("YT1001")));
        assertEquals(screen.getString(R.string.text_bg_not_null), toastAfter(() -> click(screen, R.id.iv_waybill_scan)));
        type(screen, R.id.et_bag, "HKB001");
        // With a bag but no waybill, submit is refused with the empty-waybill message.
        assertEquals(screen.getString(R.string.text_empty_waybill), toastAfter(() -> click(screen, R.id.btn_submit)));
        type(screen, R.id.et_waybill, "YT1001");
        click(screen, R.id.btn_submit);
        waitFor(() -> listed(screen).equals("HKB001\nYT1001\nDone\n"));
        // A waybill outside the typed bag is refused and still listed as a failed row, so the next
        // check uses startsWith.
        assertEquals("运单不在此包内", toastAfter(() -> hardwareScan("YT2001")));
        hardwareScan("YT1002");
        waitFor(() -> listed(screen).startsWith("HKB001\nYT1002\nDone\nHKB001\nYT2001\nFailed\n"));

        // the camera screen takes the bag typed here
        controller.pause();
        CustomsCbActivity camera = camera(screen, R.id.iv_waybill_scan);
        cameraScan(camera, "YT1001");
        // YT1001 was already uploaded under this bag, so the camera decode is listed as failed
        // with the repeat toast.
        waitFor(() -> listed(camera).equals("HKB001\nYT1001\nFailed\n"));
        assertEquals("重复扫描", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bagPassCheckByHandScannerAndCameraAndItsCancel() {
        // Navigation leaves a started intent, which launch turns into the screen; the title comes
        // in as an extra.
        ARouter.getInstance().build("/CustomsOp/CustomsPassCheckZbActivity").withString("title", "核放").navigation();
        ActivityController<BaseCustomActivity> controller = launch(nextStarted());
        BaseCustomActivity screen = controller.get();
        type(screen, R.id.et_bag, "HKB001");
        click(screen, R.id.btn_submit);
        waitFor(() -> listed(screen).equals("HKB001\nDone\n"));
        // two sent before the server answers either are each listed once
        scanTwoBeforeAnyAnswer("HKB001", "HKB009");
        // Three records: the first upload plus the two sent close together.
        waitFor(() -> records(screen).size() == 3);
        // newestTwo reads the chosen field of the two newest records; both show false in sigtag.
        assertEquals("[HKB001 false, HKB009 false]", newestTwo(screen, r -> r.sigtag));

        // the cancel screen: a bag typed (done key), then one scanned
        controller.pause();
        clickRight(screen);
        ActivityController<BaseCustomActivity> cancelController = launch(nextStarted());
        BaseCustomActivity cancel = cancelController.get();
        EditText bag = cancel.findViewById(R.id.et_bag);
        // The done key on an empty field is refused the same way submit is.
        assertEquals(cancel.getString(R.string.text_bg_not_null), toastAfter(() -> bag.onEditorAction(EditorInfo.IME_ACTION_DONE)));
        bag.setText("HKB001");
        assertEquals(cancel.getString(com.talnelin.module.view.R.string.text_op_success), toastAfter(() -> bag.onEditorAction(EditorInfo.IME_ACTION_DONE)));
        // The typed cancel just succeeded, so cancelling the same bag again by scan is refused.
        assertEquals("该包未核放", toastAfter(() -> hardwareScan("HKB001")));
        cancelController.pause();
        // Back on the pass-check screen the same bag passes again, since its earlier pass was
        // cancelled.
        controller.resume();
        hardwareScan("HKB001");
        waitFor(() -> listed(screen).startsWith("HKB001\nDone\n"));

        controller.pause();
        BaseCustomActivity camera = camera(screen, R.id.iv_bag_scan);
        cameraScan(camera, "HKB002");
        waitFor(() -> listed(camera).equals("HKB002\nDone\n"));
    }

    @Test
    public void waybillPassCheckByHandScannerAndCamera() {
        ARouter.getInstance().build("/CustomsOp/CustomsPassCheckCbActivity").withString("title", "核放").navigation();
        ActivityController<BaseCustomActivity> controller = launch(nextStarted());
        BaseCustomActivity screen = controller.get();
        // Bag and waybill are both typed; the later scan and the camera decode reuse the bag in
        // the field.
        type(screen, R.id.et_bag, "HKB003");
        type(screen, R.id.et_waybill, "YT3001");
        click(screen, R.id.btn_submit);
        waitFor(() -> listed(screen).equals("HKB003\nYT3001\nDone\n"));
        hardwareScan("YT3002");
        waitFor(() -> listed(screen).startsWith("HKB003\nYT3002\nDone\n"));

        controller.pause();
        BaseCustomActivity camera = camera(screen, R.id.iv_waybill_scan);
        cameraScan(camera, "YT3003");
        // The camera screen lists the bag taken from the screen that opened it, together with each
        // decoded waybill.
        waitFor(() -> listed(camera).equals("HKB003\nYT3003\nDone\n"));
    }

    @Test
    public void errorUploadWithAReasonFromTheServer() {
        Activity menu = open("/CustomsOp/FastenerOpActivity");
        click(menu, R.id.fl_customs_zb);
        // The explicit type argument fixes launch's generic result, since it is used directly.
        BaseCustomActivity zb = AppTestBase.<BaseCustomActivity>launch(nextStarted()).get();
        // The bag screen's right title opens the error screen for its menu code, which has no
        // waybill row.
        clickRight(zb);
        Activity bagError = launch(nextStarted()).get();
        // the fastener's whole-bag code: no waybill row
        assertEquals(View.GONE, bagError.findViewById(R.id.cl_layout_waybill).getVisibility());

        click(menu, R.id.fl_customs_cb);
        BaseCustomActivity cb = AppTestBase.<BaseCustomActivity>launch(nextStarted()).get();
        clickRight(cb);
        Intent next = nextStarted();
        // The waybill error screen carries the waybill screen's menu code, CB_SEIZED.
        assertEquals("CB_SEIZED", next.getStringExtra("userMenuCode"));
        Activity screen = launch(next).get();
        // The checks run in order, bag, waybill, then reason, and each is refused locally until
        // filled.
        assertEquals(screen.getString(R.string.text_bg_not_null), toastAfter(() -> click(screen, R.id.btn_submit)));
        type(screen, R.id.et_bag, "HKB009");
        assertEquals(screen.getString(R.string.text_empty_waybill), toastAfter(() -> click(screen, R.id.btn_submit)));
        type(screen, R.id.et_waybill, "YT1001");
        assertEquals(screen.getString(R.string.text_customs_error_reason_hint), toastAfter(() -> click(screen, R.id.btn_submit)));
        click(screen, R.id.tv_error_reason);
        // Option 1 of the reason sheet fills the reason field.
        pickOption(screen, 1);
        assertEquals("封扣缺失", text(screen, R.id.tv_error_reason));
        // The server refuses bag HKB009; waybill and reason are kept, so only the bag is retyped
        // before the successful send.
        assertEquals("包号不存在", toastAfter(() -> click(screen, R.id.btn_submit)));
        type(screen, R.id.et_bag, "HKB001");
        assertEquals(screen.getString(com.talnelin.module.view.R.string.text_op_success), toastAfter(() -> click(screen, R.id.btn_submit)));
        assertEquals("", text(screen, R.id.et_bag));
    }

    @Test
    public void warehouseNumberTypedOrFromTheScanScreenOpensItsLoading() {
        Activity screen = open("/CustomsOp/WarehouseOpActivity");
        // With no order number, confirm is refused with the empty-waybill message.
        assertEquals(screen.getString(R.string.text_empty_waybill), toastAfter(() -> click(screen, R.id.btn_sure)));
        // A hardware scan only fills the number field, upper-cased; reset then empties it before
        // the scan screen is tried.
        hardwareScan("ck002");
        assertEquals("CK002", text(screen, R.id.et_waybill));
        click(screen, R.id.btn_reset);

        // the number the scan screen returns
        click(screen, R.id.iv_waybill_scan);
        Intent scan = nextStarted();
        BaseCustomActivity single = AppTestBase.<BaseCustomActivity>launch(scan).get();
        cameraScan(single, "CK001");
        // The single-scan screen finishes after one decode, with its result set.
        waitFor(single::isFinishing);
        // Robolectric does not deliver results on its own, so the scan screen's result code and
        // intent are handed to the number screen here.
        shadowOf(screen).receiveResult(scan, shadowOf(single).getResultCode(), shadowOf(single).getResultIntent());
        assertEquals("CK001", text(screen, R.id.et_waybill));
        click(screen, R.id.btn_sure);
        Intent next = nextStarted();
        // Confirm starts the loading screen with the number as warehouseNo and clears the field.
        assertEquals(WarehouseOpScanActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CK001", next.getStringExtra("warehouseNo"));
        assertEquals("", text(screen, R.id.et_waybill));
    }

    @Test
    public void waybillsLoadOntoTheChosenPlateByHandScannerAndCamera() {
        ActivityController<WarehouseOpScanActivity> controller = warehouseScan("CK001");
        WarehouseOpScanActivity screen = controller.get();
        // The counter reads scanned over total: this order has three waybills and none loaded yet.
        waitFor(() -> text(screen, R.id.tv_wh_scan_number).equals("已扫描：0/3"));
        assertEquals(ContextCompat.getColor(screen, R.color.colorPrimary), screen.getTitleBar().getRightView().getCurrentTextColor());
        // Until a plate is chosen, scanning, submit, the camera icon and finish are all refused
        // with the choose-plate toast.
        assertEquals("请选择车牌号码", toastAfter(() -> hardwareScan("YT5001")));
        assertEquals("请选择车牌号码", toastAfter(() -> click(screen, R.id.btn_submit)));
        assertEquals("请选择车牌号码", toastAfter(() -> click(screen, R.id.iv_waybill_scan)));
        assertEquals("请选择车牌号码", toastAfter(() -> click(screen, R.id.btn_wh_scan_finish)));

        click(screen, R.id.tv_wh_plate_no);
        pickOption(screen, 1);
        assertEquals("粤B67890", text(screen, R.id.tv_wh_plate_no));
        // A plate but no waybill is refused with the empty-number toast.
        assertEquals("单号不能为空", toastAfter(() -> click(screen, R.id.btn_submit)));
        type(screen, R.id.et_waybill, "YT5001");
        assertEquals("装车成功", toastAfter(() -> click(screen, R.id.btn_submit)));
        // Each load raises the counter by one, and loading the same waybill again is refused.
        assertEquals("已扫描：1/3", text(screen, R.id.tv_wh_scan_number));
        assertEquals("运单已装车", toastAfter(() -> hardwareScan("YT5001")));
        assertEquals("装车成功", toastAfter(() -> hardwareScan("YT5002")));

        // the camera: a refused code does not stop it
        controller.pause();
        click(screen, R.id.iv_waybill_scan);
        Intent next = nextStarted();
        // The camera screen gets the chosen plate as plateNo.
        assertEquals("粤B67890", next.getStringExtra("plateNo"));
        BaseCustomActivity camera = AppTestBase.<BaseCustomActivity>launch(next).get();
        assertEquals("运单不在此出库单内", toastAfter(() -> cameraScan(camera, "YT6001")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("装车成功", toastAfter(() -> cameraScan(camera, "YT5003")));

        controller.resume();
        click(screen, R.id.btn_wh_scan_refresh);
        // Refresh reloads the counter, which now also counts the camera load: three of three.
        waitFor(() -> text(screen, R.id.tv_wh_scan_number).equals("已扫描：3/3"));
        // Finishing the loading shows its toast and closes the screen.
        assertEquals("装车结束", toastAfter(() -> click(screen, R.id.btn_wh_scan_finish)));
        assertTrue(screen.isFinishing());
        // the plate's loading is over
        ActivityController<WarehouseOpScanActivity> again = warehouseScan("CK001");
        // The finished screen's controller is paused, so only the new screen stays resumed.
        controller.pause();
        click(again.get(), R.id.tv_wh_plate_no);
        pickOption(again.get(), 1);
        assertEquals("该车已结束装车", toastAfter(() -> hardwareScan("YT5003")));
    }

    @Test
    public void detailListsScannedAndNotScannedWaybillsWithTheirCount() {
        WarehouseOpScanActivity scan = warehouseScan("CK001").get();
        click(scan, R.id.tv_wh_plate_no);
        // Option 0 picks the first plate, which the detail then shows beside the scanned waybill.
        pickOption(scan, 0);
        hardwareScan("YT5002");
        waitFor(() -> text(scan, R.id.tv_wh_scan_number).equals("已扫描：1/3"));
        clickRight(scan);
        Activity screen = launch(nextStarted()).get();
        assertEquals("CK001", text(screen, 2270));
        RecyclerView list = screen.findViewById(R.id.rv_wh_detail_list);
        // The scanned tab lists each loaded waybill followed by its plate.
        waitFor(() -> texts(list).equals("YT5002\n粤B12345\n"));
        assertEquals("已扫描1/3", text(screen, R.id.tv_wh_detail_number));

        TabLayout tabs = screen.findViewById(R.id.tl_warehouse_title);
        tabs.selectTab(tabs.getTabAt(1));
        // The second tab lists the two waybills not yet scanned, without plates, and the count
        // line switches with it.
        waitFor(() -> texts(list).equals("YT5001\nYT5003\n"));
        assertEquals("未扫描2/3", text(screen, R.id.tv_wh_detail_number));
        assertNull(screen.findViewById(R.id.tv_wh_no));
    }

    /** The loading screen of an order, as the number screen opens it. */
    private static ActivityController<WarehouseOpScanActivity> warehouseScan(String warehouseNo) {
        ARouter.getInstance().build("/CustomsOp/WarehouseOp/WarehouseOpScanActivity").withString("warehouseNo", warehouseNo).navigation();
        return launch(nextStarted());
    }

    private static String listed(Activity screen) {
        // Idling first lets answers posted to the main looper reach the list before its texts are
        // read.
        idle();
        return texts(screen.findViewById(R.id.rv_record));
    }
}
