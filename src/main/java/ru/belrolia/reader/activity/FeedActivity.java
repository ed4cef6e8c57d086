/*
 * Runs the main news screen: on resume it either shows the feed root fragment straight away or
 * first runs HandshakeLoadTask and waits for its BaseStateEvent. After that it applies the stored
 * theme to the container, menu controller and bar. Event-bus handlers, registered in onCreate and
 * unregistered in onDestroy, swap fragments in the main container, set the toolbar title, open the
 * article pager or settings, remove the rating fragment and slide the FAB. Fragments are looked up
 * by their class-name tags, the same tags used when they are added. Transactions are committed
 * only while isResumedState reports the activity as resumed.
 */
package ru.belrolia.reader.activity;

import androidx.core.graphics.drawable.DrawableCompat;
import africa.sputniknews.R;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ToolbarHost;
import androidx.core.content.ContextCompat;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.NewsFeedFragment;
import com.SearchClickListener;
import com.FavoritesClickListener;
import com.SettingsClickListener;
import com.HandshakeLoadTask;
import com.FeedRepository;
import com.RateFragment;
import com.ScreenTracker;
import com.ThemeColors;
import de.greenrobot.event.EventBus;
import com.MainMenuController;
import com.FeedRootFragment;
import com.OpenActivityEvent;
import com.EventPostingClickListener;
import ru.belrolia.reader4.event.feed.SetNewsToStart;
import com.ExitManager;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.BaseStateEvent;
import ru.belrolia.reader4.event.HideRateFragmentEvent;
import ru.belrolia.reader4.event.HsUpdated;
import ru.belrolia.reader4.event.feed.FirstItemScrolled;
import ru.belrolia.reader4.event.feed.NewsScrolled;
import ru.belrolia.reader4.event.feed.OpenArticles;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;
import ru.belrolia.reader4.event.feed.ShowNewsPageFragment;
import ru.belrolia.reader4.event.feed.ShowNewsRootFragment;
import ru.belrolia.reader4.event.feed.UpdateFeedBarTitle;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.reader4.relap.RelapWrap;

public class FeedActivity extends BaseActivity implements ToolbarHost {
    /**
     * Bottom margin of the FAB, read lazily from its layout params; 0 means not read yet, so both
     * the post-layout Runnable and the scroll handler fill it on first use.
     */
    public int fabBottomMargin;
    public FloatingActionButton fab;
    public LinearInterpolator interpolator;
    public ExitManager backHandler;
    public View container;
    public Toolbar toolbar;
    public int toolbarHeight;
    public MainMenuController toolbarHelper;
    /**
     * -1 means the theme index has not been read from settings yet; setupScheme loads it once, and
     * only a DoResetStyle event reloads it.
     */
    public int theme = -1;
    /**
     * Kept so the BaseStateEvent handler reacts only to the event this activity handed to
     * HandshakeLoadTask, not to one posted by another screen.
     */
    public BaseStateEvent stateEvent = null;

