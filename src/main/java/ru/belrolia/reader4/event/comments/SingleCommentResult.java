/*
 * Event reporting the outcome of a single-comment request: a success flag, a flag asking for a
 * dialog, an error code and message, and a list of comments.
 */
package ru.belrolia.reader4.event.comments;

import java.util.ArrayList;

import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.event.BaseEvent;

public class SingleCommentResult extends BaseEvent {
    private final ArrayList<Comment> comments;
    Integer errorCode;
    String errorMessage;
    boolean isSuccessful;
    boolean showDlg;

    public SingleCommentResult(boolean isSuccessful, boolean showDlg, Integer errorCode, String errorMessage, ArrayList<Comment> comments) {
        this.comments = comments;
        this.isSuccessful = isSuccessful;
        this.showDlg = showDlg;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public ArrayList<Comment> getComments() {
        return comments;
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

    /**
     * Exposes the showDlg flag under a different name. It is set independently of isSuccessful, so
     * a failed result does not by itself mean a dialog is shown.
     */
    public boolean needToShowDialog() {
        return showDlg;
    }
}
