/*
 * Event delivering popular comments for an article. It can be built from either of two response
 * types, both of which expose getComments and isCommentingOpen. Both constructors store the
 * article id and toolbar flag. When a response is present, they then read the comment list and
 * commenting state from it.
 */
package ru.belrolia.reader4.event.comments;

import java.util.List;

import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.data.comment.CommentsOldResponse;
import ru.belrolia.reader4.data.comment.CommentsResponse;
import ru.belrolia.reader4.event.BaseEvent;

public class IncomingPopularCommentsResult extends BaseEvent {
    private String mArticleId;
    private boolean mFromToolbar;
    /**
     * These defaults apply when the response is null: commenting reads as closed and getComments
     * returns null, so callers must null-check the list.
     */
    private boolean mCommentingOpen = false;
    private List<Comment> comments = null;

    public IncomingPopularCommentsResult(String articleId, boolean fromToolbar, CommentsOldResponse pCR) {
        mArticleId = articleId;
        mFromToolbar = fromToolbar;
        if (pCR != null) {
            comments = pCR.getComments();
            mCommentingOpen = pCR.isCommentingOpen();
        }
    }

    public String getArticleId() {
        return mArticleId;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public boolean isCommentingOpen() {
        return mCommentingOpen;
    }

    public boolean isFromToolbar() {
        return mFromToolbar;
    }

    public IncomingPopularCommentsResult(String articleId, boolean fromToolbar, CommentsResponse pCR) {
        mArticleId = articleId;
        mFromToolbar = fromToolbar;
        if (pCR != null) {
            comments = pCR.getComments();
            mCommentingOpen = pCR.isCommentingOpen();
        }
    }
}
