/*
 * Contract for a component that exposes an article RecyclerView and its type, and switches its
 * scrolling on or off.
 */
package ru.belrolia.reader5.util;

import androidx.recyclerview.widget.RecyclerView;

public abstract interface BottomSheetListProvider {
  public abstract String articleType();

  public abstract RecyclerView articleListView();

  public abstract void setupScrollProperly();

  public abstract void removeScroll();
}
