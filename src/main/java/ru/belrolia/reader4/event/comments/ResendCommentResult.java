/*
 * Event carrying one comment text, set once in the constructor with no null check.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class ResendCommentResult extends BaseEvent {
    String commentText;

    public ResendCommentResult(String commentText) {
        this.commentText = commentText;
    }

    public String getCommentText() {
        return commentText;
    }
}
