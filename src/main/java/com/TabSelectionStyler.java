/*
 * Restyles a tab's custom view when selection changes. A selected tab's text view gets the
 * selected rounded background and the on-surface text color, an unselected one gets the plain
 * background and the font color, and reselection changes nothing.
 */
package com;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectionStyler implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View it = tab.getCustomView();
        // Tabs without a custom view are left as they are.
        if (it != null) {
            final Context ctx = it.getContext();
            // The custom view must contain tabTextView, or the next line throws a
            // NullPointerException.
            final TextView textView = it.findViewById(R.id.tabTextView);
            textView.setBackground(ContextCompat.getDrawable(ctx, R.drawable.tab_layout_rounded_bg_selected));
            textView.setTextColor(ContextCompat.getColor(ctx, R.color.on_surface_font));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View it = tab.getCustomView();
        if (it != null) {
            final Context ctx = it.getContext();
            final TextView textView = it.findViewById(R.id.tabTextView);
            textView.setBackground(ContextCompat.getDrawable(ctx, R.drawable.tab_layout_rounded_bg));
            textView.setTextColor(ContextCompat.getColor(ctx, R.color.font));
        }
    }
}
