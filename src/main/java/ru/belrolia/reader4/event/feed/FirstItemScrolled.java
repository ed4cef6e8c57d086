/*
 * Mutable event holding one int visible percent; it stays 0 until setVisiblePercent stores a
 * value, which is kept without any range check.
 */
package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

public class FirstItemScrolled extends BaseEvent {
    private int mVisiblePercent;

    public int getVisiblePercent() {
        return mVisiblePercent;
    }

    public void setVisiblePercent(int dy) {
        this.mVisiblePercent = dy;
    }
}
