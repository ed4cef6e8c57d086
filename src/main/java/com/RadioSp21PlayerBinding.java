/*
 * Inflates the player layout and keeps its root and the player controls view.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ru.belrolia.radioSp21.audio.ui.PlayerControlsView;

/**
 * View binding of layout radio_sp21_player (the player fragment with its controls).
 */
public final class RadioSp21PlayerBinding {
    private final FrameLayout rootView;
    public final PlayerControlsView playerControls;

    private RadioSp21PlayerBinding(View rootView) {
        // The layout root must be a FrameLayout, or the cast throws.
        this.rootView = (FrameLayout) rootView;
        playerControls = rootView.findViewById(R.id.playerControls);
    }

    public static RadioSp21PlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand, so the parent's layout params apply while the
        // binding still wraps the player root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.radio_sp21_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new RadioSp21PlayerBinding(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
