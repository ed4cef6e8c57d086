/*
 * Binds the player page layout to typed view fields. inflate builds the layout, attaches it to the
 * given parent if asked, and passes it to bind. bind looks up the recycler, the wait frame and the
 * bold title view by ID and throws as soon as one is absent. The root RelativeLayout is stored
 * twice, as rootView and as pageLayout.
 */
package com;

import androidx.viewbinding.ViewBindings;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.belrolia.radioSp21.textview.BoldSputnikTextView;

public final class PlayerPageBinding {
    public final RelativeLayout rootView;

    public final RelativeLayout pageLayout;

    public final RecyclerView mediaAdditionInfoGroupDescriptionRecycler;

    public final FrameLayout mediaAdditionInfoGroupDescriptionWait;

    public final BoldSputnikTextView mediaAdditionInfoGroupTitleView;

    public PlayerPageBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RecyclerView recyclerView, FrameLayout frameLayout, BoldSputnikTextView boldSputnikTextView) {
        this.rootView = relativeLayout;
        this.pageLayout = relativeLayout2;
        this.mediaAdditionInfoGroupDescriptionRecycler = recyclerView;
        this.mediaAdditionInfoGroupDescriptionWait = frameLayout;
        this.mediaAdditionInfoGroupTitleView = boldSputnikTextView;
    }

    public static PlayerPageBinding bind(View view) {
        // The passed view must itself be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // i holds the ID being looked up, so the exception names the first view that was missing.
        // For example, a missing wait frame reports the wait frame's resource name.
        int i = R.id.mediaAdditionInfoGroupDescriptionRecycler;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.mediaAdditionInfoGroupDescriptionRecycler);
        if (recyclerView != null) {
            i = R.id.mediaAdditionInfoGroupDescriptionWait;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.mediaAdditionInfoGroupDescriptionWait);
            if (frameLayout != null) {
                i = R.id.mediaAdditionInfoGroupTitleView;
                BoldSputnikTextView boldSputnikTextView = (BoldSputnikTextView) ViewBindings.findChildViewById(view, R.id.mediaAdditionInfoGroupTitleView);
                if (boldSputnikTextView != null) {
                    // The root fills both rootView and pageLayout because the page layout is the
                    // root view itself.
                    return new PlayerPageBinding(relativeLayout, relativeLayout, recyclerView, frameLayout, boldSputnikTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PlayerPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false returns the new root rather than the parent. When z is
        // true it is attached by hand, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_player_page_2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
