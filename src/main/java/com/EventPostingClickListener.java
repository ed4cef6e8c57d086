/*
 * Keeps an event class and builds a new instance of it by reflection on every click, then posts
 * that instance.
 */
package com;

import android.view.View;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * Posts a new event of the given class on every click, e.g. a screen's close event from its
 * toolbar navigation button.
 */
public class EventPostingClickListener implements View.OnClickListener {
    private final Class<? extends BaseEvent> eventClass;

    public EventPostingClickListener(Class<? extends BaseEvent> eventClass) {
        this.eventClass = eventClass;
    }

    /**
     * The event class needs a public no-argument constructor.
     */
    @Override
    public void onClick(View view) {
        try {
            // When instantiation fails, the stack trace is printed and the click does nothing.
            // Exceptions thrown inside the constructor itself pass through this catch uncaught.
            eventClass.newInstance().post();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
