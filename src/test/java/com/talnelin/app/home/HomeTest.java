/*
 * Drives the signed-in main screen through its home, operations and my tabs against the test
 * backend. It checks what each tab shows, which screen a tap starts and what reaches the server.
 * Started screens are read from the intent queue through started or nextStarted, and usage logs
 * and sessions are read from the server object. installedVersion lowers the installed version code
 * so that the update check finds a newer build.
 */
package com.talnelin.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talnelin.app.home.api.HomeApi;
import com.talnelin.app.home.bean.request.SaveMenuBean;
import com.talnelin.app.home.ui.CommonOpActivity;
import com.talnelin.app.home.ui.MainActivity;
import com.talnelin.app.home.ui.fragment.HomeFragment;
import com.talnelin.app.home.ui.fragment.OpFragment;
import com.talnelin.core.http.HttpFactory;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.module.login.ui.LoginActivity;
import com.talnelin.module.login.ui.SplashActivity;
import com.talnelin.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

/** The main screen: its three tabs, the menus, the update check, sharing and sign-out. */
public class HomeTest extends HomeTestBase {

    /**
     * A class name compared with what started() returns; the light screen belongs to the system
     * module, so it is named by a string.
     */
    private static final String LIGHTS = "com.talnelin.module.system.ui.light.LightManagerActivity";

