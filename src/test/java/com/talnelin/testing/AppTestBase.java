/*
 * Gives every screen test a shared backend, sign-in and the means to drive screens under
 * Robolectric. Before each test the BackendServer is started if this JVM has none, reset, and its
 * URL handed to HttpFactory through a system property; after each test ARouter is torn down.
 * Screens are opened by routing through ARouter and launching the intent it starts, then driven by
 * setting texts, clicking, broadcasting hardware scans or feeding camera frames. Answers arrive
 * asynchronously, so results are read through waitFor, which runs the main looper and sleeps until
 * a condition holds; the helpers for toasts, option popups and records build on it.
 */
package com.talnelin.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.core.http.HttpFactory;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.module.login.api.LoginApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnelin.module.entity.RecordEntity;
import com.talnelin.module.login.bean.LoginBean;
import com.talnelin.module.view.R;
import com.talnelin.module.view.base.BaseCustomActivity;
import com.talnelin.stub.server.BackendServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The backend stand-in (started once, reseeded before each test), sign-in, route launching and
 * waiting for results on the main looper, and the taps, fields, toasts and record lists of screens.
 * ARouter is reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so one server is shared by every test class in the JVM.
     */
    protected static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // The class lock keeps the null check and the start together, so only one server is ever
        // started.
        synchronized (AppTestBase.class) {
            if (server == null) {
                server = BackendServer.start(0);
            }
        }
        // The reset comes before each test, so state changed by earlier tests does not carry over.
        server.reset();
        // HttpFactory is pointed at this server through its SERVER_PROPERTY key.
        System.setProperty(HttpFactory.SERVER_PROPERTY, server.getUrl());
        // ButterKnife's debounce turns taps on again through the main looper, which a test may end before
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void resetARouter() {
        // ARouter's routing state outlives a test, so it is destroyed each time; destroy throws
        // InitException when ARouter was never set up.
        try {
            ARouter.openDebug();
            ARouter.getInstance().destroy();
        } catch (InitException notInitialised) {
            // this test's application did not initialise ARouter
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in through the app's own API and keeps what LoginActivity keeps. */
    protected static LoginBean signIn(String account, String password) {
        // blockingFirst holds the test thread until the login answer arrives.
        LoginBean bean = HttpFactory.getInstance().provideService(LoginApi.class).login(account, password).blockingFirst().data;
        MmkvManager.getInstance().put("CLIENT_ID", bean.token);
        MmkvManager.getInstance().put("ST_CODE", bean.user.stCode);
        MmkvManager.getInstance().put("ST_NAME", bean.user.stName);
        MmkvManager.getInstance().put("OG_NAME", bean.user.ogName);
        MmkvManager.getInstance().put("OG_SHORT_CODE", bean.user.ogShortcode);
        return bean;
    }

    /**
     * The default account, used by most tests.
     */
    protected static LoginBean signIn() {
        return signIn("admin", "123456");
    }

    /** The app's own API, for the state a job starts from. */
    protected static <T> T api(Class<T> service) {
        return HttpFactory.getInstance().provideService(service);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
        // The condition is checked before every round: 400 rounds with a 25 ms sleep each give
        // about 10 s, plus the time spent idling.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) {
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // A final check after the last round, so a condition that became true on that round still
        // passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** Answers each permission request of the screen as a user who grants them all. */
    protected static void grantRequestedPermissions(Activity activity) {
        // Remembers the request already answered, so the same request is not answered twice; the
        // loop ends at ten rounds or once no new request appears.
        ShadowActivity.PermissionsRequest answered = null;
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request == null || request == answered) {
                return;
            }
            shadowOf(app()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
            answered = request;
        }
    }

    /** The next activity the app started (permission requests aside), or null. */
    protected static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Permission dialogs are recorded as started activities too, so they are skipped.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        return intent;
    }

    /** Starts the activity of an intent the app asked for, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume, with the app's intent as
            // its intent.
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Navigates to a route through ARouter and starts the activity it resolves to. */
    protected static <T extends Activity> T open(String path) {
        // Navigation only records the start; the activity itself is built from the recorded intent
        // below.
        ARouter.getInstance().build(path).navigation();
        Intent intent = nextStarted();
        if (intent == null) {
            throw new AssertionError("no route started for " + path);
        }
        return AppTestBase.<T>launch(intent).get();
    }

    /** Opens a route; pause the controller before another screen takes hardware scans. */
    protected static <T extends Activity> ActivityController<T> go(String path) {
        ARouter.getInstance().build(path).navigation();
        // Unlike open, a missing route is not checked here, so launch fails on the null intent.
        return launch(nextStarted());
    }

    /** The camera-mode screen the form opens from this scan icon, with the extras it hands on. */
    protected static <T extends Activity> T camera(Activity form, int icon) {
        // The icon's click starts the camera screen, with the form's values as extras.
        click(form, icon);
        return AppTestBase.<T>launch(nextStarted()).get();
    }

    /** A tap, after the views (also a popup's) are laid out, and what it leaves on the main looper. */
    protected static void click(View view) {
        // Idling before the tap lets pending layout, such as a popup's rows, finish; idling after
        // runs what the tap posted.
        idle();
        view.performClick();
        idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView().findViewById(id));
    }

    protected static void clickRight(Activity screen) {
        ((BaseCustomActivity) screen).getTitleBar().getRightView().performClick();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The toast the action leads to. */
    protected static String toastAfter(Runnable action) {
        // Resetting first keeps an earlier toast from counting; if the action shows none, waitFor
        // fails after its time limit.
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A pick in the open option popup, once its rows (which may still be on their way) are laid out. */
    protected static void pickOption(Activity screen, int position) {
        RecyclerView options = screen.getWindow().getDecorView().findViewById(R.id.rv_common_option);
        // The option rows may still be loading, so the test waits until the row at this position
        // exists.
        waitFor(() -> options.getChildCount() > position);
        click(options.getChildAt(position));
    }

    /** The records of the screen's recent-record list, newest first. */
    protected static List<RecordEntity> records(Activity screen) {
        // The cast is unchecked; the adapter's data is the live list, so a later call sees newer
        // records.
        BaseQuickAdapter<RecordEntity, ?> adapter = (BaseQuickAdapter<RecordEntity, ?>) list(screen).getAdapter();
        return adapter.getData();
    }

    /** Two hardware scans sent before the stand-in answers either. */
    protected static void scanTwoBeforeAnyAnswer(String first, String second) {
        // Both broadcasts go out while the test holds the server's monitor, so any server work
        // that needs that monitor waits until both are sent.
        synchronized (server) {
            hardwareScan(first);
            hardwareScan(second);
        }
    }

    /** The newest two records as "key upLoad", sorted: two answers in flight may come in either order. */
    protected static String newestTwo(Activity screen, Function<RecordEntity, String> key) {
        // Needs at least two records, since subList throws otherwise; sorting as strings puts
        // "YT1000000004 true" before "YT1000000005 true".
        return records(screen).subList(0, 2).stream().map(r -> key.apply(r) + " " + r.upLoad).sorted().collect(Collectors.toList()).toString();
    }

    /** Waits for the screen's n-th record and returns the newest. */
    protected static RecordEntity waitRecord(Activity screen, int n) {
        // The wait needs exactly n records, so a record arriving past n makes it time out.
        waitFor(() -> records(screen).size() == n);
        return records(screen).get(0);
    }

    /** The rows of the record list (its empty view included). */
    protected static int rows(Activity screen) {
        return list(screen).getAdapter().getItemCount();
    }

    /** The texts of row i of the record list, laid out first. */
    protected static String row(Activity screen, int i) {
        // Newlines become spaces, so a row reads as one line.
        return texts(rowView(screen, i)).replace('\n', ' ').trim();
    }

    protected static View rowView(Activity screen, int i) {
        RecyclerView list = list(screen);
        // Measuring and laying out at 480x1600 makes the layout manager create row views; a row
        // outside that area gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rv_record);
    }

    /** A scan of the hand-held's scanner, as its broadcast arrives. */
    protected static void hardwareScan(String code) {
        // Idling afterwards lets the scan receiver and the screen's handling of the scan run
        // before the test goes on.
        app().sendBroadcast(new Intent("com.talnelin.action.GET_SCANDATA").putExtra("data", code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A camera preview frame (NV21, 640x480) showing the code as CODE_128, fed to the screen's camera. */
    protected static void cameraScan(BaseCustomActivity screen, String code) {
        // The camera is read out of the screen's capture helper through reflection, by these field
        // names.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "mCaptureHelper"), "mCamera");
        int w = 640;
        int h = 480;
        // NV21 is a w*h luma plane followed by interleaved chroma at half size: 640*480*3/2 =
        // 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, 0, w * h, (byte) 230);
        // Light grey luma 230 with neutral chroma 128 gives a plain, colourless background.
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        // The width of 400 is the smallest asked for; the encoder may return a wider matrix for a
        // long code.
        BitMatrix matrix = new Code128Writer().encode(code, BarcodeFormat.CODE_128, 400, 100);
        int x0 = (w - matrix.getWidth()) / 2;
        // Centres the bars: a 400x100 matrix starts at x0 = 120, y0 = 190.
        int y0 = (h - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // Only luma is written: dark bars at 20 against the 230 background.
                    nv21[(y0 + y) * w + x0 + x] = 20;
                }
            }
        }
        // Delivers the frame as if the camera had produced it, to the callback the screen
        // registered.
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    /** The shown text view with this text, or null. */
    protected static TextView find(View view, CharSequence text) {
        // An invisible or gone view hides its whole subtree from the search.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly, comparing plain strings.
        if (view instanceof TextView && text.toString().equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every visible text under a view, joined by newlines. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collectTexts(view, sb);
        return sb.toString();
    }

    private static void collectTexts(View view, StringBuilder sb) {
        // Invisible views and everything under them are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped and every kept text ends with a newline, for example
        // "YT1000000001\n1.0\n".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
