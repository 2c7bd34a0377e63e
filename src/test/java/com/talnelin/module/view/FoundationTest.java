/*
 * Checks the shared base classes that screens build on, without going through a job's screens. It
 * covers BaseDataObserver's posts to a BaseLiveData, the sign-in restart when a session ends, the
 * five-row recent record list backed by the full database table, and delivery of hardware scans to
 * the resumed screen only. It also covers the continuous-scan and enable switches of the scanner
 * broadcast classes. The scanner tests read what those classes send from Robolectric's record of
 * broadcast intents, through lastBroadcast.
 */
package com.talnelin.module.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.database.Cursor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnelin.lib.device.device.scan.IScanner;
import com.talnelin.lib.device.device.scan.broadcast.N2sScanBroadcast;
import com.talnelin.lib.device.device.scan.broadcast.N5sScanBroadcast;
import com.talnelin.lib.device.device.scan.broadcast.RGScanBroadcast;
import com.talnelin.lib.device.device.scan.broadcast.ScannerBroadcast;
import com.talnelin.module.db.AppDbInstance;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.login.bean.LoginBean;
import com.talnelin.module.login.ui.LoginActivity;
import com.talnelin.module.login.vm.LoginModelView;
import com.talnelin.module.view.base.BaseData;
import com.talnelin.module.view.base.BaseDataObserver;
import com.talnelin.module.view.base.BaseLiveData;
import com.talnelin.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class FoundationTest extends AppTestBase {

    /** The sign-in screen, with its scans kept. */
    public static class ScanningScreen extends LoginActivity {
        /**
         * Barcodes in the order onScanned received them.
         */
        final List<String> scans = new ArrayList<>();

        @Override
        protected void onScanned(String barcode) {
            scans.add(barcode);
        }
    }

    @Test
    public void observerPostsLoadingThenSuccessOrFailureWithTheRequestTag() {
        // A real view model supplies the live data the observers post to.
        LoginModelView vm = new LoginModelView(app());
        BaseLiveData<LoginBean> liveData = vm.getLoginLiveData();
        List<BaseData<LoginBean>> posted = new ArrayList<>();
        liveData.observeForever(posted::add);
        BaseData<LoginBean> answer = BaseData.success(new LoginBean());
        // Observable.just emits on the subscribing thread, so every post below has arrived by the
        // time the asserts run.
        Observable.just(answer).subscribe(new BaseDataObserver<LoginBean>(app(), vm, liveData) {
        });
        BaseData<LoginBean> refused = new BaseData<>();
        refused.status = 7;
        refused.message = "refused";
        Observable.just(refused).subscribe(new BaseDataObserver<LoginBean>(app(), vm, liveData) {
        });

        // Posts come in pairs: index 0 is the first observer's -100 post and index 1 its success.
        assertEquals(-100, posted.get(0).status);
        assertEquals(0, posted.get(1).status);
        assertEquals(answer.data, posted.get(1).data);
        // A success carries the answer's data and is tagged with the live data's toString.
        assertEquals(liveData.toString(), posted.get(1).requestTag);
        // The second observer's failure is posted as -200, keeping the backend status 7 in appCode
        // and the backend message.
        assertEquals(-200, posted.get(3).status);
        assertEquals(7, posted.get(3).appCode);
        assertEquals("refused", posted.get(3).message);

        // With no active network, the third observer posts appCode 502 even though its answer is a
        // success.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Observable.just(answer).subscribe(new BaseDataObserver<LoginBean>(app(), vm, liveData) {
        });
        // Three observers posting two entries each make six.
        assertEquals(6, posted.size());
        assertEquals(502, posted.get(5).appCode);
    }

    @Test
    public void anEndedSessionReopensSignInAsANewTask() {
        signIn();
        // Clearing the backend's sessions makes the stored token unknown on the next request.
        server.sessions.clear();
        open("/App/NoticeListActivity");
        Intent[] next = new Intent[1];
        // nextStarted consumes each intent, so the one-slot array keeps the first non-null intent
        // for use after the lambda.
        waitFor(() -> next[0] != null || (next[0] = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Only these two flags are masked, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next[0].getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void recentRecordsKeepTheFiveNewestAndTheDatabaseKeepsAll() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // convert is left empty because the test reads only the adapter's data, not row views.
        BaseQuickAdapter<RecordEntity, BaseViewHolder> adapter =
                new BaseQuickAdapter<RecordEntity, BaseViewHolder>(R.layout.common_item_record_weight_unit) {
                    @Override
                    protected void convert(BaseViewHolder helper, RecordEntity item) {
                    }
                };
        for (int i = 1; i <= 6; i++) {
            RecordEntity record = RecordEntity.createEntity();
            record.waybillNo = "YT" + i;
            // addRecordEntity both saves the record to the database and puts it in the adapter.
            screen.addRecordEntity(record, adapter);
        }

        // Six additions leave five rows, newest first; YT1, the oldest, is dropped from the list
        // only.
        assertEquals(5, adapter.getData().size());
        assertEquals("YT6", adapter.getItem(0).waybillNo);
        assertEquals("YT2", adapter.getItem(4).waybillNo);
        // The record table still holds all six.
        try (Cursor cursor = AppDbInstance.getInstance().getAppDb().query("SELECT COUNT(*) FROM record", null)) {
            cursor.moveToFirst();
            assertEquals(6, cursor.getInt(0));
        }
    }

    @Test
    public void hardwareScanReachesOnlyTheResumedScreen() {
        // The paused screen was resumed first, so the scan has to skip it in favour of the later
        // resumed one.
        ScanningScreen paused = Robolectric.buildActivity(ScanningScreen.class).setup().pause().get();
        ScanningScreen resumed = Robolectric.buildActivity(ScanningScreen.class).setup().get();
        // The leading space and trailing newline are trimmed, and the code is upper-cased before
        // onScanned.
        hardwareScan(" yt0012345678\n");

        assertEquals("[YT0012345678]", resumed.scans.toString());
        assertTrue(paused.scans.isEmpty());
    }

    @Test
    public void continuousScanTogglesSwitchTheScannerOnAndOff() {
        // Both hand-held types flip their continuous-scan flag on each toggle.
        for (IScanner scanner : new IScanner[]{new N2sScanBroadcast(), new N5sScanBroadcast(35)}) {
            scanner.toggleContinueScanning();
            assertTrue(scanner.isContinueScanning());
            scanner.toggleContinueScanning();
            assertFalse(scanner.isContinueScanning());
        }
        ScannerBroadcast broadcast = new ScannerBroadcast(app());
        broadcast.setContinueScanning(true);
        // The config bytes sent when continuous scanning is switched on.
        byte[] on = lastBroadcast().getByteArrayExtra("config");
        broadcast.setContinueScanning(false);
        broadcast.toggleContinueScanning();
        // Toggling from off sends the same config as switching on directly.
        assertArrayEquals(on, lastBroadcast().getByteArrayExtra("config"));
    }

    @Test
    public void rgScannerDeliversScansWhileEnabledAndSendsStopOnDisable() {
        RGScanBroadcast scanner = new RGScanBroadcast(app());
        List<String> scans = new ArrayList<>();
        scanner.addListener(data -> scans.add(new String(data)));
        scanner.setEnable(true);
        app().sendBroadcast(new Intent("techain.intent.action.DISPLAY_SCAN_RESULT").putExtra("decode_data", "YT0012345678"));
        // The result broadcast reaches the scanner's receiver only when the main looper runs.
        idle();
        scanner.setEnable(false);
        // Disabling sends a KEY_SCAN_DOWN action broadcast.
        assertEquals("techain.intent.action.KEY_SCAN_DOWN", lastBroadcast().getAction());
        app().sendBroadcast(new Intent("techain.intent.action.DISPLAY_SCAN_RESULT").putExtra("decode_data", "YT0087654321"));
        idle();

        // Only the result sent while enabled reached the listener.
        assertEquals("[YT0012345678]", scans.toString());
    }

    private static Intent lastBroadcast() {
        // With no broadcast sent yet, the index is -1 and get throws.
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }
}
