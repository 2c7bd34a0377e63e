package com.talnelin.module.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class FoundationTest extends AppTestBase {

    /** The sign-in screen, with its scans and camera results kept. */
    public static class ScanningScreen extends LoginActivity {
        final List<String> scans = new ArrayList<>();

        @Override
        public void initView(Bundle savedInstanceState) {
            super.initView(savedInstanceState);
            initCameraUI();
        }

        @Override
        protected void onScanned(String barcode) {
            scans.add(barcode);
        }

        @Override
        public boolean onResultCallback(String result) {
            scans.add("camera:" + result);
            return true;
        }
    }

    @Test
    public void observerPostsLoadingThenSuccessOrFailureWithTheRequestTag() {
        LoginModelView vm = new LoginModelView(app());
        BaseLiveData<LoginBean> liveData = vm.getLoginLiveData();
        List<BaseData<LoginBean>> posted = new ArrayList<>();
        liveData.observeForever(posted::add);
        BaseData<LoginBean> answer = BaseData.success(new LoginBean());
        Observable.just(answer).subscribe(new BaseDataObserver<LoginBean>(app(), vm, liveData) {
        });
        BaseData<LoginBean> refused = new BaseData<>();
        refused.status = 7;
        refused.message = "refused";
        Observable.just(refused).subscribe(new BaseDataObserver<LoginBean>(app(), vm, liveData) {
        });

        assertEquals(-100, posted.get(0).status);
        assertEquals(0, posted.get(1).status);
        assertEquals(answer.data, posted.get(1).data);
        assertEquals(liveData.toString(), posted.get(1).requestTag);
        assertEquals(-200, posted.get(3).status);
        assertEquals(7, posted.get(3).appCode);
        assertEquals("refused", posted.get(3).message);
    }

    @Test
    public void unauthorisedAnswerReopensSignInAsANewTask() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginModelView vm = ReflectionHelpers.getField(screen, "mViewModel");
        Observable.<BaseData<LoginBean>>error(new HttpException(Response.error(401, ResponseBody.create(null, ""))))
                .subscribe(new BaseDataObserver<LoginBean>(app(), vm, vm.getLoginLiveData()) {
                });

        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void recentRecordsKeepTheFiveNewestAndTheDatabaseKeepsAll() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        BaseQuickAdapter<RecordEntity, BaseViewHolder> adapter =
                new BaseQuickAdapter<RecordEntity, BaseViewHolder>(R.layout.common_item_record_weight_unit) {
                    @Override
                    protected void convert(BaseViewHolder helper, RecordEntity item) {
                    }
                };
        for (int i = 1; i <= 6; i++) {
            RecordEntity record = RecordEntity.createEntity();
            record.waybillNo = "YT" + i;
            screen.addRecordEntity(record, adapter);
        }

        assertEquals(5, adapter.getData().size());
        assertEquals("YT6", adapter.getItem(0).waybillNo);
        assertEquals("YT2", adapter.getItem(4).waybillNo);
        try (Cursor cursor = AppDbInstance.getInstance().getAppDb().query("SELECT COUNT(*) FROM record", null)) {
            cursor.moveToFirst();
            assertEquals(6, cursor.getInt(0));
        }
    }

    @Test
    public void hardwareScanReachesOnlyTheResumedScreen() {
        ScanningScreen paused = Robolectric.buildActivity(ScanningScreen.class).setup().pause().get();
        ScanningScreen resumed = Robolectric.buildActivity(ScanningScreen.class).setup().get();
        hardwareScan(" yt0012345678\n");

        assertEquals("[YT0012345678]", resumed.scans.toString());
        assertTrue(paused.scans.isEmpty());
    }

    @Test
    public void cameraFrameWithABarcodeIsDecodedToTheScreen() {
        ScanningScreen screen = Robolectric.buildActivity(ScanningScreen.class).setup().get();
        cameraScan(screen, "YT0012345678");
        waitFor(() -> !screen.scans.isEmpty());

        assertEquals("[camera:YT0012345678]", screen.scans.toString());
    }
}
