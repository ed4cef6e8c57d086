/*
 * View binding written by hand for the search screen. inflate creates the layout and looks up
 * every view once, and setViewModel wires the toolbar's navigation click to the view model. The
 * two message panels are wrapped in their own SearchMessageBinding, and getRoot returns the
 * inflated root.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.belrolia.inosmi.search.viewmodel.InosmiSearchViewModel;
import ru.belrolia.reader5.ui.view.TagsView;
import ru.belrolia.reader5.ui.view.TryToReloadView;

/**
 * Binding of layout sp21_activity_search, the search screen. Its view model closes the screen
 * from the toolbar's back arrow.
 */
public final class SearchActivityBinding implements ViewBinding {
    public final View rootLayout;
    public final Toolbar toolbar;
    public final TextView screenTitle;
    public final SearchView searchView;
    public final RecyclerView resultsList;
    public final View historyHeader;
    public final LinearLayout historyList;
    public final View tagsTitle;
    public final TagsView tagsView;
    public final SearchMessageBinding noHistory;
    public final SearchMessageBinding emptyResults;
    public final TryToReloadView errorView;
    public final View progress;
    private InosmiSearchViewModel viewModel;

    private SearchActivityBinding(View rootView) {
        rootLayout = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        screenTitle = rootView.findViewById(R.id.screenTitle);
        searchView = rootView.findViewById(R.id.searchView);
        resultsList = rootView.findViewById(R.id.resultsList);
        historyHeader = rootView.findViewById(R.id.historyHeader);
        historyList = rootView.findViewById(R.id.historyList);
        tagsTitle = rootView.findViewById(R.id.tagsTitle);
        tagsView = rootView.findViewById(R.id.tagsView);
        // SearchMessageBinding dereferences these two ids at once, so the layout must contain
        // them; the other lookups only store what they find.
        noHistory = SearchMessageBinding.bind(rootView.findViewById(R.id.noHistory));
        emptyResults = SearchMessageBinding.bind(rootView.findViewById(R.id.emptyResults));
        errorView = rootView.findViewById(R.id.errorView);
        progress = rootView.findViewById(R.id.progress);
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public void setViewModel(InosmiSearchViewModel viewModel) {
        this.viewModel = viewModel;
        // The lambda reads the field at click time, so after another setViewModel call the arrow
        // goes to the newest model.
        toolbar.setNavigationOnClickListener(v -> this.viewModel.onBackClick(v));
    }

    public static SearchActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the layout file are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    public static SearchActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build layout params. Attaching is done by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.sp21_activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SearchActivityBinding(root);
    }
}
