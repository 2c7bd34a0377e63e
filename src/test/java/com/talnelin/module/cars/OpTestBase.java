package com.talnelin.module.cars;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talnelin.module.view.base.BaseCustomActivity;
import com.talnelin.testing.AppTestBase;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Screen helpers of the operation tests: routes, fields, toasts and the record list. */
public abstract class OpTestBase extends AppTestBase {

    /** Opens a route; pause the controller before another screen takes hardware scans. */
    protected static <T extends Activity> ActivityController<T> go(String path) {
        ARouter.getInstance().build(path).navigation();
        return launch(nextStarted());
    }

    /** The toast the action leads to. */
    protected static String toastAfter(Runnable action) {
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    protected static void click(View root, int id) {
        // ButterKnife's debounce re-enables clicks through a Handler of the first test's main looper
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        root.findViewById(id).performClick();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void clickRight(Activity screen) {
        ((BaseCustomActivity) screen).getTitleBar().getRightView().performClick();
    }

    protected static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_record)).getAdapter().getItemCount();
    }

    /** The texts of row i of the record list, laid out first. */
    protected static String row(Activity screen, int i) {
        return texts(rowView(screen, i)).replace('\n', ' ').trim();
    }

    protected static View rowView(Activity screen, int i) {
        RecyclerView list = screen.findViewById(R.id.rv_record);
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(1600, EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(i);
    }
}
