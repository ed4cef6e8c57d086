/*
 * LiveData observer that hands the item list of each emitted catalog model to the catalog adapter.
 */
package ru.belrolia.reader5.observer;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader5.adapter.CatalogAdapter;
import ru.belrolia.reader5.data.catalog.CatalogModel;

public final class CatalogViewModelObserver implements Observer<Object> {
  public static final int $stable = 8;

  public CatalogViewModelObserver(CatalogAdapter adapter) {
    Intrinsics.checkNotNullParameter(adapter, "adapter");
    this.adapter = adapter;
  }

  private final CatalogAdapter adapter;

  @Override
  public void onChanged(Object o) {
    // The cast is unchecked: a value that is not a CatalogModel throws ClassCastException, and a
    // null value passes the cast but is then rejected by the typed overload.
    onChanged((CatalogModel) o);
  }

  public void onChanged(CatalogModel t) {
    Intrinsics.checkNotNullParameter(t, "t");
    adapter.setCatalogItems(t.getCatalogItems());
  }
}
