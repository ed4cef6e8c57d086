/*
 * One static helper around startActivity.
 */
package com;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an activity as the new root of the app's task, finishing the current one when asked.
 */
public final class ActivityUtils {

    public static void startActivity(Activity activity, Class<?> activityClass, boolean finishCurrent) {
        Intent intent = new Intent(activity, activityClass);
        // CLEAR_TASK together with NEW_TASK finishes every activity already in the target task
        // before the new one starts, so back does not return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        if (finishCurrent) {
            activity.finish();
        }
    }
}
