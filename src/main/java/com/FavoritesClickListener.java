/*
 * Responds to a click by scheduling the favorites screen to open shortly on the main handler, then
 * records a screen-view analytics event.
 */
package com;

import android.view.View;

import ru.belrolia.reader.activity.FavoritesActivity;
import ru.belrolia.reader4.ReaderApp;

public class FavoritesClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        OpenActivityEvent intent = new OpenActivityEvent.ActivityIntentBuilder(FavoritesActivity.class).addFlags(268435456).addFlags(67108864).build();
        // The built event is a Runnable, and it runs on the main thread 100 ms after the click
        // handler returns.
        ReaderApp.getInstance2().getMainHandler().postDelayed(intent, 100L);
        AnalyticsEvent event = new AnalyticsEvent.Builder().setScreen("Favorites").build();
        AnalyticsTracker.getInstance().track(ReaderApp.getInstance2(), "ScreenView", event);
    }
}
