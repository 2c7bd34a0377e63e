/*
 * Drives the splash and login screens through Robolectric and checks where each one leads and what
 * sign-in stores in MMKV. The splash tests build SplashActivity from a launcher intent, run the
 * main looper past its delays, grant the permissions it asked for, and then read the next started
 * activity. The sign-in tests open LoginActivity by its route through signInAs, type the
 * credentials and tap the login button, then wait for the screen to finish or read the latest
 * toast.
 */
package com.talnelin.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talnelin.app.home.ui.MainActivity;
import com.talnelin.core.utils.MmkvManager;
import com.talnelin.module.login.ui.LoginActivity;
import com.talnelin.module.login.ui.SplashActivity;
import com.talnelin.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginTest extends AppTestBase {

    @Test
    public void splashWithoutTokenOpensLoginOnceAllPermissionsAreGranted() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Advances the main looper clock by 3 s, so that work the splash posted with a delay of up
        // to 3 s has run before the permissions are granted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        grantRequestedPermissions(splash.get());

        // The splash hands over to LoginActivity and finishes itself.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashWithASavedTokenOpensTheMainScreen() {
        // The only change from the test above is that signIn() runs first, and the same splash
        // then leads to MainActivity instead of LoginActivity.
        signIn();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        grantRequestedPermissions(splash.get());

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signInKeepsTheTokenAndTheUser() {
        LoginActivity login = signInAs("admin", "123456");
        // Sign-in completes asynchronously, so the stored values are read only after the login
        // screen has finished.
        waitFor(login::isFinishing);

        // CLIENT_ID only has to be non-empty, while the station fields must match these exact
        // values for admin.
        assertFalse(MmkvManager.getInstance().getString("CLIENT_ID").isEmpty());
        assertEquals("HK0001", MmkvManager.getInstance().getString("ST_CODE"));
        assertEquals("香港中转站", MmkvManager.getInstance().getString("ST_NAME"));
        assertEquals("HKG", MmkvManager.getInstance().getString("OG_SHORT_CODE"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signInRefusalsShowTheirMessage() {
        LoginActivity login = signInAs("", "");
        // An empty account and a missing password are both refused with the same resource string.
        assertEquals(login.getString(R.string.text_account_pwd_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(login.getString(R.string.text_account_pwd_empty), toastAfter(() -> signInAs("admin", "")));

        signInAs("admin", "wrong");
        // This refusal arrives asynchronously with a literal text rather than a resource, so the
        // test waits for that toast; CLIENT_ID must then read as an empty string.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", MmkvManager.getInstance().getString("CLIENT_ID"));
    }

    /**
     * Opens a fresh LoginActivity by route on every call, so repeated calls in one test each get a
     * new screen. It returns right after the tap, which leaves callers to wait for finishing or
     * read the toast.
     */
    private LoginActivity signInAs(String account, String password) {
        LoginActivity login = open("/Login/LoginActivity");
        type(login, R.id.et_login_account, account);
        type(login, R.id.et_login_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }
}
