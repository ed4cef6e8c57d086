/*
 * View holder for a horizontally scrolling row of article cards inside a feed. The constructor
 * finds the inner RecyclerView and creates one horizontal layout manager, which every bind reuses.
 * onBind builds a new adapter over the block's article list and wraps the caller's click listener
 * so that first opens are reported to analytics. It also swaps the scroll listener and spacing
 * decoration, so repeated binds of a recycled holder do not stack them.
 */
package ru.belrolia.reader5.holder;

import africa.sputniknews.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ArticleOpenChecker;
import com.AnalyticsTracker;
import com.BaseViewHolder3;
import ru.belrolia.reader5.util.ScreenUtils;
import com.ScreenViewEvent;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.NewsBlockTitleItem;
import ru.belrolia.reader4.data.article.NewsHorizontalBlockItem;
import ru.belrolia.reader5.adapter.ArticleClickListener;
import ru.belrolia.reader5.adapter.HorCardRecyclerAdapter;
import ru.belrolia.reader5.decorator.HeadlineDecoration;
import ru.belrolia.reader5.listener.DrumAnalyticsRecyclerViewOnScrollListener;

public final class HorCardRecyclerView extends BaseViewHolder3 {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager newsLayoutManager;
    /**
     * This is kept across binds only so that the next bind can remove it; it stays null until the
     * first bind with a non-empty list.
     */
    private RecyclerView.OnScrollListener onScrollListener;
    private HeadlineDecoration spacingDecoration;

    public HorCardRecyclerView(final View itemView) {
        super(itemView);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.cardHorizontalRecyclerView);
        newsLayoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final LinearLayoutManager getNewsLayoutManager() {
        return newsLayoutManager;
    }

    /**
     * Jumps without smooth scrolling to the given adapter position of the inner list.
     */
    public final void changeSelectedMediaPos(int selectedMediaPos) {
        recyclerView.scrollToPosition(selectedMediaPos);
    }

    /**
     * Each call sets a new adapter, layout manager, scroll listener and item decoration on the
     * same RecyclerView. The scroll listener and item decoration from the previous bind are
     * removed before the new ones are added.
     */
    public final void onBind(final NewsHorizontalBlockItem pData, final ArticleClickListener clickListener) {
        // With an empty list nothing on the inner RecyclerView changes, so a rebound holder keeps
        // whatever adapter and cards it had before.
        if (!pData.getList().isEmpty()) {
            final HorCardRecyclerAdapter newsListAdapter;

            final ArticleClickListener proxyClickListener = new ArticleClickListener() {
                @Override
                public void onClick(View view, String text, NewsBlockTitleItem item) {
                    // Clicks on a title item go to the interface's default implementation, not to
                    // the caller's listener.
                    ArticleClickListener.DefaultImpls.onClick(this, view, text, item);
                }

                @Override
                public void onClick(@NonNull ArticleShort articleWrapper) {
                    // The caller's listener runs on every article click; the analytics step below
                    // is the only part gated by the open check.
                    clickListener.onClick(articleWrapper);

                    // Track analytics Open article event only if it wasn't opened yet
                    ArticleOpenChecker checker = ArticleOpenChecker.INSTANCE;
                    // For example, tapping the same article twice sends one ArticleOpen event,
                    // because markOpened records the article right after the first track.
                    if (!checker.isOpened(articleWrapper)) {
                        final ScreenViewEvent.Builder bld = new ScreenViewEvent.Builder()
                                .putExtraParam(
                                        "BigDrumAction",
                                        "ArticleOpen"
                                );
                        AnalyticsTracker.Companion.getInstance().track(ReaderApp.getInstance(), "Feed", bld.build());
                        checker.markOpened(articleWrapper);
                    }
                }
            };

            newsListAdapter = new HorCardRecyclerAdapter(itemView.getContext(), pData.getList(), proxyClickListener);
            recyclerView.setAdapter(newsListAdapter);

            // This is the single layout manager created in the constructor, attached again on each
            // bind rather than recreated.
            recyclerView.setLayoutManager(newsLayoutManager);

            // Without this removal, every rebind would leave one more analytics listener reacting
            // to the same scrolls.
            if (onScrollListener != null) {
                recyclerView.removeOnScrollListener(onScrollListener);
            }
            onScrollListener = new DrumAnalyticsRecyclerViewOnScrollListener(1);
            recyclerView.addOnScrollListener(onScrollListener);

            // A 4 dp spacing between the cards.
            final int decorationWidth = (int) ScreenUtils.INSTANCE.pxFromDp(itemView.getContext(), 4f);
            final HeadlineDecoration decoration = new HeadlineDecoration(decorationWidth);
            if (spacingDecoration != null) {
                recyclerView.removeItemDecoration(spacingDecoration);
            }
            spacingDecoration = decoration;
            recyclerView.addItemDecoration(decoration);

            // The adapter is brand new and already holds the list; this call forces every card to
            // be drawn from it.
            newsListAdapter.notifyDataSetChanged();
        }

        // This runs for empty and non-empty blocks alike.
        setupScheme();
    }

    public final void setupScheme() {
    }
}
