/*
 * Event wrapping a single Comment set once in the constructor; no null check is made, so
 * getComment may return null.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.event.BaseEvent;

public class ReplyCommentResult extends BaseEvent {
    private final Comment mComment;

    public ReplyCommentResult(Comment comment) {
        mComment = comment;
    }

    public Comment getComment() {
        return mComment;
    }
}
