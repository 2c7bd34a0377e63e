package com.talnelin.module.transfer;

import static org.junit.Assert.assertEquals;

import com.talnelin.module.transfer.bean.request.ShelfScanOpBean;
import com.talnelin.module.transfer.ui.CancelShelfScanActivity;
import com.talnelin.module.transfer.ui.OffShelfScanOpActivity;
import com.talnelin.module.transfer.ui.PickOrderOpActivity;
import com.talnelin.module.transfer.ui.ShelfScanOpActivity;

import org.junit.Test;

public class ShelfAndOrderTest extends TransferTestBase {

    static void shelve(String code, String position) {
        ShelfScanOpBean bean = new ShelfScanOpBean();
        bean.transportCode = code;
        bean.positionCode = position;
        assertEquals(0, api().packageShelve(bean).blockingFirst().status);
    }

    @Test
    public void shelveByScansAndByHand() {
        signIn();
        ShelfScanOpActivity screen = open("/TransferOp/ShelfScanOpActivity");
        click(screen, R.id.btn_submit);
        assertEquals(screen.getString(R.string.text_data_empty), toast());

        hardwareScan("a-01-01");
        assertEquals("A-01-01", text(screen, R.id.et_loc_code).getText().toString());
        hardwareScan("yt1000000001");
        waitFor(() -> text(screen, R.id.et_transport_code).getText().length() == 0);
        assertEquals(screen.getString(R.string.text_op_success), toast());
        hardwareScan("YT1000000001");
        waitFor(() -> "YT1000000001 已上架于 A-01-01".equals(toast()));

        hardwareScan("111111");
        assertEquals("", text(screen, R.id.et_loc_code).getText().toString());
        type(screen, R.id.et_loc_code, "B-02-01");
        type(screen, R.id.et_transport_code, "BG2000000001");
        click(screen, R.id.btn_submit);
        waitFor(() -> text(screen, R.id.et_transport_code).getText().length() == 0);

        screen.getTitleBar().getRightView().performClick();
        assertEquals(CancelShelfScanActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unshelveByHandAndByScan() {
        signIn();
        shelve("YT1000000001", "A-01-01");
        OffShelfScanOpActivity screen = open("/TransferOp/OffShelfScanOpActivity");
        type(screen, R.id.et_off_transport_code, "YT1000000001");
        click(screen, R.id.btn_submit);
        waitFor(() -> text(screen, R.id.et_off_transport_code).getText().length() == 0);
        assertEquals(screen.getString(R.string.text_op_success), toast());
        hardwareScan("YT1000000001");
        waitFor(() -> "YT1000000001 未上架".equals(toast()));
    }

    @Test
    public void cancelShelveByHandAndByScan() {
        signIn();
        shelve("YT1000000002", "A-01-01");
        shelve("YT1000000003", "A-01-02");
        ShelfScanOpBean down = new ShelfScanOpBean();
        down.transportCode = "YT1000000003";
        api().packageUnShelve(down).blockingFirst();
        CancelShelfScanActivity screen = open("/TransferOp/CancelShelfScanActivity");
        type(screen, R.id.et_off_transport_code, "YT1000000002");
        click(screen, R.id.btn_submit);
        waitFor(() -> text(screen, R.id.et_off_transport_code).getText().length() == 0);
        hardwareScan("YT1000000003");
        waitFor(() -> "YT1000000003 已下架，不能撤销上架".equals(toast()));
        shelve("YT1000000002", "B-02-01");
    }

    @Test
    public void orderQueryByHandScanAndCamera() {
        signIn();
        PickOrderOpActivity screen = open("/TransferOp/PickOrderOpActivity");
        click(screen, R.id.btn_submit);
        assertEquals(screen.getString(R.string.text_empty_waybill), toast());
        type(screen, R.id.et_waybill, "YT1000000003");
        click(screen, R.id.btn_submit);
        waitFor(() -> text(screen, R.id.tv_destination).getText().length() > 0);
        assertEquals("陆运 广州", text(screen, R.id.tv_transport_way).getText() + " " + text(screen, R.id.tv_destination).getText());

        hardwareScan("yt9999999999");
        waitFor(() -> screen.getString(R.string.text_pick_order_empty).equals(toast()));

        PickOrderOpActivity camera = camera(screen);
        cameraScan(camera, "YT1000000005");
        waitFor(() -> text(camera, R.id.tv_destination).getText().length() > 0);
        assertEquals("海运 澳门", text(camera, R.id.tv_transport_way).getText() + " " + text(camera, R.id.tv_destination).getText());
    }
}
