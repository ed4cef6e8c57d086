/*
 * Supplies ViewPager2 with one ListOfArticlesFragment per tab of the current news model.
 * createFragment puts the tab's feed id and the hasPinnedTags flag into the fragment's arguments.
 * getItemCount and getTabName read the same tab list, and with no model or an empty tab list the
 * pager has no pages. Both setters only store values and don't notify the adapter.
 */
package ru.belrolia.reader5.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.belrolia.reader5.data.INewsModel;
import ru.belrolia.reader5.data.ITopTab;
import ru.belrolia.reader5.ui.fragment.ListOfArticlesFragment;

public final class FeedViewPagerAdapter extends FragmentStateAdapter
{
    public static final int $stable = 8;
    /**
     * Read when each fragment is created, so a change reaches only fragments created afterwards.
     */
    private boolean hasPinnedTags;
    @Nullable
    private INewsModel newsModel;
    
    public FeedViewPagerAdapter(@NotNull final FragmentManager fragmentManager, @NotNull final Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter((Object)fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter((Object)lifecycle, "lifecycle");
    }
    
    @NotNull
    @Override
    public Fragment createFragment(final int position) {
        final Bundle bundle = new Bundle();
        final INewsModel newsModel = this.newsModel;
        List<ITopTab> tabs;
        ITopTab tab;
        String feedId;
        // tabs.get throws for a position outside the list; the null checks cover a missing model,
        // tab list or tab.
        if (newsModel != null && (tabs = newsModel.getTabs()) != null && (tab = tabs.get(position)) != null) {
            feedId = tab.getFeedId();
        }
        else {
            feedId = null;
        }
        // a tab without a feed id shows the top stories feed
        final String bundleFeedId = (feedId == null || feedId.length() == 0) ? "top-stories" : feedId;
        bundle.putBoolean("HAS_PINNED_TAGS", this.hasPinnedTags);
        bundle.putString("BUNDLE_KEY_FEED_ID", bundleFeedId);
        final Fragment listOfArticlesFragment = new ListOfArticlesFragment();
        listOfArticlesFragment.setArguments(bundle);
        return listOfArticlesFragment;
    }
    
    public final boolean getHasPinnedTags() {
        return this.hasPinnedTags;
    }
    
    @Override
    public int getItemCount() {
        final INewsModel newsModel = this.newsModel;
        int size = 0;
        if (newsModel != null) {
            final Collection<ITopTab> tabs = newsModel.getTabs();
            if (tabs != null && !tabs.isEmpty()) {
                // The count stays 0 without a model or with no tabs.
                size = newsModel.getTabs().size();
            }
        }
        return size;
    }
    
    @Override
    public long getItemId(final int position) {
        // The base implementation returns the position, so each fragment is tied to its index
        // rather than to its tab.
        return super.getItemId(position);
    }
    
    @NotNull
    public final String getTabName(final int position) {
        final INewsModel newsModel = this.newsModel;
        String title = "";
        if (newsModel != null) {
            final Collection<ITopTab> tabs = newsModel.getTabs();
            if (tabs != null && !tabs.isEmpty()) {
                // Gives an empty string when there is no model or no tabs; a position past the
                // list throws.
                title = newsModel.getTabs().get(position).getTitle();
            }
        }
        return title;
    }
    
    public final void setHasPinnedTags(final boolean hasPinnedTags) {
        this.hasPinnedTags = hasPinnedTags;
    }
    
    public final void setNewsModel(@NotNull final INewsModel newsModel) {
        Intrinsics.checkNotNullParameter((Object)newsModel, "newsModel");
        // The pager isn't notified here; notifyDataSetChanged is needed before the new tabs
        // appear.
        this.newsModel = newsModel;
    }
}
