/*
 * Finds the AppCompatActivity behind a Context and resets that activity's local night mode.
 */
package com;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public abstract class ScreenHelper {
    /**
     * Unwraps ContextWrapper layers recursively until it reaches an AppCompatActivity. Any context
     * that is neither ends the search with null.
     */
    public static final AppCompatActivity findActivity(Context context) {
        AppCompatActivity activity;
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            activity = findActivity(baseContext);
        } else {
            activity = null;
        }
        return activity;
    }

    public static final void resetLocalNightMode(Context context) {
        AppCompatDelegate delegate;
        AppCompatActivity activity = findActivity(context);
        if (activity != null) {
            delegate = activity.getDelegate();
        } else {
            delegate = null;
        }
        if (delegate != null) {
            // -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, so the activity goes back to
            // following the system setting. Without an AppCompat activity, nothing happens.
            delegate.setLocalNightMode(-1);
        }
    }
}
