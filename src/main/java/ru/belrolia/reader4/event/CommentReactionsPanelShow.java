/*
 * Immutable event that tells subscribers whether to show the reactions panel. It names the
 * comment, the article's issuer and id, and a vertical offset. None of the arguments are checked
 * for null.
 */
package ru.belrolia.reader4.event;

import ru.belrolia.reader4.data.comment.Comment;

public class CommentReactionsPanelShow extends BaseEvent {
    private final boolean mShow;
    private final String mArticleIssuer;
    private final String mArticleId;
    private final Comment mComment;

    /**
     * This is a boxed Integer, so it can be null when the sender gives no offset; unboxing it
     * directly would then throw.
     */
    private final Integer mOffsetY;

    public CommentReactionsPanelShow(final boolean pShow, final String pArticleIssuer, final String pArticleId,
                                     final Comment pComment,
                                     final Integer pOffsetY) {
        mShow = pShow;
        mArticleIssuer = pArticleIssuer;
        mArticleId = pArticleId;
        mComment = pComment;
        mOffsetY = pOffsetY;
    }

    public boolean getShow() {
        return mShow;
    }

    public String getArticleIssuer() {
        return mArticleIssuer;
    }

    public String getArticleId() {
        return mArticleId;
    }

    public Integer getOffsetY() {
        return mOffsetY;
    }

    public Comment getComment() {
        return mComment;
    }
}
