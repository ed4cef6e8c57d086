/*
 * One instance per activity keeps the time of the last back press and the hint toast.
 * handleBackKey always consumes the key. It either shows the hint and records the time, or cancels
 * the hint and finishes the activity.
 */
package com;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

import africa.sputniknews.R;

import ru.belrolia.reader4.ApiEngineHelper;

/**
 * Leaves the app on the back key. With the "confirm exit" setting (settings_confirmed_exit) on,
 * the first back press only shows a hint and a second one within two seconds leaves.
 */
public class ExitManager {

    private static final long CONFIRM_INTERVAL = 2000;

    private final Activity activity;
    private long lastBackTime;
    private Toast hint;

    public ExitManager(Activity activity) {
        this.activity = activity;
    }

    public boolean handleBackKey(KeyEvent event) {
        // The setting is read on every press, so a change to it applies at once.
        if (ApiEngineHelper.getInstance().getBooleanValue("settings_confirmed_exit", false)) {
            long now = System.currentTimeMillis();
            // Presses more than 2000 ms apart each count as a first press: presses at 0 and 2500
            // ms both show the hint, while 0 and 1500 exit. lastBackTime starts at 0, so the first
            // press always shows the hint.
            if (now - lastBackTime > CONFIRM_INTERVAL) {
                lastBackTime = now;
                hint = Toast.makeText(activity, R.string.exit_confirm_hint, Toast.LENGTH_SHORT);
                hint.show();
                return true;
            }
        }
        // Cancels any hint still showing so it does not stay on screen after the activity
        // finishes.
        release();
        activity.finish();
        return true;
    }

    public void release() {
        if (hint != null) {
            hint.cancel();
            hint = null;
        }
    }
}
