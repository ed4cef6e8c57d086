/*
 * Immutable event pairing an int position with a feed id, both fixed by the single constructor and
 * returned unchanged.
 */
package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

public class SelectedNewsFragment extends BaseEvent {
    private final int mPosition;
    private final String mFeedId;

    public SelectedNewsFragment(int position, String feedId) {
        this.mPosition = position;
        this.mFeedId = feedId;
    }

    public String getFeedId() {
        return mFeedId;
    }

    public int getPosition() {
        return mPosition;
    }
}
