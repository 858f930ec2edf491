package com.zalvorix.library.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the application context for the static utils and every live BaseActivity, which
 * BaseActivity adds in onCreate and removes in onDestroy.
 */
public class BaseApplication extends Application {

    private static Context context;
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭除keep以外的所有界面
     */
    public static void exitOtherActivity(Activity keep) {
        // Iterates a copy, because a finished activity may leave the list while this runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }
}
