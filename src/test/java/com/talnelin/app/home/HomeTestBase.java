/*
 * Helpers shared by the home and records tests: main signs in and opens the main screen, while row
 * and tap climb the view tree from a shown text. Tests that need scrolling override the tall
 * h2400dp default.
 */
package com.talnelin.app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.app.home.ui.MainActivity;
import com.talnelin.testing.AppTestBase;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen signed in, and taps on what a screen shows. A tall screen keeps every row of a
 * list laid out.
 */
@Config(qualifiers = "h2400dp")
public abstract class HomeTestBase extends AppTestBase {

    /** Signs in and opens the main screen with its home tab loaded. */
    protected static MainActivity main() {
        signIn();
        MainActivity main = open("/App/MainActivity");
        waitFor(() -> find(main.findViewById(R.id.rv_home_op), "Common operations") != null);
        return main;
    }

    /** The list row that shows this text. */
    protected static View row(View root, CharSequence text) {
        View view = find(root, text);
        // Climbs until the parent is the RecyclerView, which gives the item view; the text must
        // sit inside a list item.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the text once shown, or the nearest view around it that takes taps. */
    protected static void tap(View root, CharSequence text) {
        waitFor(() -> find(root, text) != null);
        View view = find(root, text);
        // Climbs to the first ancestor that has a click listener, because the text view itself may
        // have none.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    protected static void waitForToast(String text) {
        // Compares with the latest toast exactly, so an earlier toast with the same text that is
        // still the latest also satisfies it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
