/*
 * Immutable event carrying a single title string, fixed at construction and returned by getTitle.
 */
package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

public class UpdateFeedBarTitle extends BaseEvent {
    private final String mTitle;

    public UpdateFeedBarTitle(String title) {
        this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
