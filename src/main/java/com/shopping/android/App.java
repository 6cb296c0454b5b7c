package com.shopping.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Application: keeps the stack of open activities and the application Context that the utils use.
 */
public class App extends Application {

    private static Context mContext;

    /**
     * Every activity that BaseActivity has added and not yet removed, oldest first.
     */
    public static List<Activity> activityList = new ArrayList<>();

    /**
     * True until a screen has done its first-visit work (AdvanceSaleActivity, OnTimeDeliveryActivity).
     */
    public static boolean isFirstInto = true;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    public static void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * Drops the activity from the list and finishes it: callers use this to close a screen.
     */
    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every tracked activity and empties the list.
     */
    public static void removeAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
