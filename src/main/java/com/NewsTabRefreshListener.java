/*
 * Handles swipe-to-refresh for one news tab. It clears the shared ads cache on the calling thread,
 * then starts a background thread that asks ArticleHelper to load that tab's feed with argument 1.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ru.belrolia.reader5.util.NewsAdapterAdsCache;

public final class NewsTabRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final String newsTabId;
    public final int tabIndex;

    public NewsTabRefreshListener(String mNewsTabId, int i) {
        Intrinsics.checkNotNullParameter(mNewsTabId, "mNewsTabId");
        this.newsTabId = mNewsTabId;
        this.tabIndex = i;
    }

    /**
     * Static accessor through which the anonymous thread reads newsTabId.
     */
    public static final String getNewsTabId(NewsTabRefreshListener newsTabRefreshListener) {
        return newsTabRefreshListener.newsTabId;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        NewsAdapterAdsCache.INSTANCE.clear();
        // Each refresh starts a separate new thread. Nothing here waits for or cancels a load that
        // is already running, so repeated swipes can overlap. The cache is cleared before the
        // thread starts.
        new Thread() {
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
                super.run();
                ArticleHelper.getInstance().loadFeed(NewsTabRefreshListener.getNewsTabId(NewsTabRefreshListener.this), 1);
            }
        }.start();
    }
}
