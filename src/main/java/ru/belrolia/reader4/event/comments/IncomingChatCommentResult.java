/*
 * Event carrying a comment id together with a list of comments, both set once and returned as
 * given.
 */
package ru.belrolia.reader4.event.comments;

import java.util.ArrayList;

import ru.belrolia.reader4.data.comment.IComment;
import ru.belrolia.reader4.event.BaseEvent;

public class IncomingChatCommentResult extends BaseEvent {
    private final String commentId;
    private final ArrayList<IComment> comments;

    public IncomingChatCommentResult(String commentId, ArrayList<IComment> comments) {
        this.commentId = commentId;
        this.comments = comments;
    }

    public String getCommentId() {
        return commentId;
    }

    /**
     * Returns the same list instance passed in, not a copy.
     */
    public ArrayList<IComment> getComments() {
        return comments;
    }
}
