/*
 * Event carrying one boolean flag, fixed at construction and read through isShow.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class ShowHideProgressCommentsList extends BaseEvent {
    private final boolean isShow;

    public ShowHideProgressCommentsList(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
