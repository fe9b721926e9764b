/*
 * Keeps one shared list of activities that screens push on create and pop on destroy;
 * clearAllActivity finishes each one and empties the list.
 */
package com.ralbetro.commonuilibrary;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's own stack of open screens, so that a logout or restart can close them all. */
public class ActivityStack {
    private static ActivityStack mInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static synchronized ActivityStack getScreenManager() {
        if (mInstance == null) {
            mInstance = new ActivityStack();
        }
        return mInstance;
    }

    public void pushActivity(Activity activity) {
        // Pushing the same activity twice keeps a single entry.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void popActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void clearAllActivity() {
        // Loops over a copy, so pops made while screens finish can't disturb the iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
