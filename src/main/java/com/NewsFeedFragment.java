/*
 * Displays one news feed, chosen by the feedId argument, in a pull-to-refresh RecyclerView whose
 * layout manager and adapter depend on the feed id and on whether the device is a tablet. While
 * its view exists, the fragment listens on the default EventBus. A SelectedNewsFragment event for
 * this feed starts a background load. The matching ArticleBundle is then either split into block
 * adapters inside delegateAdapter or handed to newsAdapter, and a non-null delegateAdapter is what
 * selects the block path. onDestroyView unregisters from the bus before clearAll releases the
 * views and nulls the view fields.
 */
package com;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import de.greenrobot.event.EventBus;

import africa.sputniknews.R;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.ArticleShortBundle;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.feed.SelectedNewsFragment;
import ru.belrolia.reader4.event.feed.SetNewsToStart;
import ru.belrolia.reader4.event.settings.DoResetMain;
import ru.belrolia.reader4.event.settings.DoResetStyle;

public class NewsFeedFragment extends Fragment {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public DelegateAdapter delegateAdapter;
    public NewsAdapter2 newsAdapter;
    /**
     * Feed key, compared case-insensitively against fixed ids such as "daynews", "main" and
     * "photolents". changeFeedId keeps it in step with the arguments bundle.
     */
    public String feedId;
    /**
     * Looked up once, in onResume, while it is still null and a feed id is set.
     */
    public Feed feed;

    public View placeholderView;
    public ImageView placeholderImageView;
    public TextView updateHintView;
    /**
     * The runnable most recently posted by scheduleHideUpdateHint; null when none is stored or
     * after cancelHideUpdateHint.
     */
    public Runnable hideHintRunnable;

    public FeedScrollListener scrollListener;
    public NewsTabRefreshListener refreshListener;
    public View backgroundView;
    /**
     * The result of hashCode(), taken in onCreateView and given to each NewsTabRefreshListener
     * along with the feed id.
     */
    public int fragmentHash;

    /**
     * Copy of the last non-empty delivered list, taken before the daynews regrouping and before
     * the block builder removes items, so it keeps the delivered order.
     */
    public ArrayList articleList;

