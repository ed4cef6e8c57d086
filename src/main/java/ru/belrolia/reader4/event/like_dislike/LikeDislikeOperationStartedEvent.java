/*
 * Data-free event; its explicit constructor does nothing beyond the implicit super call.
 */
package ru.belrolia.reader4.event.like_dislike;

import ru.belrolia.reader4.event.BaseEvent;

public class LikeDislikeOperationStartedEvent extends BaseEvent {
    public LikeDislikeOperationStartedEvent() {

    }
}
