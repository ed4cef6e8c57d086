/*
 * Follows the same steps for fragment_player_page_1: inflate, attach if asked, look up description
 * once, and expose the root as a ScrollView.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * View binding of layout fragment_player_page_1 (the player's description page).
 */
public final class PlayerPage1Binding {
    private final ScrollView rootView;
    public final TextView description;

    private PlayerPage1Binding(View rootView) {
        // Throws ClassCastException if the layout's root is not a ScrollView.
        this.rootView = (ScrollView) rootView;
        description = rootView.findViewById(R.id.description);
    }

    public static PlayerPage1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching happens afterwards, so a null parent works only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_player_page_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PlayerPage1Binding(root);
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
