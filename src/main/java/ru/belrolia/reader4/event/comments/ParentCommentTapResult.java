/*
 * Event wrapping one Comment as its parent comment, fixed at construction and read through
 * getParentComment.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.event.BaseEvent;

public class ParentCommentTapResult extends BaseEvent {
    private final Comment parentComment;

    public ParentCommentTapResult(Comment comment) {
        parentComment = comment;
    }

    public Comment getParentComment() {
        return parentComment;
    }
}