    /**
     * Stores the id in the arguments bundle so that onCreate can read it back, including when the
     * system recreates the fragment.
     */
    public static NewsFeedFragment newInstance(String feedId) {
        Bundle args = new Bundle();
        args.putString("feedId", feedId);

        NewsFeedFragment fragment = new NewsFeedFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Switches the fragment to another feed. The arguments are updated so a recreated fragment
     * starts with the new id, and a fresh refresh listener is bound because the old one carries
     * the old id. It dereferences swipeRefreshLayout, so it must run only while the view exists.
     */
    public void changeFeedId(String feedId) {
        this.feedId = feedId;
        getArguments().putString("feedId", feedId);
        refreshListener = new NewsTabRefreshListener(feedId, fragmentHash);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    /**
     * Tears the list down in order: empty it while the adapter is still attached, clear both
     * adapters, drop the kept scroll listener, then detach the adapter and null the view fields.
     * Afterwards recyclerView and swipeRefreshLayout are null, and the later handlers check for
     * that before use. Any stored hint runnable is removed last.
     */
    public final void clearAll() {
        if (recyclerView != null) {
            doBugWorkAround();
            if (recyclerView.getAdapter() instanceof NewsAdapter2) {
                ((NewsAdapter2) recyclerView.getAdapter()).clearAll();
            }
            if (delegateAdapter != null)
                delegateAdapter.clear();
            if (scrollListener != null)
                recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.setAdapter(null);
            recyclerView.removeAllViews();
            recyclerView = null;
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setOnRefreshListener(null);
            swipeRefreshLayout.removeAllViews();
            swipeRefreshLayout = null;
        }

        cancelHideUpdateHint();
    }

    /**
     * Stops any fling, empties the recycled view pool and, for a NewsAdapter2, clears its data
     * before notifying, so old holders are not rebound. Requires recyclerView to be non-null,
     * which each caller checks first.
     */
    public final void doBugWorkAround() {
        recyclerView.stopScroll();
        recyclerView.getRecycledViewPool().clear();
        if (recyclerView.getAdapter() instanceof NewsAdapter2) {
            ((NewsAdapter2) recyclerView.getAdapter()).clearData();
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before onCreateView, which uses feedId to choose the layout.
        feedId = getArguments().getString("feedId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Captured before the refresh listener below is built, because the listener receives it.
        fragmentHash = hashCode();
        // The guard prevents a second registration when the view is recreated for the same
        // instance, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View root = inflater.inflate(R.layout.fragment_page_news, container, false);
        placeholderView = root.findViewById(R.id.feed_empty_placeholder);
        updateHintView = root.findViewById(R.id.feed_update_hint);
        placeholderImageView = root.findViewById(R.id.feed_empty_placeholder_image_view);
        swipeRefreshLayout = root.findViewById(R.id.page_news_swipe_container);
        backgroundView = root.findViewById(R.id.bg_news_page);

        swipeRefreshLayout.setColorSchemeResources(R.color.feed_progress_bar_color1,
                R.color.feed_progress_bar_color2,
                R.color.feed_progress_bar_color3);
        // The spinner's end offset is a third of the screen width, for example 360 px on a screen
        // 1080 px wide.
        swipeRefreshLayout.setProgressViewOffset(false, 0, DeviceUtils.getScreenWidth() / 3);
        // An existing listener, possibly one set by changeFeedId, is reused when the view is
        // recreated.
        if (refreshListener == null) {
            refreshListener = new NewsTabRefreshListener(feedId, fragmentHash);
        }
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        recyclerView = root.findViewById(R.id.page_news_list);
        recyclerView.setHasFixedSize(true);
        newsAdapter = new NewsAdapter2(getContext(), 0);

        // The block layout is used only for "photolents" on non-tablets. In that case newsAdapter
        // is still created but is never attached to the list.
        boolean useDelegateAdapter = !DeviceUtils.isTablet() && "photolents".equalsIgnoreCase(feedId);
        if (!"infografika".equalsIgnoreCase(feedId) && !"caricature".equalsIgnoreCase(feedId)) {
            if (useDelegateAdapter) {
                VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
                layoutManager.setRecycleOffset(300);
                recyclerView.setLayoutManager(layoutManager);
                delegateAdapter = new DelegateAdapter(layoutManager, true);
                // Index 0 places this spacing decoration ahead of any others.
                recyclerView.addItemDecoration(new ItemSpacingDecoration(DeviceUtils.dpToPx(78)), 0);
                recyclerView.setAdapter(delegateAdapter);
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                newsAdapter.setFeedId(feedId);
            }
        } else { //if infographics or caricature
            // Infographics and caricatures: tablets show a vertical list, with a theme-colored
            // background and 54dp spacing only in portrait, while phones use a staggered grid.
            if (DeviceUtils.isTablet()) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                if (DeviceUtils.getOrientation((Activity) getContext()) != Configuration.ORIENTATION_LANDSCAPE) {
                    int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
                    if (theme == 0) {
                        recyclerView.setBackgroundResource(R.color.media_cell_list_bg_w_theme);
                    } else {
                        recyclerView.setBackgroundResource(R.color.media_cell_list_bg_b_theme);
                    }
                    recyclerView.addItemDecoration(new ItemSpacingDecoration(DeviceUtils.dpToPx(54)));
                }
            } else {
                // Two columns in portrait and three in landscape. The same count is given to
                // GridSpacingDecoration so the spacing matches the spans.
                int spanCount = 2;
                if (DeviceUtils.getOrientation((Activity) getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    spanCount = 3;
                }
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
                // Allows the grid to move items between columns to close gaps left by uneven item
                // heights.
                staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                recyclerView.addItemDecoration(new GridSpacingDecoration(DeviceUtils.dpToPx(78), spanCount));
            }
            newsAdapter.setFeedId(feedId);
        }

        // Kept in a field and reused so that clearAll can remove exactly this listener.
        if (scrollListener == null) {
            scrollListener = new FeedScrollListener();
        }
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(new ScrollTracker());

        // Stable ids must be enabled before setAdapter, because RecyclerView refuses the change
        // once the adapter has registered observers.
        if (!useDelegateAdapter) {
            newsAdapter.setHasStableIds(true);
            recyclerView.setAdapter(newsAdapter);
        }

        // Must run after all views are found, because it sets backgroundView, placeholderImageView
        // and updateHintView.
        updateThemeImpl();

        return root;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before clearAll stops bus events from reaching this fragment while its
        // views are released.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        clearAll();

        super.onDestroyView();
    }

    /**
     * Only a fragment currently showing the main or daynews feed reacts. A settings_ordered_main
     * value of 1 selects "main"; any other value, including the default 0, selects "daynews".
     */
    public void onEventMainThread(DoResetMain event) {
        if ("main".equalsIgnoreCase(feedId)
                || "daynews".equalsIgnoreCase(feedId)) {
            int mainFeedId = ApiEngineHelper.getInstance().getIntValue("settings_ordered_main", 0);
            if (mainFeedId == 1) {
                changeFeedId("main");
            } else {
                changeFeedId("daynews");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The feed is fetched at most once per instance; later resumes keep the cached value.
        if (feed == null && !TextUtils.isEmpty(feedId)) {
            feed = FeedRepository.findFeedById(feedId);
        }

        // Rebinds every visible item on each resume, whichever adapter is attached.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public String toString() {
        return "feedId:" + feedId + ", " + super.toString();
    }

    private void hideUpdateHint() {
        updateHintView.setVisibility(View.VISIBLE);
    }

    /**
     * Theme 0 selects the w_theme color and placeholder, and any other stored value selects the
     * b_theme ones. newsAdapter receives the theme even when it is not attached. The hint view
     * gets a theme-based color, the default typeface and 16 sp text.
     */
    public final void updateThemeImpl() {
        int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        int bgColor = R.color.feed_bg_w_theme;
        int placeholderImageRes = R.drawable.ria_logo_placeholder_w_theme;
        if (theme == 0) {
            bgColor = R.color.feed_bg_w_theme;
            placeholderImageRes = R.drawable.ria_logo_placeholder_w_theme;
        } else {
            bgColor = R.color.feed_bg_b_theme;
            placeholderImageRes = R.drawable.ria_logo_placeholder_b_theme;
        }
        ColorDrawable bgDrawable = new ColorDrawable(ContextCompat.getColor(backgroundView.getContext(), bgColor));
        backgroundView.setBackground(bgDrawable);
        placeholderImageView.setImageResource(placeholderImageRes);
        if (newsAdapter != null) {
            newsAdapter.setTheme(theme);
        }

        updateHintView.setTextColor(ThemeColors.getTextColor(getContext(), theme));
        updateHintView.setTypeface(TypefaceProvider.getInstance().getDefaultTypeface());
        updateHintView.setTextSize(16);
    }

    /**
     * Posts a new runnable on the app's main handler to run after 1000 ms. The field then holds
     * only this runnable, so a later cancel removes this post and not an earlier one that may
     * still be pending.
     */
    public final void scheduleHideUpdateHint() {
        hideHintRunnable = new Runnable() {
            @Override
            public void run() {
                hideUpdateHint();
            }
        };
        ReaderApp.getInstance2().getMainHandler().postDelayed(hideHintRunnable, 1000);
    }

    /**
     * Does nothing when no runnable is stored; otherwise it removes that runnable from the main
     * handler and clears the field.
     */
    public final void cancelHideUpdateHint() {
        if (hideHintRunnable != null) {
            ReaderApp.getInstance2().getMainHandler().removeCallbacks(hideHintRunnable);
            hideHintRunnable = null;
        }
    }

    /**
     * Handles the selection of a feed tab. Feeds other than this one only have their list cleared,
     * while a match shows the spinner and starts a load.
     */
    public void onEventMainThread(SelectedNewsFragment event) {
        if (event == null) {
            return;
        }

        ApiEngineHelper.getInstance().getIntValue("settings_ordered_main", 0);

        // The main and daynews ids share one slot: if this fragment shows one and the event names
        // the other, the fragment first switches to the event's id. For example, feedId "daynews"
        // with event "main" becomes "main", so the id check below passes and loading continues.
        if (("daynews".equalsIgnoreCase(feedId)
                && "main".equalsIgnoreCase(event.getFeedId())) ||
                "daynews".equalsIgnoreCase(event.getFeedId())
                        && "main".equalsIgnoreCase(feedId)) {
            changeFeedId(event.getFeedId());
            if (recyclerView != null) {
                doBugWorkAround();
            }
        }

        if (!event.getFeedId().equalsIgnoreCase(feedId)) {
            if (recyclerView != null) {
                doBugWorkAround();
            }
            return;
        }

        // The spinner and placeholder are shown, and the hint hidden, only when no refresh is
        // already running, such as one started by a pull gesture.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            placeholderView.setVisibility(View.VISIBLE);
            updateHintView.setVisibility(View.INVISIBLE);
        }
        // Loading runs on a new thread each time a matching selection arrives.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Mode 1 when settings_auto_update is on, which is also its default; otherwise
                // mode 2.
                int autoUpdate = 2;
                if (ApiEngineHelper.getInstance().getBooleanValue("settings_auto_update", true)) {
                    autoUpdate = 1;
                }
                // The feed id is read when the thread runs, not when the event arrived.
                ArticleHelper.getInstance().loadFeed(getFeedId(NewsFeedFragment.this), autoUpdate);
            }
        }.start();
    }

    /**
     * Applies a loaded article list to this fragment's feed. Bundles with no feed id, or for
     * another feed, are ignored.
     */
    public void onEventMainThread(ArticleBundle event) {
        if (event == null) {
            return;
        }

        if (TextUtils.isEmpty(event.getFeedId())) {
            return;
        }

        if (!event.getFeedId().equalsIgnoreCase(feedId)) {
            return;

        }

        // With nothing to show, the spinner stops and the hint runnable is scheduled, while the
        // placeholder keeps whatever visibility it already had.
        if (event.getList() == null || event.getList().isEmpty()) {
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            scheduleHideUpdateHint();
            return;
        }

        cancelHideUpdateHint();
        placeholderView.setVisibility(View.GONE);
        articleList = new ArrayList(event.getList());
        // The iterator's remove edits event.getList() itself; removing through the list during
        // iteration would throw ConcurrentModificationException.
        if (!DeviceUtils.isTablet() && "daynews".equalsIgnoreCase(feedId)) {
            // Move the main-news block articles into a single bundle at the top
            ArticleShortBundle articleShortBundle = new ArticleShortBundle();
            Iterator<IArticle> itemIterator = event.getList().iterator();
            while (itemIterator.hasNext()) {
                IArticle item = itemIterator.next();
                if (item instanceof ArticleShort) {
                    ArticleShort art = ((ArticleShort) item);
                    if (art.getBlock() != null && "sys_main_new".equalsIgnoreCase(art.getBlock().getId())) {
                        itemIterator.remove();
                        articleShortBundle.addToBundle(art);
                    }
                }
            }
            // An empty bundle is not inserted, so a list with no matching articles keeps its
            // order.
            if (!articleShortBundle.getBundle().isEmpty()) {
                event.getList().add(0, articleShortBundle);
            }
        }


        // Block path: the whole set of block adapters is rebuilt from scratch for each bundle.
        if (delegateAdapter != null) {
            delegateAdapter.clear();
            delegateAdapter.notifyDataSetChanged();
            int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
            int width = DeviceUtils.getScreenWidth();
            int defaultPadding = DeviceUtils.dpToPx(24);
            int smallPadding = DeviceUtils.dpToPx(6);


            List layoutAdapters = new LinkedList<>();
            // Aliases the event's list, so the loop below empties it as it consumes articles.
            List<IArticle> allArticles = event.getList();
            int layoutNo = 0;
            // Cycle of block layouts: cover, card (3), grid (3), grid (2), card (3), ...
            while (allArticles.size() > 0) {
                ArrayList<IArticle> itemList = new ArrayList<>();
                if (layoutNo == 0) {
                    ColumnLayoutHelper blockLayout = new ColumnLayoutHelper();
                    blockLayout.setPadding(defaultPadding, 0, defaultPadding, smallPadding);
                    int itemWidth = width - defaultPadding - defaultPadding;
                    // Full width minus side padding at a 3:2 ratio. For example, a 1080 px screen
                    // with 72 px padding gives 936 by 624.
                    int itemHeight = (int) (itemWidth / 3.0F * 2.0F);

                    itemList.add(allArticles.remove(0));
                    TabletPhotoAdapter coverBlock = new TabletPhotoAdapter(getContext(), blockLayout,
                            1,
                            new VirtualLayoutManager.LayoutParams(itemWidth, itemHeight));
                    coverBlock.setItems(itemList);
                    coverBlock.setTheme(theme);

                    layoutAdapters.add(coverBlock);
                    layoutNo = 1;

                } else if (layoutNo == 1 || layoutNo == 4) {
                    CardBlockLayout blockLayout = new CardBlockLayout();
                    blockLayout.setCornerRadius(5);
                    blockLayout.setShowShadow(false);
                    blockLayout.setShowBorder(false);
                    blockLayout.setPadding(defaultPadding, smallPadding, defaultPadding, smallPadding);

                    // Card items also subtract two 12dp insets. With 1080 px, 72 px padding and 36
                    // px insets, the width is 864 and the height is 864 / 3 * 2 / 3 = 192.
                    int itemWidth = width - defaultPadding - defaultPadding - DeviceUtils.dpToPx(12) - DeviceUtils.dpToPx(12);
                    int itemHeight = (int) (itemWidth / 3.0F * 2.0F / 3.0F);

                    if (allArticles.size() > 2) {
                        itemList.add(allArticles.remove(0));
                        itemList.add(allArticles.remove(0));
                        itemList.add(allArticles.remove(0));
                    } else if (allArticles.size() > 1) {
                        itemList.add(allArticles.remove(0));
                        itemList.add(allArticles.remove(0));
                    } else {
                        itemList.add(allArticles.remove(0));
                    }
                    TabletPhotoAdapter topThreeItemsLayoutAdapter = new TabletPhotoAdapter(getContext(), blockLayout,
                            2,
                            new VirtualLayoutManager.LayoutParams(
                                    itemWidth,
                                    itemHeight));
                    topThreeItemsLayoutAdapter.setItems(itemList);
                    topThreeItemsLayoutAdapter.setTheme(theme);

                    layoutAdapters.add(topThreeItemsLayoutAdapter);
                    layoutNo = 2;
                } else if (layoutNo == 2) {
                    ColumnLayoutHelper blockLayout = new ColumnLayoutHelper();
                    blockLayout.setWeights(new float[]{66.5F, 33.5F});
                    blockLayout.setAspectRatio(Float.NaN);
                    blockLayout.setPadding(defaultPadding, smallPadding, defaultPadding, smallPadding);

                    int itemWidth = width - defaultPadding - defaultPadding - DeviceUtils.dpToPx(12);
                    // Twice the card-style height, truncated before doubling: a width of 900 gives
                    // (int) 200.0 * 2 = 400.
                    int itemHeight = (int) (itemWidth / 3.0F * 2.0F / 3.0F) * 2;

                    if (allArticles.size() > 2) {
                        itemList.add(allArticles.remove(0));
                        itemList.add(allArticles.remove(0));
                        itemList.add(allArticles.remove(0));
                    } else if (allArticles.size() > 1) {
                        itemList.add(allArticles.remove(0));
                        itemList.add(allArticles.remove(0));
                    } else {
                        itemList.add(allArticles.remove(0));
                    }
                    TabletPhotoAdapter thirdLayoutAdapter = new TabletPhotoAdapter(getContext(), blockLayout,
                            3,
                            new VirtualLayoutManager.LayoutParams(itemWidth, itemHeight));
                    thirdLayoutAdapter.setItems(itemList);
                    thirdLayoutAdapter.setTheme(theme);

                    layoutAdapters.add(thirdLayoutAdapter);
                    layoutNo = 3;
                } else if (layoutNo == 3) {
                    ColumnLayoutHelper blockLayout = new ColumnLayoutHelper();
                    blockLayout.setWeights(new float[]{50, 50});
                    blockLayout.setAspectRatio(50);
                    blockLayout.setPadding(defaultPadding, smallPadding, defaultPadding, smallPadding);

                    int itemWidth = width - defaultPadding - defaultPadding - DeviceUtils.dpToPx(12);
                    // A third of the item width, for example 300 for 900.
                    int itemHeight = (int) (itemWidth / 3.0F);

                    if (allArticles.size() > 1) {
                        itemList.add(allArticles.remove(0));
                        itemList.add(allArticles.remove(0));
                    } else {
                        itemList.add(allArticles.remove(0));
                    }
                    TabletPhotoAdapter doubleItemsLayoutAdapter = new TabletPhotoAdapter(getContext(), blockLayout,
                            4,
                            new VirtualLayoutManager.LayoutParams(itemWidth, itemHeight));
                    doubleItemsLayoutAdapter.setItems(itemList);
                    doubleItemsLayoutAdapter.setTheme(theme);

                    layoutAdapters.add(doubleItemsLayoutAdapter);
                    layoutNo = 4;
                }
            }
            delegateAdapter.setAdapters(layoutAdapters);
            delegateAdapter.notifyDataSetChanged();
            // Returns to the top because the content was replaced. The cast below holds because
            // delegateAdapter is only ever created together with a VirtualLayoutManager.
            recyclerView.scrollTo(0, 0);
            recyclerView.refreshDrawableState();
            ((VirtualLayoutManager) recyclerView.getLayoutManager()).runAdjustLayout();

        } else if (newsAdapter != null) {
            // List path: the adapter receives the list, regrouped for daynews on phones, together
            // with the next-page flag.
            newsAdapter.setData(event.getList(), event.isNextPage());
        }

        // Stops the spinner after either path.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Static accessor used by the loader thread in the selection handler.
     */
    public static String getFeedId(NewsFeedFragment newsFeedFragment) {
        return newsFeedFragment.feedId;
    }

    /**
     * Reapplies the stored theme to the views and the adapter when the style setting changes.
     */
    public void onEventMainThread(DoResetStyle event) {
        updateThemeImpl();
    }

    public void onEventMainThread(SetNewsToStart event) {
        recyclerView.scrollToPosition(0);
    }
}
