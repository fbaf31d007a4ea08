package com.android.mk.game.sdk.util;

import android.app.Activity;

import java.util.Stack;

/** The SDK's open screens, newest last: each screen adds itself, and the SDK closes them. */
public class MKActivityManager {

    private static MKActivityManager instance;
    private final Stack<Activity> activities = new Stack<>();

    public static MKActivityManager getAppManager() {
        if (instance == null) {
            instance = new MKActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Closes the newest screen. */
    public void finishActivity() {
        if (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }

    public void finishAllActivity() {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
