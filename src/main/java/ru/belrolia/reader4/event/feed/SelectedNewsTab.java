/*
 * Event that picks a tab either by feed id or by index; each constructor fills one and blanks the
 * other.
 */
package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

public class SelectedNewsTab extends BaseEvent {
    private final String mFeedId;
    private final int mIndex;

    /**
     * Feed-id form: the index is set to -1, while the index constructor leaves the feed id null.
     */
    public SelectedNewsTab(String feedId) {
        this.mFeedId = feedId;
        this.mIndex = -1;
    }

    public String getFeedId() {
        return mFeedId;
    }

    public int getIndex() {
        return mIndex;
    }

    public SelectedNewsTab(int index) {
        this.mFeedId = null;
        this.mIndex = index;
    }
}
