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

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.core.http.HttpFactory;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.module.login.api.LoginApi;
import com.talnelin.module.login.bean.LoginBean;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in (started once, reseeded before each test), sign-in, route launching and
 * waiting for results on the main looper. ARouter is reset after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        synchronized (AppTestBase.class) {
            if (server == null) {
                server = BackendServer.start(0);
            }
        }
        server.reset();
        System.setProperty(HttpFactory.SERVER_PROPERTY, server.getUrl());
    }

    @After
    public void resetARouter() {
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
        LoginBean bean = HttpFactory.getInstance().provideService(LoginApi.class).login(account, password).blockingFirst().data;
        MmkvManager.getInstance().put("CLIENT_ID", bean.token);
        MmkvManager.getInstance().put("ST_CODE", bean.user.stCode);
        MmkvManager.getInstance().put("ST_NAME", bean.user.stName);
        MmkvManager.getInstance().put("OG_NAME", bean.user.ogName);
        MmkvManager.getInstance().put("OG_SHORT_CODE", bean.user.ogShortcode);
        return bean;
    }

    protected static LoginBean signIn() {
        return signIn("admin", "123456");
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    protected static void waitFor(BooleanSupplier condition) {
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
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** Answers each permission request of the screen as a user who grants them all. */
    protected static void grantRequestedPermissions(Activity activity) {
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
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Navigates to a route through ARouter and starts the activity it resolves to. */
    protected static <T extends Activity> T open(String path) {
        ARouter.getInstance().build(path).navigation();
        Intent intent = nextStarted();
        if (intent == null) {
            throw new AssertionError("no route started for " + path);
        }
        return AppTestBase.<T>launch(intent).get();
    }

    /** A scan of the hand-held's scanner, as its broadcast arrives. */
    protected static void hardwareScan(String code) {
        app().sendBroadcast(new Intent("com.talnelin.action.GET_SCANDATA").putExtra("data", code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A camera preview frame (NV21, 640x480) showing the code as CODE_128, fed to the screen's camera. */
    protected static void cameraScan(BaseCustomActivity screen, String code) {
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "mCaptureHelper"), "mCamera");
        int w = 640;
        int h = 480;
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, 0, w * h, (byte) 230);
        Arrays.fill(nv21, w * h, nv21.length, (byte) 128);
        BitMatrix matrix = new Code128Writer().encode(code, BarcodeFormat.CODE_128, 400, 100);
        int x0 = (w - matrix.getWidth()) / 2;
        int y0 = (h - matrix.getHeight()) / 2;
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    nv21[(y0 + y) * w + x0 + x] = 20;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    /** Every visible text under a view, joined by newlines. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collectTexts(view, sb);
        return sb.toString();
    }

    private static void collectTexts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
