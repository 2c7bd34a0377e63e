/*
 * Opens the list and detail screens reached from the home tab through their router paths, and
 * checks rows, tab counts, paging and the screens their taps start. Paged lists end with one
 * footer row, so counts read as records plus one. Some tests change backend data by signing or
 * refusing and then read the counts that follow.
 */
package com.talnelin.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;

import com.talnelin.stub.server.BackendServer;
import com.talnelin.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** Records, notices, tracking, single sign and paired Bluetooth devices. */
public class RecordsTest extends HomeTestBase {

    /**
     * Routes with one string extra; here the router only starts an intent, which is then launched
     * to get the screen.
     */
    private static <T extends Activity> T openWith(String path, String key, String value) {
        signIn();
        ARouter.getInstance().build(path).withString(key, value).navigation();
        return AppTestBase.<T>launch(nextStarted()).get();
    }

    private static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /**
     * Joins the tab titles with spaces and turns line breaks into spaces, so a title split over
     * two lines still matches.
     */
    private static String tabs(Activity screen, int id) {
        TabLayout tabs = screen.findViewById(id);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            text.append(tabs.getTabAt(i).getText()).append(' ');
        }
        return text.toString().replace('\n', ' ').trim();
    }

    private static void selectTab(Activity screen, int id, int position) {
        TabLayout tabs = screen.findViewById(id);
        tabs.selectTab(tabs.getTabAt(position));
        idle();
    }

    @Test
    public void noticesLoadPageByPageUntilAShortPageAndOpenTheirPage() {
        signIn();
        Activity notices = open("/App/NoticeListActivity");
        View list = notices.findViewById(R.id.rv_notice);
        waitFor(() -> find(list, "No more data") != null);
        // Pages hold ten: 10 notices, then 7. The short page ends loading with the No more data
        // footer, so the list has 17 rows plus the footer.
        assertEquals(17 + 1, rows(list));
        assertNotNull(find(list, "PDA 更新说明 第17期"));
        assertNull(find(list, "端午节假期收派安排"));

        tap(list, "PDA 更新说明 第16期");
        Intent page = nextStarted();
        assertEquals("com.talnelin.module.system.ui.webview.CommonWebViewActivity", page.getComponent().getClassName());
        assertEquals("https://cdn.example/notice/1.html", page.getStringExtra("url"));
        // The default of true is overridden, so the extra must be present and false.
        assertFalse(page.getBooleanExtra("isShowTitle", true));
    }

    /**
     * Has the stand-in refuse the list's next page, scrolls to the end so that the footer asks for
     * it, and then, with the stand-in as it was, taps the footer to ask again.
     */
    private static void failThenRetryLoadMore(RecyclerView list, String path) throws Exception {
        // Every request to this path now fails with code 1 and a message.
        server.on("ytg-operate-backend/" + path, r -> BackendServer.fail(1, "系统繁忙"));
        // Scrolling to the last row brings the footer into view, and the footer asks for the next
        // page.
        list.scrollToPosition(rows(list) - 1);
        waitFor(() -> find(list, "Loading failed, tap to retry") != null);
        server.reset();
        signIn();
        tap(list, "Loading failed, tap to retry");
    }

    /**
     * A short screen keeps the footer off screen until it is scrolled to, unlike the tall default
     * where every row is laid out.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void aLoadMoreThatFailedAsksForTheSamePageAgain() throws Exception {
        signIn();
        Activity notices = open("/App/NoticeListActivity");
        RecyclerView list = notices.findViewById(R.id.rv_notice);
        waitFor(() -> find(list, "PDA 更新说明 第17期") != null);
        failThenRetryLoadMore(list, "notice/list");
        // 17 notices and the footer: the retried page was the one that failed, with none skipped
        // or repeated.
        waitFor(() -> rows(list) == 17 + 1);

        View records = open("/App/IncomeSendRecordListActivity").getWindow().getDecorView();
        waitFor(() -> find(records, "YT1001") != null);
        // The list is taken as the parent of the received record's row.
        RecyclerView incomes = (RecyclerView) row(records, "YT1001").getParent();
        failThenRetryLoadMore(incomes, "record/incomeDetail");
        waitFor(() -> rows(incomes) == 22 + 1);
    }

    @Test
    public void dispatchRecordsShowTheirCountsTabsAndRows() {
        signIn();
        Activity records = open("/App/DispatchRecordListActivity");
        // the signed ones include those the deliver part signed
        waitFor(() -> tabs(records, R.id.tl_record).matches("To sign \\(3\\) Signed \\(\\d+\\) Sign failed \\(1\\)"));
        View screen = records.getWindow().getDecorView();
        waitFor(() -> find(screen, "YT1003") != null);

        tap(screen, "YT1001");
        Intent sign = nextStarted();
        assertEquals("com.talnelin.app.home.ui.SingleSignActivity", sign.getComponent().getClassName());
        assertEquals("YT1001", sign.getStringExtra("waybillNo"));
        // the call permission is asked for first, then the tap calls
        row(screen, "YT1002").findViewById(R.id.iv_tobe_signed_phone).performClick();
        assertNull(nextStarted());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(records).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(screen, "YT1002").findViewById(R.id.iv_tobe_signed_phone).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:92345678", call.getDataString());

        // The signed and failed tabs load their own rows when they are selected.
        selectTab(records, R.id.tl_record, 1);
        waitFor(() -> find(screen, "本人") != null);
        selectTab(records, R.id.tl_record, 2);
        waitFor(() -> find(screen, "地址错误") != null);
        assertNotNull(find(screen, "YT1005"));
    }

    @Test
    public void incomeAndSentRecordsPageThroughTheirTabs() {
        signIn();
        Activity records = open("/App/IncomeSendRecordListActivity");
        // The same 22 and 7 appear as the home tab's income and sent counters.
        waitFor(() -> tabs(records, R.id.tl_record_income_send).equals("Received (22) Sent (7)"));
        View screen = records.getWindow().getDecorView();
        waitFor(() -> find(screen, "YT1107") != null);
        assertNotNull(find(screen, "Weight"));

        selectTab(records, R.id.tl_record_income_send, 1);
        waitFor(() -> find(screen, "B1990") != null);
        assertNotNull(find(screen, "Bag No."));
    }

    @Test
    public void lossWarningsByDelayLevelEndLoadMoreOnAnEmptyPageAndOpenTheTrack() {
        signIn();
        Activity warnings = open("/App/LossWarningRecordListActivity");
        View list = warnings.findViewById(R.id.rv_record);
        waitFor(() -> tabs(warnings, R.id.tl_record).equals("Arbitration (2) Suspected loss (1) Minor delay (15)"));
        waitFor(() -> find(list, "YT1008") != null);
        assertNotNull(find(list, "延误待仲裁"));

        selectTab(warnings, R.id.tl_record, 2);
        // a full page of 15, then an empty one
        waitFor(() -> rows(list) == 15 + 1 && find(list, "No more data") != null);

        // YT1114 is on the minor-delay page; tapping a warning opens its track.
        tap(list, "YT1114");
        assertEquals("YT1114", nextStarted().getStringExtra("waybill"));
    }

    @Test
    public void trackShowsTheWaybillsEventsOrNothingForAnUnknownOne() {
        Activity track = openWith("/Track/App/TrackDetailInfoActivity", "waybill", "YT1004");
        View screen = track.getWindow().getDecorView();
        assertNotNull(find(screen, "Waybill: YT1004"));
        waitFor(() -> find(screen, "已签收，签收人：本人") != null);
        assertNotNull(find(screen, "已发出，包号 B1999"));
        assertNotNull(find(screen, "已收件，重量 0.50kg"));

        Activity unknown = openWith("/Track/App/TrackDetailInfoActivity", "waybill", "YT0000");
        // An unknown waybill shows the empty view rather than an error.
        waitFor(() -> find(unknown.getWindow().getDecorView(), "No data") != null);
    }

    @Test
    public void singleSignNeedsASignerThenSignsAndTheCountsFollow() {
        Activity sign = openWith("/App/SingleSignActivity", "waybillNo", "YT1001");
        View screen = sign.getWindow().getDecorView();
        waitFor(() -> find(screen, "陈大文") != null);
        // The waybill comes from the route and cannot be edited.
        assertFalse(sign.findViewById(R.id.et_waybill).isEnabled());
        assertNotNull(find(screen, "91234567"));
        click(sign, R.id.iv_single_sign_phone);
        assertNull(nextStarted());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(sign).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(sign, R.id.iv_single_sign_phone);
        assertEquals("tel:91234567", nextStarted().getDataString());

        // Submitting before anything is chosen is refused with a toast.
        tap(screen, "Submit");
        waitForToast("Choose a signer or a reason");
        // Waits, reading by reflection, until the signer choices have loaded, so the picker opened
        // next has entries.
        waitFor(() -> ReflectionHelpers.getField(sign, "mSignerList") != null);
        sign.findViewById(R.id.tv_single_signer_reason).performClick();
        tap(screen, "家人");
        tap(screen, "Submit");
        waitFor(sign::isFinishing);
        assertEquals("Operation succeeded", ShadowToast.getTextOfLatestToast());

        Activity refuse = openWith("/App/SingleSignActivity", "waybillNo", "YT1002");
        View refuseScreen = refuse.getWindow().getDecorView();
        waitFor(() -> find(refuseScreen, "李小梅") != null);
        // Switching from Signed to Refused changes the picker's label to Reason and its choices to
        // mReasonList.
        tap(refuseScreen, "Signed");
        tap(refuseScreen, "Refused");
        assertNotNull(find(refuseScreen, "Reason"));
        waitFor(() -> ReflectionHelpers.getField(refuse, "mReasonList") != null);
        refuse.findViewById(R.id.tv_single_signer_reason).performClick();
        tap(refuseScreen, "联系不上收件人");
        tap(refuseScreen, "Submit");
        waitFor(refuse::isFinishing);

        Activity records = open("/App/DispatchRecordListActivity");
        // After one sign and one refusal, to-sign drops from 3 to 1, failed rises from 1 to 2, and
        // YT1001 leaves the first tab.
        waitFor(() -> tabs(records, R.id.tl_record).matches("To sign \\(1\\) Signed \\(\\d+\\) Sign failed \\(2\\)"));
        waitFor(() -> find(records.getWindow().getDecorView(), "YT1003") != null);
        assertNull(find(records.getWindow().getDecorView(), "YT1001"));
    }

    @Test
    public void bluetoothListsThePairedDevicesOrAsksToPairOne() {
        signIn();
        open("/App/BluetoothListActivity");
        // With no paired device, the screen asks for pairing with a toast.
        waitForToast("请先配对蓝牙设备");

        BluetoothDevice scale = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(scale).setName("PDA-Scale");
        // Robolectric's adapter now reports one bonded device, and the list shows it by name and
        // address.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(scale));
        Activity list = open("/App/BluetoothListActivity");
        assertNotNull(find(list.findViewById(R.id.rv_record), "PDA-Scale"));
        assertNotNull(find(list.findViewById(R.id.rv_record), "00:11:22:33:44:55"));
    }
}
