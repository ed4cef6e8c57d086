/*
 * Immutable event carrying one Poll, read back through getPollItem.
 */
package ru.belrolia.reader4.event;

import ru.belrolia.reader4.data.article.body.Poll;

public class RebindPollResult extends BaseEvent {

    private final Poll mPoll;

    public RebindPollResult(final Poll pPoll) {
        mPoll = pPoll;
    }

    public Poll getPollItem() {
        return mPoll;
    }

}
