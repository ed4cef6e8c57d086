/*
 * Event reporting the outcome of blocking a user in an article's comments: a success flag, user
 * and article ids, the resulting blocked state, and an error code and message. All are set once in
 * the constructor with no null checks.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class BlockUserResult extends BaseEvent {
    String articleId;
    String errorCode;
    String errorMessage;
    boolean isSuccessful;
    boolean isUserBlocked;
    String userId;

    /**
     * Parameter order is userId then articleId, the reverse of BlockCommentResult's
     * article-then-comment order.
     */
    public BlockUserResult(boolean isSuccessful, String userId, String articleId, boolean isUserBlocked, String errorCode, String errorMessage) {
        this.isSuccessful = isSuccessful;
        this.userId = userId;
        this.articleId = articleId;
        this.isUserBlocked = isUserBlocked;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public boolean isUserBlocked() {
        return isUserBlocked;
    }
}
