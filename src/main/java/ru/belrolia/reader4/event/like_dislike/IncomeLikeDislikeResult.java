/*
 * Immutable event wrapping one LikeDislikeBodyItem; the reference is stored as given with no null
 * check and returned unchanged by the getter.
 */
package ru.belrolia.reader4.event.like_dislike;

import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.reader4.event.BaseEvent;

public class IncomeLikeDislikeResult extends BaseEvent {

    private final LikeDislikeBodyItem likeDislikeBodyItem;

    public IncomeLikeDislikeResult(LikeDislikeBodyItem likeDislikeBodyItem) {
        this.likeDislikeBodyItem = likeDislikeBodyItem;
    }

    public LikeDislikeBodyItem getLikeDislikeBodyItem() {
        return likeDislikeBodyItem;
    }
}
