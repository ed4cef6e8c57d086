/*
 * Holds the search row's views as final fields, plus the view model that the concrete binding
 * reads. bind wraps an already inflated row root in DataBindingLinearLayout with no binding
 * component. The caller then hands in the model through setViewModel, because setVariable here
 * accepts no variable. The favourites button is the one view this class looks up itself, and it is
 * tagged as soon as it is found.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.belrolia.radioSp21.textview.RegularTextView;

/**
 * Data binding of layout sp21_catalog_item_search, the catalog's search and favourites row; its
 * implementation, DataBindingLinearLayout, binds the click layout to the view model's openSearch.
 * The favourites entry carries the favourites feed id for the catalog's feed listener.
 */
public abstract class ViewBinder extends ViewDataBinding {
    public final LinearLayout clickLayout;
    public final RegularTextView searchButton;
    public final RegularTextView favoritesButton;
    /**
     * Null until assigned; only subclasses and the package can set it.
     */
    protected SearchViewModel mViewModel;

    protected ViewBinder(Object bindingComponent, View root, int localFieldCount, RegularTextView searchButton, LinearLayout clickLayout) {
        super(bindingComponent, root, localFieldCount);
        this.searchButton = searchButton;
        this.clickLayout = clickLayout;
        favoritesButton = root.findViewById(R.id.favoritesButton);
        favoritesButton.setTag(R.id.catalog_item_tag_feed_id, "favorites");
    }

    public static ViewBinder bind(View rootView) {
        return new DataBindingLinearLayout(null, rootView);
    }

    public abstract void setViewModel(SearchViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
