/*
 * Opens the settings screen a moment after a click, as an OpenActivityEvent posted with a delay to
 * the app's main handler, and records a "ScreenView" analytics event for the "Settings" screen.
 */
package com;

import android.view.View;

import ru.belrolia.reader.activity.SettingsActivity;
import ru.belrolia.reader4.ReaderApp;

public class SettingsClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        OpenActivityEvent intent = new OpenActivityEvent.ActivityIntentBuilder(SettingsActivity.class).addFlags(268435456).addFlags(67108864).build();
        // The screen opens 100 ms later, while the analytics event below is tracked at once, so it
        // is sent before the screen appears.
        ReaderApp.getInstance2().getMainHandler().postDelayed(intent, 100L);
        AnalyticsEvent event = new AnalyticsEvent.Builder().setScreen("Settings").build();
        AnalyticsTracker.getInstance().track(ReaderApp.getInstance2(), "ScreenView", event);
    }
}
