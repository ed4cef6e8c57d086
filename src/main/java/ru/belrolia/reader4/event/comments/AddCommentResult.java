/*
 * Event reporting the outcome of adding a comment: a success flag, the comment's id and text, and
 * an error code and message, all set once by the constructor.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class AddCommentResult extends BaseEvent {
    String commentId;
    String commentText;
    /**
     * Boxed Integer, so it may be null; callers unboxing it to int must check first.
     */
    Integer errorCode;
    String errorMessage;
    boolean isSuccessful;

    public AddCommentResult(boolean isSuccessful, String commentId, String commentText, Integer errorCode, String errorMessage) {
        this.isSuccessful = isSuccessful;
        this.commentId = commentId;
        this.commentText = commentText;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
