/*
 * Mutable event carrying one comment id, set in the constructor and replaceable through
 * setCommentId.
 */
package ru.belrolia.reader4.event;

public final class CommentComplain extends BaseEvent {
    public static final int $stable = 8;

    private String commentId;

    public CommentComplain(final String commentId) {
        this.commentId = commentId;
    }

    public final String getCommentId() {
        return commentId;
    }

    public final void setCommentId(final String commentId) {
        this.commentId = commentId;
    }

}
