/*
 * Holds the event that the item's binding sets. On click it builds a calendar insert intent and
 * starts it only when some activity can handle it.
 */
package com;

import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import ru.belrolia.reader4.data.article.body.EventBodyItem;
import ru.belrolia.reader5.util.IntentHelper;

/**
 * The event item's button: offers the event (title, start, place) to the calendar app.
 */
public final class EventClickListener implements View.OnClickListener {
    private EventBodyItem event;

    public void setEvent(EventBodyItem event) {
        this.event = event;
    }

    @Override
    public void onClick(View v) {
        // A click before setEvent, or after a null was set, does nothing.
        if (event == null) return;
        // The start time is multiplied by 1000, from seconds to milliseconds, so 90 becomes 90000
        // in the extra.
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, event.getTitle())
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getStartAt() * 1000);
        if (event.getLocation() != null) {
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.getLocation().getTitle());
        }
        // When no activity can handle the intent, the click is ignored rather than risking
        // ActivityNotFoundException.
        if (IntentHelper.INSTANCE.isCallable(v.getContext(), intent)) {
            v.getContext().startActivity(intent);
        }
    }
}
