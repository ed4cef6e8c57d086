/*
 * Sends one ScreenView analytics event per change of screen by comparing simple class names held
 * in a static field, so showing A, A, B, A sends A, B, A.
 */
package com;

import android.app.Activity;

import ru.belrolia.reader4.ReaderApp;

/**
 * Reports screen views: an activity shown is sent as a "ScreenView" event named after its class,
 * once until another screen is shown.
 */
public final class ScreenTracker {

    private static String lastScreen;

    public static void init() {
        // Clears the last name, so the next screen is reported even if it is the same one.
        lastScreen = null;
    }

    public static void trackScreen(Activity activity) {
        String screen = activity.getClass().getSimpleName();
        if (screen.equals(lastScreen)) {
            return;
        }
        lastScreen = screen;
        AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "ScreenView",
                new AnalyticsEvent.Builder().setScreen(screen).build());
    }

    public static void track(Activity activity) {
        trackScreen(activity);
    }
}
