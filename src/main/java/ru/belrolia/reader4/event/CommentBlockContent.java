/*
 * Mutable event that names a comment id and carries a blockComment flag; setters can change both
 * after construction.
 */
package ru.belrolia.reader4.event;

public final class CommentBlockContent extends BaseEvent {
    public static final int $stable = 8;

    private String commentId;
    private boolean blockComment;

    /**
     * The constructor takes the flag first and the id second, the reverse of the field order.
     */
    public CommentBlockContent(final boolean blockComment, final String commentId) {
        this.commentId = commentId;
        this.blockComment = blockComment;
    }

    public final String getCommentId() {
        return commentId;
    }

    public final void setCommentId(final String commentId) {
        this.commentId = commentId;
    }

    public final boolean getBlockComment() {
        return blockComment;
    }

    public final void setBlockComment(final boolean blockComment) {
        this.blockComment = blockComment;
    }
}
