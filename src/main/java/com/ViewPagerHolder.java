/*
 * Bundles a ViewPager2 with its scroll event adapter and RecyclerView. canScrollForward returns
 * whatever the adapter's isFakeDragging reports, ignoring the pager and RecyclerView.
 */
package com;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ScrollEventAdapter;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerHolder {
   public final ScrollEventAdapter adapterHolder;
   public final ViewPager2 pager;
   public final RecyclerView recyclerView;

   public ViewPagerHolder(ViewPager2 pager, ScrollEventAdapter adapterHolder, RecyclerView recyclerView) {
      this.pager = pager;
      this.adapterHolder = adapterHolder;
      this.recyclerView = recyclerView;
   }

   public boolean canScrollForward() {
      return this.adapterHolder.isFakeDragging();
   }
}
