/*
 * Immutable event carrying one message string, stored without checks and returned unchanged by
 * getMessage.
 */
package ru.belrolia.reader4.event.like_dislike;

import ru.belrolia.reader4.event.BaseEvent;

public class LikeDislikeOperationFinishedEvent extends BaseEvent {

    final private String mMessage;

    public LikeDislikeOperationFinishedEvent(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
