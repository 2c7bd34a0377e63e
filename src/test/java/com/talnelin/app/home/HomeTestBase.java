package com.talnelin.app.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.app.home.ui.MainActivity;
import com.talnelin.testing.AppTestBase;

import org.junit.After;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen signed in, and taps on what a screen shows. A tall screen keeps every row of a
 * list laid out.
 */
@Config(qualifiers = "h2400dp")
public abstract class HomeTestBase extends AppTestBase {

    /** Runs what the last taps left on the main thread (ButterKnife's debounce turns taps on again there). */
    @After
    public void settle() {
        idle();
    }

    /** Signs in and opens the main screen with its home tab loaded. */
    protected static MainActivity main() {
        signIn();
        MainActivity main = open("/App/MainActivity");
        waitFor(() -> find(main.findViewById(R.id.rv_home_op), "Common operations") != null);
        return main;
    }

    /** The shown text view with this text, or null. */
    protected static TextView find(View view, CharSequence text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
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

    /** The list row that shows this text. */
    protected static View row(View root, CharSequence text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the text once shown, or the nearest view around it that takes taps. */
    protected static void tap(View root, CharSequence text) {
        waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
