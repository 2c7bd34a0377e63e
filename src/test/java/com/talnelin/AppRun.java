/*
 * Walks the app from its launcher screen through sign-in, printing each screen's class and visible
 * texts, and then the screen it finally stays on. Control moves from screen to screen by taking
 * the next intent that was started and launching it, until a screen starts none.
 */
package com.talnelin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talnelin.core.http.HttpFactory;
import com.talnelin.module.login.R;
import com.talnelin.module.login.ui.LoginActivity;
import com.talnelin.module.login.ui.SplashActivity;
import com.talnelin.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app as Android does (Application, then the launcher activity) against the backend
 * stand-in (-Dpda.server=URL, else one started here), signs in with a user of its data and prints
 * each screen it reaches. Run: see the README (not part of the test suite).
 */
public class AppRun extends AppTestBase {

    /** The setting as given on the command line, before the test base points it at its own stand-in. */
    private static final String EXTERNAL_SERVER = System.getProperty(HttpFactory.SERVER_PROPERTY);

    @Test
    public void run() {
        if (EXTERNAL_SERVER != null) {
            // Puts the command-line setting back, so this run talks to that server instead of the
            // one the base set up.
            System.setProperty(HttpFactory.SERVER_PROPERTY, EXTERNAL_SERVER);
        }
        System.out.println("backend: " + System.getProperty(HttpFactory.SERVER_PROPERTY));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        print(screen);
        // Advances the main looper's clock by three seconds so that work the splash screen posted
        // with a delay gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        grantRequestedPermissions(screen);
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            screen = launch(next).get();
            print(screen);
            // Fills both fields and clicks; waiting until the login screen finishes makes the next
            // started intent the one that sign-in produced.
            if (screen instanceof LoginActivity) {
                type(screen, R.id.et_login_account, "admin");
                type(screen, R.id.et_login_pwd, "123456");
                screen.findViewById(R.id.btn_login).performClick();
                // A copy is needed because the lambda requires an effectively final variable and
                // the loop reassigns screen.
                Activity login = screen;
                waitFor(login::isFinishing);
            }
        }
        System.out.println("== stays on " + screen.getClass().getSimpleName());
    }

    private static void print(Activity screen) {
        // Idles first so the screen's pending work has filled its views before the texts are read.
        idle();
        System.out.println("== " + screen.getClass().getName() + "\n" + texts(screen.getWindow().getDecorView()));
    }
}
