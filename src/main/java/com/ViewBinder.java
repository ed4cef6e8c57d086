package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.LinearLayout;

import ru.belrolia.radioSp21.textview.RegularTextView;
import ru.belrolia.radioSp21.views.decoration.TopTriangleDecor;

/**
 * View binding of layout sp21_catalog_item_search, the catalog's search and favourites row: the
 * click layout opens the search through its view model (as DataBindingLinearLayout binds it), the
 * favourites entry carries the favourites feed id for the catalog's feed listener.
 */
public final class ViewBinder {
    private final LinearLayout rootView;
    public final TopTriangleDecor triangleImg;
    public final LinearLayout clickLayout;
    public final RegularTextView searchButton;
    public final RegularTextView favoritesButton;
    public SearchViewModel contextHolder;

    private ViewBinder(View rootView) {
        this.rootView = (LinearLayout) rootView;
        triangleImg = rootView.findViewById(R.id.triangleImg);
        clickLayout = rootView.findViewById(R.id.clickLayout);
        searchButton = rootView.findViewById(R.id.searchButton);
        favoritesButton = rootView.findViewById(R.id.favoritesButton);
        favoritesButton.setTag(R.id.catalog_item_tag_feed_id, "favorites");
    }

    public static ViewBinder bind(View rootView) {
        return new ViewBinder(rootView);
    }

    public void setContextHolder(SearchViewModel contextHolder) {
        this.contextHolder = contextHolder;
        clickLayout.setOnClickListener(contextHolder != null ? contextHolder::openSearch : null);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
