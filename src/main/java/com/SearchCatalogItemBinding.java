/*
 * Data binding for the sp21_catalog_item_search layout. It holds the title view and the item
 * layout, plus a view model set through the abstract setter. The inflate method binds a view that
 * already exists rather than inflating one, and it passes a null binding component.
 */
package com;

import androidx.databinding.DataBindingUtil;
import africa.sputniknews.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ru.belrolia.radioSp21.textview.RegularTextView;

public abstract class SearchCatalogItemBinding extends ViewDataBinding {
  /**
   * Public and not final, unlike the view fields; subclasses set it through setViewModel.
   */
  public SearchViewModel viewModel;

  public final LinearLayout itemLayout;

  public final RegularTextView titleView;

  public SearchCatalogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
       RegularTextView titleView, LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.itemLayout = itemLayout;
  }

  public static SearchCatalogItemBinding inflate(View view) {
    // The returned default component is not used; bind still receives null.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public abstract void setViewModel(SearchViewModel viewModel);

  public static SearchCatalogItemBinding bind(View view, Object component) {
    return (SearchCatalogItemBinding)ViewDataBinding.bind(component, view, R.layout.sp21_catalog_item_search);
  }
}
