/*
 * Wraps an already inflated radio panel and looks up its podcast button, play/pause image and live
 * indicator once.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * View binding of layout radio_panel (the live radio panel of the podcasts list).
 */
public final class RadioPanelBinding {
    private final FrameLayout rootView;
    public final View podcastButton;
    public final ImageView buttonPlayPause;
    public final View liveIndicator;

    private RadioPanelBinding(View rootView) {
        // The panel root must be a FrameLayout; any other view makes the cast throw.
        this.rootView = (FrameLayout) rootView;
        podcastButton = rootView.findViewById(R.id.podcastButton);
        buttonPlayPause = rootView.findViewById(R.id.buttonPlayPause);
        liveIndicator = rootView.findViewById(R.id.liveIndicator);
    }

    /**
     * Has no inflate, so callers pass a panel that is already part of a layout.
     */
    public static RadioPanelBinding bind(View rootView) {
        return new RadioPanelBinding(rootView);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
