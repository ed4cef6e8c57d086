/*
 * Event wrapping the Comment for a single-comment view, set once and returned as given.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.event.BaseEvent;

public class SingleCommentViewOpenedEvent extends BaseEvent {
    private final Comment mComment;

    public SingleCommentViewOpenedEvent(Comment comment) {
        mComment = comment;
    }

    public Comment getComment() {
        return mComment;
    }
}