    private static String started() {
        Intent next = nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Selects a bottom-navigation item and idles so the tab's fragment gets laid out; the decor
     * view is returned so that searches cover the whole window.
     */
    private static View tab(MainActivity main, int id) {
        ((BottomNavigationView) main.findViewById(R.id.bottom)).setSelectedItemId(id);
        idle();
        return main.getWindow().getDecorView();
    }

    /**
     * Edits the package info Robolectric holds for this app. Code 0 is below the offered build, so
     * the update check reports a new version; with the code unchanged the check gives the
     * latest-version answer instead.
     */
    private static void installedVersion(int code) {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = code;
    }

    @Test
    public void mainShowsHomeFirstSwitchesTabsAndSendsScansToHome() {
        MainActivity main = main();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        assertTrue(home.isVisible());

        View op = tab(main, R.id.op);
        waitFor(() -> find(op, "中转") != null);
        assertFalse(home.isVisible());
        waitFor(() -> find(tab(main, R.id.my), "香港中转站") != null);
        // On the my tab a scan starts nothing; only the home tab turns a scan into a track lookup.
        hardwareScan("YT1001");
        assertNull(nextStarted());

        tab(main, R.id.home);
        hardwareScan("YT1001");
        Intent track = nextStarted();
        assertEquals("com.talnelin.app.home.ui.TrackDetailInfoActivity", track.getComponent().getClassName());
        assertEquals("YT1001", track.getStringExtra("waybill"));
    }

    @Test
    public void homeShowsCountersAndCommonOpsWhoseTapOpensTheScreenAndIsLogged() {
        MainActivity main = main();
        View home = main.findViewById(R.id.appbar_home);
        // The counters come from the backend's data for the signed-in user; the same 22 and 7 head
        // the income and sent tabs in RecordsTest.
        assertNotNull(find(home, "18"));
        assertNotNull(find(home, "Pending 2"));
        assertEquals("3 Signed today 2 22 Sent today 7", text(main, R.id.tv_home_tobe_sent) + " " + text(main, R.id.tv_home_today_sign)
                + " " + text(main, R.id.tv_home_income) + " " + text(main, R.id.tv_home_send));
        RecyclerView grid = main.findViewById(R.id.rv_home_op);
        // the common operations' header and four rows, then the notices' header and its first page of ten
        assertEquals(16, grid.getAdapter().getItemCount());

        // A tap both opens the screen and sends a usage log; the log arrives later, hence the wait
        // before its menuCode is read.
        tap(grid, "指示灯管理");
        assertEquals(LIGHTS, started());
        waitFor(() -> !server.menuLog.isEmpty());
        assertEquals("OT01", server.menuLog.get(0).get("menuCode"));

        // The 17th issue is the top notice and carries notice/0, while RecordsTest finds notice/1
        // behind the 16th, so notices are listed newest first.
        tap(grid, "PDA 更新说明 第17期");
        assertEquals("https://cdn.example/notice/0.html", nextStarted().getStringExtra("url"));
        click(row(grid, "最新公告").findViewById(R.id.tv_home_op_more));
        assertEquals("com.talnelin.app.home.ui.NoticeListActivity", started());
    }

    @Test
    public void homeSearchAndScanButtonLeadToTheTrack() {
        MainActivity main = main();
        EditText search = main.findViewById(R.id.et_search_waybill);
        // An empty search only shows the toast; once there is text, the search starts the track
        // screen with that waybill.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitForToast("The waybill number must not be empty");
        search.setText("YT1003");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertEquals("YT1003", nextStarted().getStringExtra("waybill"));

        main.findViewById(R.id.iv_home_scan).performClick();
        // The scan button asks for a result with request code 30000; a reply with result code
        // 20001 and SCAN_CODE_RESULT opens the track for that code.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(30000, scan.requestCode);
        shadowOf(main).receiveResult(scan.intent, 20001, new Intent().putExtra("SCAN_CODE_RESULT", "YT1002"));
        assertEquals("YT1002", nextStarted().getStringExtra("waybill"));
    }

    @Test
    public void pullToRefreshReloadsTheHomeTab() {
        MainActivity main = main();
        SaveMenuBean menu = new SaveMenuBean();
        menu.appCode = "cgApp";
        menu.menuCodes = "PK02";
        // Changes the saved common menu straight through the API and waits for it to finish, so
        // only the refresh can bring the change onto the screen.
        api(HomeApi.class).saveCommonMenu(menu).blockingFirst();

        ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName())).onRefresh();
        // After the refresh the grid holds the new entry and no longer holds 收入, so the refresh
        // fetches the menu again instead of reusing the loaded list.
        waitFor(() -> find(main.findViewById(R.id.rv_home_op), "取件") != null);
        assertNull(find(main.findViewById(R.id.rv_home_op), "收入"));
    }

    @Test
    public void aFailedCommonMenuShowsItsMessageAndAnEmptyHome() {
        // This user has no menu rights: the server's message is shown, the grid falls back to No
        // data and the counters to zero.
        signIn("courier", "654321");
        MainActivity main = open("/App/MainActivity");
        waitForToast("该账号未开通菜单权限");
        assertNotNull(find(main.findViewById(R.id.rv_home_op), "No data"));
        assertNotNull(find(main.findViewById(R.id.appbar_home), "Pending 0"));
    }

    @Test
    public void opTabOpensTheScreenOfAnEntryOrSaysItIsNotDeveloped() {
        View op = tab(main(), R.id.op);
        for (String group : new String[]{"揽收", "中转", "关务", "派送", "车辆", "其他"}) {
            assertNotNull(find(op, group));
        }
        tap(op, "日报统计");
        waitForToast("暂未开发");
        assertNull(nextStarted());

        tap(op, "指示灯管理");
        assertEquals(LIGHTS, started());
        // There is exactly one usage log so far, so the tap on the undeveloped entry sent none.
        waitFor(() -> server.menuLog.size() == 1);

        tap(op, "进关-核放(报关)");
        assertEquals("com.talnelin.module.customs.ui.CustomsPassCheckCbActivity", started());
        tap(op, "进关-核放(整包)");
        assertEquals("com.talnelin.module.customs.ui.CustomsPassCheckZbActivity", started());
        tap(op, "拍照签收记录");
        assertEquals("com.talnelin.module.deliver.ui.SignPictureListActivity", started());
    }

    /**
     * A short screen, so the list scrolls and recycles its rows while the refresh reloads it. The
     * row count must return to what it was, and the first group must show again after scrolling
     * back up.
     */
    @Test
    @Config(qualifiers = "h640dp")
    public void pullToRefreshReloadsTheOperationsMenuThatCanBeScrolledMeanwhile() {
        MainActivity main = main();
        RecyclerView list = tab(main, R.id.op).findViewById(R.id.rv_op);
        waitFor(() -> find(list, "中转") != null);
        int rows = list.getAdapter().getItemCount();

        ((OpFragment) main.getSupportFragmentManager().findFragmentByTag(OpFragment.class.getName())).onRefresh();
        list.scrollBy(0, 2000);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        list.scrollBy(0, -4000);
        idle();
        assertNotNull(find(list, "揽收"));
    }

    @Test
    public void aFailedUsageLogKeepsTheOperationsMenu() {
        View op = tab(main(), R.id.op);
        RecyclerView list = op.findViewById(R.id.rv_op);
        waitFor(() -> find(list, "中转") != null);
        int rows = list.getAdapter().getItemCount();
        // With no active network, the next usage log fails.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        tap(op, "指示灯管理");
        waitForToast("bad network");
        // The failed log leaves the loaded menu as it was.
        assertEquals(rows, list.getAdapter().getItemCount());
        assertNotNull(find(list, "中转"));
    }

    @Test
    public void commonOpAddsUpToNineRemovesSavesAndTheHomeTabReloads() {
        MainActivity main = main();
        tap(main.findViewById(R.id.rv_home_op), "More");
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(40000, request.requestCode);
        CommonOpActivity common = AppTestBase.<CommonOpActivity>launch(request.intent).get();
        View list = common.findViewById(R.id.rv_common_op);
        waitFor(() -> find(list, "下架") != null);
        // the pinned operations lead, their menu entries are marked
        assertEquals("收入", ((android.widget.TextView) row(list, "收入").findViewById(R.id.tv_op_title)).getText());

        tap(list, "Edit common operations");
        // The home grid started with four operations; five of these six fit under the cap of nine,
        // and the sixth is refused with the toast.
        for (String name : new String[]{"取件", "整包收入", "整包发出", "撤销发出", "拣货", "上架"}) {
            click(row(list, name).findViewById(R.id.iv_op_edit));
        }
        waitForToast("At most 9 common operations");
        // Removing 收入 leaves eight operations before saving.
        click(row(list, "收入").findViewById(R.id.iv_op_edit));
        // clickRight saves; the wait ends once the save's loading popup is gone and no result has
        // been set yet.
        clickRight(common);
        waitFor(() -> shadowOf(common).getResultCode() == 0 && !common.getLoadingPopupView().isShow());
        // Leaving after a save returns result code 50000, the signal main needs to reload its home
        // tab.
        common.onBackPressed();
        assertEquals(50000, shadowOf(common).getResultCode());

        // Delivers the common screen's result to main by hand, which sets off the reload checked
        // next.
        shadowOf(main).receiveResult(request.intent, 50000, null);
        waitFor(() -> find(main.findViewById(R.id.rv_home_op), "拣货") != null);
        assertNull(find(main.findViewById(R.id.rv_home_op), "收入"));
        // The common header and eight operations, plus the notices' header and ten notices.
        assertEquals(9 + 11, main.<RecyclerView>findViewById(R.id.rv_home_op).getAdapter().getItemCount());
    }

    @Test
    public void myTabShowsTheUserAndChecksForANewVersion() {
        View my = tab(main(), R.id.my);
        waitFor(() -> find(my, "Staff no.: HK0001") != null);
        assertNotNull(find(my, "Branch: 香港分公司"));

        tap(my, "Check for updates");
        waitForToast("This is the latest version");
        // With the installed code at 0 the service's build is newer, so the same tap now offers
        // it.
        installedVersion(0);
        tap(my, "Check for updates");
        waitFor(() -> find(my, "New version 1.0.0") != null);
        tap(my, "Update");
        // Update opens the download address as the intent's data.
        assertEquals("http://update.example:9093/app/pda-1.0.0.apk", nextStarted().getDataString());
        // Points the server setting at another path under the test server; the next check then
        // fails, which shows the setting is read on each check.
        System.setProperty(HttpFactory.SERVER_PROPERTY, server.getUrl() + "gone/");
        tap(my, "Check for updates");
        waitForToast("Update check failed");
    }

    @Test
    public void myTabOpensLanguageAndBluetooth() {
        View my = tab(main(), R.id.my);
        tap(my, "Language");
        assertEquals("com.talnelin.module.system.ui.LanguageActivity", started());
        tap(my, "Bluetooth devices");
        assertEquals("com.talnelin.app.home.ui.BluetoothListActivity", started());
    }

    @Test
    public void shareOffersWeChatDingTalkTheLinkAndTheQrImage() {
        View screen = tab(main(), R.id.my);
        tap(screen, "Share with friends");
        // Neither share app is installed under Robolectric, so each one shows its not-installed
        // toast.
        tap(screen, "WeChat");
        waitForToast("微信未安装");
        tap(screen, "DingTalk");
        waitForToast("钉钉未安装");
        tap(screen, "Copy link");
        waitForToast("Copied");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://cdn.example:9999/web/hwchg.html", clipboard.getPrimaryClip().getItemAt(0).getText());

        tap(screen, "QR code");
        assertNotNull(find(screen, "Version: 1.0.0"));
        // Saving reports the file path after a fixed prefix; the path is cut out of the toast, and
        // the file it names must not be empty.
        tap(screen, "Save QR code");
        waitFor(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("图片保存成功"));
        String path = org.robolectric.shadows.ShadowToast.getTextOfLatestToast().substring("图片保存成功，路径为：".length());
        assertTrue(new File(path).length() > 0);
        assertNull(find(screen, "Save QR code"));
    }

    @Test
    public void signOutEndsTheSessionClearsTheTokenAndTheNextStartShowsLogin() {
        View my = tab(main(), R.id.my);
        // The session token is kept under CLIENT_ID; the server must drop that session after
        // sign-out.
        String token = MmkvManager.getInstance().getString("CLIENT_ID");
        tap(my, "Sign out");
        tap(my, "OK");
        waitFor(() -> !server.sessions.containsKey(token));
        assertEquals("", MmkvManager.getInstance().getString("CLIENT_ID"));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Both flags must be set, so login starts on a cleared task and back cannot return to the
        // signed-in screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        // A fresh launch after sign-out, with no token stored, goes from the splash screen to
        // login.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        grantRequestedPermissions(splash);
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void declinedForcedUpdateOnStartFinishesAllActivities() {
        installedVersion(0);
        signIn();
        MainActivity main = open("/App/MainActivity");
        View screen = main.getWindow().getDecorView();
        // Opening main with the installed code at 0 offers the update at once, and choosing Exit
        // finishes main.
        waitFor(() -> find(screen, "New version 1.0.0") != null);
        tap(screen, "Exit");
        assertTrue(main.isFinishing());
    }
}
