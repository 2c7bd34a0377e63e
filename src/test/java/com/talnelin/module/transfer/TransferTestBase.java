package com.talnelin.module.transfer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.transfer.api.TransferApi;
import com.talnelin.testing.AppTestBase;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Taps, typing, popup picks and the recent-records list of the transfer screens. */
abstract class TransferTestBase extends AppTestBase {

    /** The app's own API, for the state a job starts from. */
    static TransferApi api() {
        return HttpFactory.getInstance().provideService(TransferApi.class);
    }

    static List<RecordEntity> records(Activity screen) {
        BaseQuickAdapter<RecordEntity, ?> adapter = ReflectionHelpers.getField(screen, "mAdapter");
        return adapter.getData();
    }

    /** Waits for the screen's n-th record and returns the newest. */
    static RecordEntity waitRecord(Activity screen, int n) {
        waitFor(() -> records(screen).size() == n);
        return records(screen).get(0);
    }

    static TextView text(Activity screen, int id) {
        return screen.findViewById(id);
    }

    static void type(Activity screen, int id, String value) {
        text(screen, id).setText(value);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a popup with its view and taps the row showing the text, once the rows are there. */
    static void pick(Activity screen, int openerId, String row) {
        click(screen, openerId);
        View decor = screen.getWindow().getDecorView();
        waitFor(() -> find(decor, row) != null);
        find(decor, row).performClick();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The camera-mode instance the screen opens from its scan icon, with the extras it hands on. */
    static <T extends Activity> T camera(Activity form) {
        click(form, R.id.iv_waybill_scan);
        return AppTestBase.<T>launch(nextStarted()).get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
