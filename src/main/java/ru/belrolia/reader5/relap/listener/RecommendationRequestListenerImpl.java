/*
 * Recommendation request listener that, on a failed request, runs the base error handling and then
 * clears the request flag on its title holder.
 */
package ru.belrolia.reader5.relap.listener;

import ru.belrolia.reader4.relap.listener.BaseRelapRequestListenerImpl;
import ru.belrolia.reader5.holder.article.ArticleRelapTitleItemHolder;

/* Recommendation request listener */

public class RecommendationRequestListenerImpl extends BaseRelapRequestListenerImpl {
	private ArticleRelapTitleItemHolder mHolder;

	public RecommendationRequestListenerImpl(String request_id, ArticleRelapTitleItemHolder holder) {
		super(request_id);
		mHolder = holder;		
	}

	@Override
	public void onError(String requestId) {
		super.onError(requestId);
		// Runs after the base handling; only the error path resets the flag here.
		mHolder.resetRequestFlag();
	}
	
}
