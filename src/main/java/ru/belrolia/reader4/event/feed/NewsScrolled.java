/*
 * Mutable event holding one int dy, 0 until setDy stores a value.
 */
package ru.belrolia.reader4.event.feed;

import ru.belrolia.reader4.event.BaseEvent;

public class NewsScrolled  extends BaseEvent {
    private int mDy;

    public int getDy() {
        return mDy;
    }

    public void setDy(int dy) {
        this.mDy = dy;
    }
}
