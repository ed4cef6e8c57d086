/*
 * Event reporting the outcome of reporting a comment's user: a success flag, user and article ids,
 * and an error code and message. Every field has a setter, so receivers may update the posted
 * instance and others holding it see the change. User and article ids are guarded against null in
 * the constructor and in their setters; the error fields may be null.
 */
package ru.belrolia.reader4.event.comments;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader4.event.BaseEvent;

public final class ReportCommentUserResult extends BaseEvent {
    public static final int $stable = 8;
    private String articleId;
    private String errorCode;
    private String errorMessage;
    private boolean isSuccessful;
    private String userId;

    public ReportCommentUserResult(boolean isSuccessful, String pUserId, String pArticleId, String errorCode, String errorMessage) {
        // Throws if either id is null, before any field is set.
        Intrinsics.checkNotNullParameter(pUserId, "pUserId");
        Intrinsics.checkNotNullParameter(pArticleId, "pArticleId");
        this.isSuccessful = isSuccessful;
        this.articleId = pArticleId;
        this.userId = pUserId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public final String getArticleId() {
        return this.articleId;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final boolean isSuccessful() {
        return this.isSuccessful;
    }

    public final void setArticleId(String articleId) {
        Intrinsics.checkNotNullParameter(articleId, "<set-?>");
        this.articleId = articleId;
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

    /**
     * Same null guard as the constructor, so userId stays non-null for the whole life of the
     * event.
     */
    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }
}
