/*
 * Event reporting the outcome of a block request on one comment of an article: a success flag,
 * article and comment ids, the resulting blocked state, and an error code and message. Unlike most
 * events here, every field has a setter. A receiver can therefore change the event after it is
 * posted, and anyone holding the same instance sees the change. Article and comment ids are
 * guarded against null both in the constructor and in their setters; the error fields and flags
 * are not.
 */
package ru.belrolia.reader4.event.comments;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader4.event.BaseEvent;

public final class BlockCommentResult extends BaseEvent {
    public static final int $stable = 8;
    private String articleId;
    private String commentId;
    private String errorCode;
    private String errorMessage;
    private boolean isCommentBlocked;
    private boolean isSuccessful;

    public BlockCommentResult(boolean isSuccessful, String pArticleId, String pCommentId, boolean isCommentBlocked, String errorCode, String errorMessage) {
        // Throws before any field is assigned if either id is null, so no half-built event is ever
        // returned.
        Intrinsics.checkNotNullParameter(pArticleId, "pArticleId");
        Intrinsics.checkNotNullParameter(pCommentId, "pCommentId");
        this.isSuccessful = isSuccessful;
        this.articleId = pArticleId;
        this.commentId = pCommentId;
        this.isCommentBlocked = isCommentBlocked;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final String getArticleId() {
        return this.articleId;
    }

    public final String getCommentId() {
        return this.commentId;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final boolean isCommentBlocked() {
        return this.isCommentBlocked;
    }

    public final boolean isSuccessful() {
        return this.isSuccessful;
    }

    public final void setArticleId(String articleId) {
        Intrinsics.checkNotNullParameter(articleId, "<set-?>");
        this.articleId = articleId;
    }

    public final void setCommentBlocked(boolean isCommentBlocked) {
        this.isCommentBlocked = isCommentBlocked;
    }

    public final void setCommentId(String commentId) {
        Intrinsics.checkNotNullParameter(commentId, "<set-?>");
        this.commentId = commentId;
    }

    public final void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final void setSuccessful(boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }
}
