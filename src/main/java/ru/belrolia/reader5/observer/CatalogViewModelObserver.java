package ru.belrolia.reader5.observer;

import com.a02;
import com.uw2;

import ru.belrolia.reader5.adapter.CatalogAdapter;
import ru.belrolia.reader5.data.catalog.CatalogModel;

/**
 * Pushes each new catalog model's items into the adapter.
 */
public final class CatalogViewModelObserver implements uw2 {
  public static final int $stable = 8;

  public CatalogViewModelObserver(CatalogAdapter adapter) {
    a02.ˉ(adapter, "adapter");
    this.adapter = adapter;
  }

  private final CatalogAdapter adapter;

  /**
   * Untyped entry point; a value that is not a CatalogModel throws ClassCastException here.
   */
  @Override
  public void onChanged(Object o) {
    onChanged((CatalogModel) o);
  }

  public void onChanged(CatalogModel t) {
    a02.ˉ(t, "t");
    adapter.setCatalogItems(t.getCatalogItems());
  }
}
