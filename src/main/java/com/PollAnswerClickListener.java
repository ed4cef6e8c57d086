/*
 * bind sets the poll. Each click starts a PollSubmitThread with the view's tag as text, and clicks
 * before bind or on untagged views are ignored.
 */
package com;

import android.view.View;

import ru.belrolia.reader4.data.article.body.Poll;

/**
 * Click on an answer slot of the bound poll: sends that answer (the slot's tag is its id).
 */
public final class PollAnswerClickListener implements View.OnClickListener {
    private Poll poll;

    public void bind(Poll poll) {
        this.poll = poll;
    }

    @Override
    public void onClick(View v) {
        if (poll != null && v.getTag() != null) {
            new PollSubmitThread(poll, v.getTag().toString()).start();
        }
    }
}
