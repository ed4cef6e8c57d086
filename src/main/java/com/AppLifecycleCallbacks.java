/*
 * Counts started activities and posts an event only when the count moves between zero and one.
 * Every other lifecycle and memory callback is left empty.
 */
package com;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import ru.belrolia.reader4.event.BackgroundChanged;

/**
 * Tells the app when it comes to the foreground (its first activity starts) and when it goes to
 * the background (its last started activity stops), by posting BackgroundChanged.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Counts activities between onStart and onStop. When the app moves from one activity to
     * another, the next one starts before the previous one stops, so the count stays above zero
     * and no event fires.
     */
    private int startedActivities;

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            new BackgroundChanged(false).post();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The check keeps the count from going below zero when a stop arrives without its start.
        // With two started, the first stop leaves one and posts nothing; the second reaches zero
        // and posts true.
        if (startedActivities > 0 && --startedActivities == 0) {
            new BackgroundChanged(true).post();
        }
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
