/*
 * Event that unpacks a CommentsResponse for an article id and records whether the request came
 * from the toolbar.
 */
package ru.belrolia.reader4.event;

import java.util.List;

import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.data.comment.CommentsResponse;

public class IncomingPopularCommentsResultInosmi extends BaseEvent {
	private String mArticleId;
	private boolean mFromToolbar;
	private boolean mCommentingOpen = false;

	private List<Comment> comments = null;

	public IncomingPopularCommentsResultInosmi(String pArticleId, boolean pFromToolbar, CommentsResponse commentsResponse) {
		mArticleId = pArticleId;
		mFromToolbar = pFromToolbar;
		// With a null response, comments stays null and isCommentingOpen reports false, so
		// subscribers must handle a null list.
		if (commentsResponse != null) {
			comments = commentsResponse.getComments();
			mCommentingOpen = commentsResponse.isCommentingOpen();
		}
	}

	public String getArticleId() {
		return mArticleId;
	}

	public boolean isFromToolbar() {
		return mFromToolbar;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public boolean isCommentingOpen() {
		return mCommentingOpen;
	}
}
