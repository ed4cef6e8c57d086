/*
 * Wraps the player screen's views. inflate creates the layout without a parent, and the
 * constructor looks up each view once, binding the toolbar include through ToolbarBinder.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;

import ru.belrolia.radioSp21.audio.ui.SelectSpeedView;

/**
 * View binding of layout activity_player (the full-screen player: title, pages, page dots, the
 * player fragment and the speed selector over it).
 */
public final class ActivityPlayerBinding {
    private final RelativeLayout rootView;
    public final ToolbarBinder toolbarSimpleLayout;
    public final TextView titleView;
    public final ViewPager2 pager;
    public final PageIndicatorView pageIndicator;
    public final SelectSpeedView player;

    private ActivityPlayerBinding(View rootView) {
        // The cast means the layout's root must be a RelativeLayout, or construction throws
        // ClassCastException.
        this.rootView = (RelativeLayout) rootView;
        toolbarSimpleLayout = ToolbarBinder.bind(rootView.findViewById(R.id.toolbarSimpleLayout));
        titleView = rootView.findViewById(R.id.titleView);
        pager = rootView.findViewById(R.id.pager);
        pageIndicator = rootView.findViewById(R.id.pageIndicator);
        player = rootView.findViewById(R.id.player);
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        return new ActivityPlayerBinding(inflater.inflate(R.layout.activity_player, null, false));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
