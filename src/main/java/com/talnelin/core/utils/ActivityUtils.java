/*
 * Tracks every activity from creation to destruction in one list, oldest first, through lifecycle
 * callbacks that init installs. It uses that list to finish all of them at once. init must run
 * with the Application before getApp returns it or the list fills.
 */
package com.talnelin.core.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the stack of created activities (registered by the Application) and finishes them.
 */
public final class ActivityUtils {

    private static Application sApp;
    private static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    private ActivityUtils() {
    }

    public static void init(Application app) {
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appending at creation keeps the list in creation order.
                ACTIVITY_LIST.addLast(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITY_LIST.remove(activity);
            }
        });
    }

    public static Application getApp() {
        return sApp;
    }

    public static void finishActivity(Activity activity) {
        finishActivity(activity, false);
    }

    /**
     * @param isLoadAnim false finishes without the exit animation
     */
    public static void finishActivity(Activity activity, boolean isLoadAnim) {
        activity.finish();
        if (!isLoadAnim) {
            // Called after finish, so it replaces the closing transition; 0, 0 means no animation.
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void finishAllActivities() {
        // Works on a copy, so later removals by onActivityDestroyed cannot change what this loop
        // walks.
        List<Activity> activities = new ArrayList<>(ACTIVITY_LIST);
        // Walks from newest to oldest. With A, B and C created in that order, it finishes C, then
        // B, then A.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }
}
