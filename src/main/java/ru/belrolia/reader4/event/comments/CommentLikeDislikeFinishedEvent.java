/*
 * Event reporting the end of a reaction request on a comment. It holds a success flag, article and
 * comment ids, the comment's reactions item, the selected reaction and a message, all set once by
 * the constructor.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.reaction.ReactionUnit;
import ru.belrolia.reader4.event.BaseEvent;

public class CommentLikeDislikeFinishedEvent extends BaseEvent {
    String articleId;
    String commentId;
    /**
     * Only message is final; the other fields are package-private and not final, so classes in
     * this package can reassign them directly.
     */
    private final String message;
    ReactionsBodyItem reactionsBodyItem;
    ReactionUnit selectedReaction;
    boolean successful;

    public CommentLikeDislikeFinishedEvent(boolean successful, String articleId, String commentId, ReactionsBodyItem reactionsBodyItem, ReactionUnit selectedReaction, String message) {
        this.successful = successful;
        this.articleId = articleId;
        this.commentId = commentId;
        this.reactionsBodyItem = reactionsBodyItem;
        this.selectedReaction = selectedReaction;
        this.message = message;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getMessage() {
        return message;
    }

    public ReactionsBodyItem getReactionsBodyItem() {
        return reactionsBodyItem;
    }

    public ReactionUnit getSelectedReaction() {
        return selectedReaction;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
