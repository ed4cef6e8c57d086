/*
 * Holds the poll a row was last bound to and starts a PollSubmitThread for it on each click; a
 * click before any bind does nothing.
 */
package com;

import android.view.View;

import ru.belrolia.reader4.data.article.body.Poll;

/**
 * Click on "results" / "update" of the bound poll: fetches its current votes.
 */
public final class ShowResultsClickListener implements View.OnClickListener {
    private Poll poll;

    public void bind(Poll poll) {
        this.poll = poll;
    }

    @Override
    public void onClick(View v) {
        if (poll != null) {
            new PollSubmitThread(poll).start();
        }
    }
}
