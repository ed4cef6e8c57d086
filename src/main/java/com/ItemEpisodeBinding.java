/*
 * Looks up the episode row's title, duration and playing-marker views once from a root the caller
 * inflated, and keeps them for reuse.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View binding of layout episode_list_item (one podcast episode in the player's playlist).
 */
public final class ItemEpisodeBinding {
    private final RelativeLayout rootView;
    public final TextView titleView;
    public final TextView durationView;
    public final ImageView playingView;

    private ItemEpisodeBinding(View rootView) {
        // The root must be a RelativeLayout; any other view fails this cast.
        this.rootView = (RelativeLayout) rootView;
        // A missing id leaves the matching field null without an error.
        titleView = rootView.findViewById(R.id.titleView);
        durationView = rootView.findViewById(R.id.durationView);
        playingView = rootView.findViewById(R.id.playingView);
    }

    public static ItemEpisodeBinding bind(View rootView) {
        return new ItemEpisodeBinding(rootView);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
