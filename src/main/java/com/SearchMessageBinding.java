/*
 * Wraps an already inflated message view and finds its title and subtitle once;
 * SearchActivityBinding uses it for its two message panels.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the search screen's messages (layouts search_no_history and
 * search_empty_results): a title and a subtitle.
 */
public final class SearchMessageBinding implements ViewBinding {
    private final View rootView;
    public final TextView title;
    public final TextView subtitle;

    private SearchMessageBinding(View rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        subtitle = rootView.findViewById(R.id.subtitle);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SearchMessageBinding bind(View rootView) {
        // No id is checked, so a layout without a title or subtitle leaves that field null.
        return new SearchMessageBinding(rootView);
    }
}
