/*
 * Event reporting the outcome of reporting a comment: a success flag, article and comment ids, and
 * an error code and message.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class ReportCommentResult extends BaseEvent {
    String articleId;
    String commentId;
    /**
     * This error code is a String, unlike the Integer code in AddCommentResult and
     * DeleteCommentResult, so parse it before comparing it as a number.
     */
    String errorCode;
    String errorMessage;
    boolean isSuccessful;

    public ReportCommentResult(boolean isSuccessful, String articleId, String commentId, String errorCode, String errorMessage) {
        this.isSuccessful = isSuccessful;
        this.articleId = articleId;
        this.commentId = commentId;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
