/*
 * Holds the views of fragment_player_page_0, found once by id. inflate creates the layout without
 * attaching it, then adds the root to parent only when asked. getRoot returns the root as a
 * FrameLayout.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * View binding of layout fragment_player_page_0 (the player's cover page).
 */
public final class PlayerPage0Binding {
    private final FrameLayout rootView;
    public final ImageView cover;
    public final View progress;

    private PlayerPage0Binding(View rootView) {
        // The layout's root must be a FrameLayout; any other root throws ClassCastException here.
        this.rootView = (FrameLayout) rootView;
        cover = rootView.findViewById(R.id.cover);
        progress = rootView.findViewById(R.id.progress);
    }

    public static PlayerPage0Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding by hand returns the layout's own root rather than
        // parent, which the constructor's cast needs.
        View root = inflater.inflate(R.layout.fragment_player_page_0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PlayerPage0Binding(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