    /**
     * Each drawable is mutated before tinting so the tint stays on this toolbar's copy and does
     * not reach other users of the same drawable state. Only the overflow icon goes through
     * DrawableCompat.wrap, so it is set back as the wrapped drawable; the logo and navigation icon
     * are tinted in place and set again. A missing icon is skipped.
     */
    public static void tintToolbarIcons(Toolbar toolbar, int i) {
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            Drawable wrapped = DrawableCompat.wrap(overflowIcon);
            DrawableCompat.setTint(wrapped.mutate(), i);
            toolbar.setOverflowIcon(wrapped);
        }
        Drawable logo = toolbar.getLogo();
        if (logo != null) {
            DrawableCompat.setTint(logo.mutate(), i);
            toolbar.setLogo(logo);
        }
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            DrawableCompat.setTint(navigationIcon.mutate(), i);
            toolbar.setNavigationIcon(navigationIcon);
        }
    }

    public final void loadOnResume() {
        // The root fragment is shown through a delayed ShowNewsRootFragment event, and only when
        // no fragment with the FeedRootFragment tag exists, so an existing feed is not replaced on
        // every resume.
        if (findFeedFragment() == null) {
            new ShowNewsRootFragment().postDelayed(100L);
        }
        setupScheme();
        RelapWrap.clear();
    }

    public final void openFeed(String str, String str2) {
        // An empty feed id or a non-resumed activity makes this a no-op, and the title and menu
        // selection stay unchanged.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (!isResumedState()) {
            return;
        }
        NewsFeedFragment naewInstance = NewsFeedFragment.newInstance(str);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        // The new fragment takes the NewsFeedFragment class name as its tag, so findFeedFragment,
        // which looks up the FeedRootFragment tag, will not return it.
        transaction.replace(R.id.container_main, naewInstance, NewsFeedFragment.class.getName());
        transaction.setTransition(0);
        transaction.commit();
        // A null title is shown as an empty string by setBarTitle.
        setBarTitle(str2);
        this.toolbarHelper.selectFeed(str);
    }

    public final void openFeedbackSettings() {
        Class<?> cls = SettingsActivity.class;
        // The request is posted on the app's event bus rather than started here. The extra tells
        // SettingsActivity to open its feedback section, and the two flags are standard Intent
        // flags.
        OpenActivityEvent intent = new OpenActivityEvent.ActivityIntentBuilder(cls).addFlags(268435456).addFlags(67108864).putExtra("OPEN_FEEDBACK_SETTINGS", true).build();
        ReaderApp.getInstance().getEventBus().post(intent);
    }

    public final void setupScheme() {
        if (this.theme == -1) {
            this.theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        }
        FeedRootFragment findFeedFragment = findFeedFragment();
        if (findFeedFragment != null) {
            findFeedFragment.updateTheme();
        }
        // The background colour is computed from the cached theme index, so a theme change only
        // shows up after theme is reread.
        this.container.setBackgroundColor(ThemeColors.getBackgroundColor(this, this.theme));
        this.toolbarHelper.setTheme(this.theme);
        updateBarBg();
    }

    public final void updateBarBg() {
        // Guards calls made before onCreate has found the toolbar.
        if (this.toolbar == null) {
            return;
        }
        ThemeColors.applyBarBackground(this, this.theme);
    }

    @Override // androidx.appcompat.app.AppCompatActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.toolbar = findViewById(R.id.toolbar);
        // The height is read before the toolbar has been laid out.
        this.toolbarHeight = this.toolbar.getHeight();
        setSupportActionBar(this.toolbar);
        this.toolbarHelper = new MainMenuController(this, this.toolbar, bundle);
        this.toolbarHelper.init();
        this.backHandler = new ExitManager(this);
        this.container = findViewById(R.id.container_main);
        // Semi-transparent black bar with white title and icons; hideToolbar then sets it to GONE,
        // so this styling is only seen once something shows the toolbar again.
        this.toolbar.setBackgroundColor(Color.argb(100, 0, 0, 0));
        this.toolbar.setTitleTextColor(-1);
        hideToolbar();
        tintToolbarIcons(this.toolbar, -1);
        getWindow().setStatusBarColor(-16777216);
        this.fab = findViewById(R.id.fab);
        this.fab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.news_bg_w_theme)));
        // Once laid out, move the FAB below the screen edge so it can slide in later
        this.fab.post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (FeedActivity.this.fabBottomMargin == 0) {
                    FeedActivity.this.fabBottomMargin = ((CoordinatorLayout.LayoutParams) FeedActivity.this.fab.getLayoutParams()).bottomMargin;
                }
                FeedActivity.this.fab.animate().translationY(FeedActivity.this.fab.getHeight() + FeedActivity.this.fabBottomMargin).setDuration(0L).start();
                FeedActivity.this.fab.setVisibility(0);
            }
        });
        // Runs before the posted Runnable, so the FAB stays invisible until it has been moved
        // off-screen and only then is made visible.
        this.fab.setVisibility(4);
        // A click posts a SetNewsToStart event instead of acting directly.
        this.fab.setOnClickListener(new EventPostingClickListener(SetNewsToStart.class));
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The menu controller holds its own bus registration, which must be released here along
        // with the exit handler.
        if (this.toolbarHelper != null) {
            this.toolbarHelper.unregisterEventBus();
            this.toolbarHelper = null;
        }
        if (this.backHandler != null) {
            this.backHandler.release();
            this.backHandler = null;
        }
        super.onDestroy();
    }

    public void onEvent(SelectedNewsTab selectedNewsTab) {
    }

    public void onEventMainThread(FirstItemScrolled firstItemScrolled) {
    }

    public void onEventMainThread(HsUpdated hsUpdated) {
    }

    public void onEventMainThread(ShowNewsPageFragment showNewsPageFragment) {
        String str = null;
        // The feed_id extra wins over the default feed. In that case str stays null, so the bar
        // title is cleared. Without the extra, the default feed's id and title are used, and
        // nothing opens if there is no default feed or its id is empty.
        String stringExtra = getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("feed_id")) ? getIntent().getStringExtra("feed_id") : null;
        if (stringExtra == null) {
            Feed defaultFeed = FeedRepository.getDefaultFeed();
            if (defaultFeed != null && !TextUtils.isEmpty(defaultFeed.getId())) {
                str = defaultFeed.getTitle();
                stringExtra = defaultFeed.getId();
            } else {
                return;
            }
        }
        if (stringExtra == null) {
            return;
        }
        openFeed(stringExtra, str);
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is the back key. The first back press closes an open drawer, and only when
        // the drawer is closed does ExitManager decide whether the press is consumed.
        if (keyCode != 4) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        if (this.toolbarHelper.isDrawerOpen()) {
            this.toolbarHelper.closeDrawer();
            return true;
        }
        return this.backHandler.handleBackKey(keyEvent);
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_action_search) {
            // Each menu action creates its click listener and calls it with a null view.
            new SearchClickListener().onClick(null);
            return true;
        } else if (itemId == R.id.menu_action_favorites) {
            new FavoritesClickListener().onClick(null);
            return true;
        } else if (itemId == R.id.menu_action_settings) {
            new SettingsClickListener().onClick(null);
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onPause() {
        // Pending settings values are committed before the activity is paused.
        ApiEngineHelper.getInstance().commitDutyValues();
        super.onPause();
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onResume() {
        super.onResume();
        // Without a completed handshake, feeds are loaded only after HandshakeLoadTask reports back
        // through the BaseStateEvent handler.
        if (FeedRepository.hasHandshake()) {
            loadOnResume();
        } else {
            // The same BaseStateEvent instance is reused on each resume, so the identity check in
            // its handler still matches when an earlier task reports back.
            if (this.stateEvent == null) {
                this.stateEvent = new BaseStateEvent();
            }
            new HandshakeLoadTask(this.stateEvent).executeOnThreadCustomExecutor(HandshakeLoadTask.class.getSimpleName(), new Void[]{null});
        }
        ScreenTracker.track(this);
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, android.app.Activity
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.toolbarHelper != null) {
            this.toolbarHelper.saveState(bundle);
        }
    }

    public void handleBack() {
        this.toolbarHelper.closeDrawer();
    }

    @Override // com.ToolbarHost
    public void hideToolbar() {
        if (this.toolbar != null) {
            this.toolbar.setVisibility(8);
        }
    }

    public void setBarTitle(String str) {
        if (str == null) {
            this.toolbar.setTitle("");
        } else {
            this.toolbar.setTitle(str);
        }
    }

    public final void showFeedRootFragment() {
        if (!isResumedState()) {
            return;
        }
        // A non-empty feed_id extra is passed to the new root fragment; otherwise the fragment is
        // created with no feed.
        FeedRootFragment naewInstance = (getIntent() == null || TextUtils.isEmpty(getIntent().getStringExtra("feed_id"))) ? new FeedRootFragment() : FeedRootFragment.naewInstance(getIntent().getStringExtra("feed_id"));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fadein, R.anim.fadeout);
        transaction.replace(R.id.container_main, naewInstance, FeedRootFragment.class.getName());
        transaction.setTransition(0);
        transaction.commit();
    }

    public final FeedRootFragment findFeedFragment() {
        return (FeedRootFragment) getSupportFragmentManager().findFragmentByTag(FeedRootFragment.class.getName());
    }

    public final void hideRateFragment() {
        // Removal is skipped when the activity is not resumed or no rating fragment is attached.
        if (!isResumedState() || !hasRateFragment()) {
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(RateFragment.class.getName());
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
    }

    public final boolean hasRateFragment() {
        return getSupportFragmentManager().findFragmentByTag(RateFragment.class.getName()) != null;
    }

    public void onEvent(UpdateFeedBarTitle updateFeedBarTitle) {
        // A null event is ignored. A null title inside the event clears the bar title.
        if (updateFeedBarTitle == null) {
            return;
        }
        setBarTitle(updateFeedBarTitle.getTitle());
    }

    public void onEventMainThread(OpenArticles openArticles) {
        // a row of the shown feed opens the feed's article pager at that article
        FeedRootFragment root = findFeedFragment();
        Feed feed = root != null ? FeedRepository.findFeedById(root.getFeedId()) : null;
        // Nothing opens when there is no root fragment, its feed id is not found in
        // FeedRepository, or the article id is empty.
        if (feed == null || TextUtils.isEmpty(openArticles.getArticleId())) {
            return;
        }
        ReaderApp.getInstance().getMainHandler().post(new OpenActivityEvent.ActivityIntentBuilder(ArticlesActivity.class).addFlags(268435456)
                .putExtra("ArticleId", openArticles.getArticleId())
                .putExtra("feed", feed)
                .putInt("article_parent_source", openArticles.getArticleParentSource())
                .build());
    }

    public void onEventMainThread(HideRateFragmentEvent hideRateFragmentEvent) {
        hideRateFragment();
        // The feedback settings open only after the rating fragment has been removed, and only if
        // the event asks for it.
        if (hideRateFragmentEvent.isShowFeedBackFragment()) {
            openFeedbackSettings();
        }
    }

    public void onEventMainThread(BaseStateEvent baseStateEvent) {
        // Events not created by this activity's onResume are ignored. For this activity's event,
        // status code 2 continues loading, and any other code closes the screen.
        if (this.stateEvent == null || !this.stateEvent.equals(baseStateEvent)) {
            return;
        }
        if (this.stateEvent.getStatusCode() == 2) {
            loadOnResume();
        } else {
            finish();
        }
    }

    public void onEventMainThread(ShowNewsRootFragment showNewsRootFragment) {
        showFeedRootFragment();
    }

    public void onEventMainThread(DoResetStyle doResetStyle) {
        // The theme is reread before setupScheme, because setupScheme only reads settings while
        // theme is still -1.
        this.theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        setupScheme();
    }

    // Slides the FAB out while scrolling down and back in while scrolling up
    public void onEventMainThread(NewsScrolled newsScrolled) {
        int dy = newsScrolled.getDy();
        // The interpolator and a 100 ms duration are set on the FAB animator the first time only,
        // and later translations reuse them.
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
            this.fab.animate().setInterpolator(this.interpolator);
            this.fab.animate().setDuration(100L);
        }
        if (this.fabBottomMargin == 0) {
            this.fabBottomMargin = ((CoordinatorLayout.LayoutParams) this.fab.getLayoutParams()).bottomMargin;
        }
        // Example: with a 56 px FAB and a 16 px margin, scrolling down moves it 72 px down, fully
        // below the edge. Scrolling up returns it to 0, and dy of 0 leaves it where it is.
        if (dy > 0) {
            this.fab.animate().translationY(this.fab.getHeight() + this.fabBottomMargin).start();
        } else if (dy < 0) {
            this.fab.animate().translationY(0.0f).start();
        }
    }
}
