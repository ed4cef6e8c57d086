/*
 * Binds a Poll to its PollView and then applies the theme background colour to the item view. Each
 * bind calls setupScheme, so a theme change takes effect on the next bind.
 */
package com;

import africa.sputniknews.R;

import android.view.View;

import ru.belrolia.reader4.data.article.body.Poll;
import ru.belrolia.reader4.ui.view.PollView;

public class PollViewHolder extends BaseViewHolder {

    public final PollView pollView;

    public PollViewHolder(final View itemView) {
        super(itemView);
        this.pollView = (PollView) itemView.findViewById(R.id.item_body_poll_view);
    }

    public void onBind(final Poll poll) {
        pollView.bind(poll);
        setupScheme();
    }

    @Override
    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.backgroundColor(this.itemView.getContext(), mTheme));
    }
}
