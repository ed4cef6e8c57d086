/*
 * On error, this listener runs the inherited no-op handler and then resets the flag in the given
 * holder; success keeps the inherited no-op.
 */
package ru.belrolia.reader4.relap.listener;

import com.RequestFlagHolder;

public class RecommendationRequestListenerImpl extends BaseRelapRequestListenerImpl {

    private RequestFlagHolder mHolder;

    public RecommendationRequestListenerImpl(String tag, RequestFlagHolder holder) {
        super(tag);
        mHolder = holder;
    }

    @Override
    public void onError(final String message) {
        super.onError(message);
        mHolder.resetRequestFlag();
    }

}
