/*
 * Event reporting the outcome of deleting a comment. Its fields and getters match
 * AddCommentResult: a success flag, the comment id and text, and an error code and message.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class DeleteCommentResult extends BaseEvent {
    String commentId;
    String commentText;
    /**
     * Boxed Integer that may be null; unbox it only after checking.
     */
    Integer errorCode;
    String errorMessage;
    boolean isSuccessful;

    public DeleteCommentResult(boolean isSuccessful, String commentId, String commentText, Integer errorCode, String errorMessage) {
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
