/*
 * Shows a swipeable pager of articles for a feed, search results or the favorites list, and keeps
 * the toolbar menu, analytics and shared tracking state in step with the page on screen. onCreate
 * sets up the pager and toolbar, then either calls loadFromIntent at once when a handshake is
 * present or starts a HandshakeLoadTask and waits for the matching BaseStateEvent. loadFromIntent
 * fills the adapter in one of two ways: a background thread followed by a UI-thread step, or, for
 * favorites, a FavoriteBundle event. Every selected page passes through showArticleAt, which
 * copies the article's id, title, issuer and url into the fields that the menu handlers read.
 * Event bus handlers, registered in onStart and unregistered in onStop, finish the favorite, tag,
 * linked-article and comment requests, matching them by callback id where one is kept.
 */
package ru.belrolia.reader.activity;

import africa.sputniknews.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ActivityEventListener;
import com.OpenActivityEvent;
import com.AdLoaderFactory;
import com.AnalyticsEvent;
import com.AnalyticsTracker;
import com.ArticleHelper;
import com.ArticlePagerAdapter2;
import com.ArticleSelectionListener;
import com.ArticleTracking;
import com.ArticlesCache;
import androidx.core.graphics.drawable.DrawableCompat;
import com.ErrorLogger;
import de.greenrobot.event.EventBus;
import com.FavoriteActionThread;
import com.FeedSectionPair;
import com.FontScale;
import com.GenericEvent;
import com.FeedRepository;
import com.IncisionBottomSheetDialog;
import com.HandshakeLoadTask;
import com.MainActivityIntents;
import com.ShareHelper;
import com.ThemeColors;
import com.onesignal.OneSignal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.BaseStateEvent;
import ru.belrolia.reader4.event.CallbackEvent;
import ru.belrolia.reader4.event.FavoriteOperationFinishedEvent;
import ru.belrolia.reader4.event.IncisionDataExpandEvent;
import ru.belrolia.reader4.event.TagCallbackEvent;
import ru.belrolia.reader4.event.article.StartPrefetchAdsInArticleEvent;
import ru.belrolia.reader4.event.comments.IncomingPopularCommentsResult;
import ru.belrolia.reader4.event.favorite.FavoriteBundle;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationFinishedEvent;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationStartedEvent;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.reader4.ui.view.ProgressView;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

/**
 * This class render articles "carousel" for specific feed or search results for
 * articles in the same way as for feed.
 *
 */
public class ArticlesActivity extends BaseActivity implements ArticleSelectionListener, ActivityEventListener {

	public static final String TAG = "ArticlesActivity";

	/**
	 * Handshake Feed and Section pair.
	 */
	public FeedSectionPair sectionFeed;

	/**
	 * Article pagination adapter.
	 */
	public ArticlePagerAdapter2 pagerAdapter;

	/**
	 * Pagination ui component.
	 */
	public ViewPager viewPager;

	/**
	 * Articles list.
	 */
	public ArrayList articles;

	/**
	 * State event awaited while the handshake is being loaded.
	 */
	public BaseStateEvent stateEvent = null;

	/**
	 * Set when the font size settings screen was opened.
	 */
	public boolean fontSizeChanged;


	/**
	 * Article id restored from the saved instance state.
	 */
	public String savedArticleId = null;

	/***
	 * Action view for articles.
	 */
	public ActionBar actionBar;

	/**
	 * Top margin view of the action bar size, hidden on this screen.
	 */
	public View topMarginView;


	/**
	 * Current position of pagination in the list of articles.
	 */
	public int currentPosition = -1;

	/**
	 * Flag means that the current page is not a full article.
	 */
	public boolean notArticle;

	/**
	 * ID of current article, used for share action and
	 * main context menu preparation.
	 */
	public String articleId;

	/**
	 * Title of current article, used for share action and
	 * main context menu preparation.
	 */
	public String articleTitle;

	/**
	 * URL of current article, used for share action and
	 * main context menu preparation.
	 */
	public String articleUrl;


	/**
	 * Origin of this screen, read from the "article_parent_source" extra. The code treats 10 as
	 * search, 30 as favorites and 60 as tag, and any other value as a feed. It uses this both for
	 * analytics tagging and for choosing the up navigation target.
	 */
	public int parentSource = 0;

	/**
	 * Issuer of current article, used for share action and
	 * main context menu preparation.
	 */
	public String issuer;

	/**
	 * Linked article that was requested last.
	 */
	public LinkedArticleItem linkedArticle;

	/***
	 * Current theme it was already applied
	 */
	public int theme;

	/**
	 * Set while a favourite operation is in progress.
	 */
	public boolean favouriteInProgress;

	/**
	 * UI component to show loading process to user in animation way.
	 */
	public ProgressView progressView;

	/**
	 * Id of the pending linked-article request, built from the article id's hashCode plus the
	 * current time. onEventMainThread(CallbackEvent) ignores any event whose id differs, so
	 * replies to older requests do nothing.
	 */
	public long callbackId;
	/**
	 * Id of the pending tag request, built and matched the same way as callbackId but against
	 * TagCallbackEvent.
	 */
	public long tagCallbackId;

	/**
	 * The delayed ad prefetch post that is still waiting, kept so the next schedulePrefetchAds
	 * call can remove it from the main handler before adding its own.
	 */
	public Runnable prefetchAdsRunnable = null;
	public Toolbar toolbar;
	/**
	 * Set before a programmatic setCurrentItem to a non-zero page, so the resulting onPageSelected
	 * still refreshes the page but records no ArticleSwipe. The listener clears it on its first
	 * call.
	 */
	public boolean skipPageChange;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles);

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		topMarginView = findViewById(R.id.actionBarSizeTopMargin);
		topMarginView.setVisibility(View.GONE);

        // The saved article id is restored only when it is non-empty and the launch extras still
        // exist. The cached list is reused only if its hash equals the one written in
        // onSaveInstanceState. A zero or mismatched hash clears the cache, so a stale list is
        // never paired with the saved id.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("ArticleId"))
	        && getIntent().getExtras() != null) {
			savedArticleId = savedInstanceState.getString("ArticleId");
			int articlesHash = savedInstanceState.getInt("ArticlesHash", 0);
			if (articlesHash != 0) {
				ArticlesCache cache = ArticlesCache.INSTANCE;
				ArrayList cachedList = cache.getArticles();
				if (cachedList != null && articlesHash == cache.getHash()) {
					articles = cachedList;
				} else {
					cache.clear();
				}
			} else {
				ArticlesCache.INSTANCE.clear();
			}
		}

        // A stored theme of 0 gives a white pager background and any other value gives black. The
        // value is kept in theme so onResume can tell whether it changed while the screen was
        // away.
        int appTheme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);

        if (appTheme == 0) {
            viewPager.setBackgroundColor(Color.WHITE);
        } else {
            viewPager.setBackgroundColor(Color.BLACK);
        }
		theme = appTheme;

		// The progress view starts hidden and is shown only while a handshake, favorite, tag or
		// linked-article request is pending.
		progressView = (ProgressView) findViewById(R.id.activity_progress_view);
		progressView.setTheme(0);
		progressView.stopAnimation();
		progressView.setVisibility(View.GONE);

		pagerAdapter = new ArticlePagerAdapter2(getSupportFragmentManager(), this);
		viewPager.setAdapter(pagerAdapter);
		// Keeps one page built on each side of the current one.
		viewPager.setOffscreenPageLimit(1);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// showArticleAt runs before the skip check, so the toolbar fields and ScreenView
				// tracking are updated even when the page was changed by code.
				showArticleAt(position);

				currentPosition = position;

                if (skipPageChange) {
                    skipPageChange = false;
                    return;
                }

				// track ArticleSwipe event unless the page was changed programmatically
				if (!TextUtils.isEmpty(articleId)
					&& (parentSource == 30
					|| parentSource == 10
					|| (sectionFeed != null && sectionFeed.section != null && sectionFeed.feed != null
					&& !TextUtils.isEmpty(sectionFeed.section.getTitle())
					&& !TextUtils.isEmpty(sectionFeed.feed.getTitle()))
				)
				) {
					// The event is tagged as favorites, as search, or with the lower-cased section
					// and feed titles. The same choice is written into the static ArticleTracking
					// fields, which hold the last source for code elsewhere.
					AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();

					if (parentSource == 30) {
						builder.favorites();
						ArticleTracking.lastFeed = null;
						ArticleTracking.lastSection = null;
						ArticleTracking.fromFavorites = true;
						ArticleTracking.fromSearch = false;
					} else if (parentSource == 10) {
						builder.search();
						ArticleTracking.lastFeed = null;
						ArticleTracking.lastSection = null;
						ArticleTracking.fromFavorites = false;
						ArticleTracking.fromSearch = true;
					} else {
						builder.section(sectionFeed.section.getTitle().toLowerCase());
						builder.feed(sectionFeed.feed.getTitle().toLowerCase());
						ArticleTracking.lastFeed = sectionFeed.feed.getTitle().toLowerCase();
						ArticleTracking.lastSection = sectionFeed.section.getTitle().toLowerCase();
						ArticleTracking.fromFavorites = false;
						ArticleTracking.fromSearch = false;
					}
					AnalyticsTracker.getInstance().track(
						ReaderApp.getInstance(),
						"ArticleSwipe",
						builder.build()
					);
				}
			}
		});

        //setup toolbar for ActionBar
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);

		// The overflow icon is wrapped and mutated before tinting, so the white tint applies to
		// this drawable instance and not to state it shares with other users of the same resource.
		Drawable overflowIcon = toolbar.getOverflowIcon();
		if (overflowIcon != null) {
			overflowIcon = DrawableCompat.wrap(overflowIcon);
			DrawableCompat.setTint(overflowIcon.mutate(), Color.WHITE);
			toolbar.setOverflowIcon(overflowIcon);
		}

		actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}

        // The navigation (up) icon gets the same white tint as the overflow icon.
        Drawable d = toolbar.getNavigationIcon();
        if (d != null) {
            d = DrawableCompat.wrap(d);
            DrawableCompat.setTint(d.mutate(), Color.WHITE);
            toolbar.setNavigationIcon(d);
        }

		// updateBarBg returns early without a toolbar, so it must run after the toolbar is found.
		updateBarBg();

        // wait for handshake first before load articles
        // If handshake is not ready yet, show progress and load the state first
		if (FeedRepository.hasHandshake()) {
			loadFromIntent();
		} else {
			progressView.setVisibility(View.VISIBLE);
			progressView.startAnimation();
			// The event is kept in stateEvent so onEventMainThread(BaseStateEvent) can use equals
			// to react only to this task's result.
			stateEvent = new BaseStateEvent();
			new HandshakeLoadTask(stateEvent).executeOnThreadCustomExecutor(HandshakeLoadTask.class.getSimpleName(), (Void) null);
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Pages that are not a full article get no article menu items. The method still returns
		// true, so the menu is shown.
		if (notArticle)
			return true;

		// The last argument says whether a url is known for the current page.
		onCreateOptionsArticleMenu(menu, issuer, articleId, !TextUtils.isEmpty(articleUrl));
		return true;
	}


	@Override
	public void onDestroy() {
		// Releases the adapter and the shared ad loader before super.onDestroy. Any exception
		// raised in this block is logged rather than thrown.
		try {
			if (pagerAdapter != null) {
				pagerAdapter.release();
			}
			AdLoaderFactory.INSTANCE.release();
			super.onDestroy();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	/**
	 * Selecting a news tab closes this screen.
	 */
	public void onEvent(SelectedNewsTab event) {
		this.finish();
	}

	public void onEventMainThread(GenericEvent event) {

	}

	@Override
	public boolean onNavigateUp() {
		return super.onNavigateUp();
	}



	@Override
	public boolean onNavigateUpFromChild(Activity child) {
		return super.onNavigateUpFromChild(child);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Once an item id matches, its branch returns true even when it stops early for missing
		// data, so the item counts as handled.
		int id = item.getItemId();

		// Sharing needs both a title and a url. The ArticleShare event is sent only when shareText
		// returns true.
		if (id == R.id.menu_action_toolbar_share) {
			if (TextUtils.isEmpty(articleTitle))
				return true;
			if (TextUtils.isEmpty(articleUrl))
				return true;
			if (!ShareHelper.shareText(this, articleTitle, articleUrl))
				return true;
			// track ArticleShare event
			if (!TextUtils.isEmpty(articleId)
				&& (parentSource == 30
				|| parentSource == 10
				|| (sectionFeed != null && sectionFeed.section != null && sectionFeed.feed != null
				&& !TextUtils.isEmpty(sectionFeed.section.getTitle())
				&& !TextUtils.isEmpty(sectionFeed.feed.getTitle()))
			)
			) {
				// Builds the event the same way as for ArticleSwipe, and also adds the article id.
				AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();

				if (parentSource == 30) {
					builder.favorites();
					ArticleTracking.lastFeed = null;
					ArticleTracking.lastSection = null;
					ArticleTracking.fromFavorites = true;
					ArticleTracking.fromSearch = false;
				} else if (parentSource == 10) {
					builder.search();
					ArticleTracking.lastFeed = null;
					ArticleTracking.lastSection = null;
					ArticleTracking.fromFavorites = false;
					ArticleTracking.fromSearch = true;
				} else {
					builder.section(sectionFeed.section.getTitle().toLowerCase());
					builder.feed(sectionFeed.feed.getTitle().toLowerCase());
					ArticleTracking.lastFeed = sectionFeed.feed.getTitle().toLowerCase();
					ArticleTracking.lastSection = sectionFeed.section.getTitle().toLowerCase();
					ArticleTracking.fromFavorites = false;
					ArticleTracking.fromSearch = false;
				}
				builder.articleId(articleId);

				AnalyticsTracker.getInstance().track(
					ReaderApp.getInstance(),
					"ArticleShare",
					builder.build()
				);
			}
			return true;
		}

		// Opening in a browser needs only the url.
		if (id == R.id.menu_action_toolbar_open_browser) {
			if (TextUtils.isEmpty(articleUrl))
				return true;

			if (!ShareHelper.openUrl(this, articleUrl))
				return true;
			return true;
		}

		if (id == R.id.menu_action_toolbar_copy_link_of_article) {
			if (TextUtils.isEmpty(articleUrl))
				return true;

			FontScale.copyToClipboard(articleUrl, articleUrl);
			return true;
		}

		// The error report needs a title and a url. ArticleReportError is tracked only when
		// sendReportEmail returns true.
		if (id == R.id.menu_action_toolbar_typo_error) {
			if (TextUtils.isEmpty(articleTitle))
				return true;
			if (TextUtils.isEmpty(articleUrl))
				return true;

			if (!ShareHelper.sendReportEmail(this, articleTitle, articleUrl))
				return true;

			// track ArticleReportError event
			if (!TextUtils.isEmpty(articleId)
				&& (parentSource == 30
				|| parentSource == 10
				|| (sectionFeed != null && sectionFeed.section != null && sectionFeed.feed != null
				&& !TextUtils.isEmpty(sectionFeed.section.getTitle())
				&& !TextUtils.isEmpty(sectionFeed.feed.getTitle()))
			)
			) {
				AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();

				if (parentSource == 30) {
					builder.favorites();
					ArticleTracking.lastFeed = null;
					ArticleTracking.lastSection = null;
					ArticleTracking.fromFavorites = true;
					ArticleTracking.fromSearch = false;
				} else if (parentSource == 10) {
					builder.search();
					ArticleTracking.lastFeed = null;
					ArticleTracking.lastSection = null;
					ArticleTracking.fromFavorites = false;
					ArticleTracking.fromSearch = true;
				} else {
					builder.section(sectionFeed.section.getTitle().toLowerCase());
					builder.feed(sectionFeed.feed.getTitle().toLowerCase());
					ArticleTracking.lastFeed = sectionFeed.feed.getTitle().toLowerCase();
					ArticleTracking.lastSection = sectionFeed.section.getTitle().toLowerCase();
					ArticleTracking.fromFavorites = false;
					ArticleTracking.fromSearch = false;
				}
				builder.articleId(articleId);

				AnalyticsTracker.getInstance().track(
					ReaderApp.getInstance(),
					"ArticleReportError",
					builder.build()
				);
			}
			return true;
		}

		// Without an article id or issuer the item falls through to the base class.
		if (id == R.id.menu_action_toolbar_open_comments) {
			if (TextUtils.isEmpty(articleId) || TextUtils.isEmpty(issuer)) {
				return super.onOptionsItemSelected(item);
			} else {
				ArticlesActivity v = this;
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
					}
				});
				t.start();
				return true;
			}
		}

		// Stores theme 1 and updates the field, so onResume does not post a second reset.
		// DoResetStyle reaches onEvent(DoResetStyle), which rebuilds the menu and the bar.
		if (id == R.id.menu_action_toolbar_switch_to_black) {
			ApiEngineHelper.getInstance().putIntValue("settings_theme", 1);
			theme = 1;

			DoResetStyle event = new DoResetStyle();
			event.post();
			return true;
		}

		// Same as the black switch, but stores theme 0.
		if (id == R.id.menu_action_toolbar_switch_to_white) {
			ApiEngineHelper.getInstance().putIntValue("settings_theme", 0);
			theme = 0;

			new DoResetStyle().post();
			return true;
		}

		if (id == R.id.menu_action_toolbar_change_font_size) {
			// Opens the settings screen on its font section through the main handler, then marks
			// that the font settings were opened.
			OpenActivityEvent intent = new OpenActivityEvent.ActivityIntentBuilder(SettingsActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.putBoolean("OPEN_FONTS_SETTINGS", true)
				.build();
			ReaderApp.getInstance().getMainHandler().post(intent);

			fontSizeChanged = true;
			return true;
		}

		if (id == R.id.menu_action_toolbar_add_favourite) {
			// favouriteInProgress stops a second request while one runs. It is cleared, and the
			// progress view hidden, in onEventMainThread(FavoriteOperationFinishedEvent).
			if (favouriteInProgress) {
				return true;
			}
			favouriteInProgress = true;
			progressView.setVisibility(View.VISIBLE);
			progressView.startAnimation();
			// The thread is passed 1 here and 2 in the removal branch.
			new FavoriteActionThread(issuer, articleId, 1).start();

			// track ArticleBecomeFavorite event
			if (!TextUtils.isEmpty(articleId)
				&& (parentSource == 30
				|| parentSource == 10
				|| (sectionFeed != null && sectionFeed.section != null && sectionFeed.feed != null
				&& !TextUtils.isEmpty(sectionFeed.section.getTitle())
				&& !TextUtils.isEmpty(sectionFeed.feed.getTitle()))
			)
			) {
				AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();

				if (parentSource == 30) {
					builder.favorites();
					ArticleTracking.lastFeed = null;
					ArticleTracking.lastSection = null;
					ArticleTracking.fromFavorites = true;
					ArticleTracking.fromSearch = false;
				} else if (parentSource == 10) {
					builder.search();
					ArticleTracking.lastFeed = null;
					ArticleTracking.lastSection = null;
					ArticleTracking.fromFavorites = false;
					ArticleTracking.fromSearch = true;
				} else {
					builder.section(sectionFeed.section.getTitle().toLowerCase());
					builder.feed(sectionFeed.feed.getTitle().toLowerCase());
					ArticleTracking.lastFeed = sectionFeed.feed.getTitle().toLowerCase();
					ArticleTracking.lastSection = sectionFeed.section.getTitle().toLowerCase();
					ArticleTracking.fromFavorites = false;
					ArticleTracking.fromSearch = false;
				}
				builder.articleId(articleId);

				AnalyticsTracker.getInstance().track(
					ReaderApp.getInstance(),
					"ArticleBecomeFavorite",
					builder.build()
				);
			}

			return true;
		}

		if (id == R.id.menu_action_toolbar_remove_favourite) {
			// Uses the same guard and progress handling as the add branch, and tracks no analytics
			// event.
			if (favouriteInProgress) {
				return true;
			}
			favouriteInProgress = true;
			progressView.setVisibility(View.VISIBLE);
			progressView.startAnimation();
			new FavoriteActionThread(issuer, articleId, 2).start();
			return true;
		}


		// Up navigation picks the parent from parentSource, brings an existing instance of that
		// parent to the front, and finishes this screen.
		if (android.R.id.home == id) {
			Intent upIntent;
			if (parentSource == 10) {
				upIntent = new Intent(this, SearchActivity.class);
				upIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			} else if (parentSource == 30) {
				upIntent = new Intent(this, FavoritesActivity.class);
				upIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			} else if (parentSource == 60) {
				upIntent = new Intent(this, TagActivity.class);
				upIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			} else {
				upIntent = MainActivityIntents.createMainIntent(this);
				upIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			startActivity(upIntent);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	@Override
	public void onPause() {
		super.onPause();
		// Runs on every pause, so it happens before the activity can be stopped.
		ApiEngineHelper.getInstance().commitOpenedArticle(ReaderApp.getInstance());
	}


	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}


	@Override
	public void onResume() {
		super.onResume();

		// If the stored theme changed while the screen was away, for example on the settings
		// screen, a DoResetStyle is posted so the menu and bar are rebuilt. The pager background
		// set in onCreate is not changed here.
		int appTheme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);

		if (appTheme != theme) {
			theme = appTheme;

			DoResetStyle event = new DoResetStyle();
			event.post();
		}
		// The push prompt is shown at most once: the flag is set before prompting, so later
		// resumes skip it.
		if (!GlobalInjectionsKt.corePrefs().getNotificationPermissionRequestedFlag()) {
			GlobalInjectionsKt.corePrefs().setNotificationPermissionRequestedFlag(true);
			OneSignal.promptForPushNotifications();
		}
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(new Bundle());
		if (viewPager != null) {
			// Saves the id of the article at currentPosition so onCreate can reopen it. The list
			// itself goes into ArticlesCache under its hashCode, and only that hash is put in the
			// bundle. If the list is empty, no hash is stored, and onCreate reads 0 and clears the
			// cache.
			String nearestArticle = null;
			nearestArticle = pagerAdapter.getFirstArticleIdByIndex(currentPosition);
			if (!TextUtils.isEmpty(nearestArticle)) {
				outState.putString("ArticleId", nearestArticle);

				if (!pagerAdapter.getOriginalArticles().isEmpty()) {
					int originalArticlesHashcode = pagerAdapter.getOriginalArticles().hashCode();
					ArticlesCache.INSTANCE.save(originalArticlesHashcode, (List) pagerAdapter.getOriginalArticles());
					outState.putInt("ArticlesHash", originalArticlesHashcode);
				}
			}
		}
	}


	@Override
	public void onStart() {
		super.onStart();
		// Event handlers run only between onStart and onStop.
		EventBus.getDefault().register(this);
	}


	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
		// The incision dialog is dismissed and dropped, so the next expand event creates a new
		// one.
		if (incisionDialog != null) {
			incisionDialog.dismiss();
			incisionDialog = null;
		}
	}


	@Override
	public void selectTag(TagItem tagItem) {
		// Example: a tag hashCode of 42 at time 1000 gives id 1042. Adding the time makes repeated
		// taps on the same tag produce different ids.
		tagCallbackId = tagItem.hashCode() + System.currentTimeMillis();
		progressView.setVisibility(View.VISIBLE);
		progressView.startAnimation();
		ArticleHelper.getInstance().handleTagEvent(new TagCallbackEvent(tagCallbackId, tagItem));
	}


	@Override
	public void selected(LinkedArticleItem linkedArticleItem) {
		// The id, issuer and url must all be non-empty. If any is empty, nothing is requested and
		// no progress is shown.
		if (TextUtils.isEmpty(linkedArticleItem.getLinkedArticleId())) {
			return;
		}
		if (TextUtils.isEmpty(linkedArticleItem.getLinkedArticleIssuer())) {
			return;
		}
		if (TextUtils.isEmpty(linkedArticleItem.getUrl())) {
			return;
		}
		// Stored so the callback handler can open its url or retry with it.
		linkedArticle = linkedArticleItem;
		callbackId = linkedArticleItem.getLinkedArticleId().hashCode() + System.currentTimeMillis();
		progressView.setVisibility(View.VISIBLE);
		progressView.startAnimation();
		ArticleHelper.getInstance().submitWithCallback(
			linkedArticleItem.getLinkedArticleId()
			, linkedArticleItem.getLinkedArticleIssuer()
			, linkedArticleItem.getUrl()
			, false
			, new CallbackEvent(callbackId)
		);
	}


	/**
	 * Asks whether to load the article again. "Yes" submits a new request with a fresh callbackId,
	 * so the reply reaches the same CallbackEvent handler. The local theme shadows the field; it
	 * picks the dark dialog style for stored value 1 and the light style for any other value.
	 */
	public final void showReloadDialog(final String articleIdLocal, final String issuerLocal, final String articleUrlLocal) {
		int appTheme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
		Resources r = getResources();
		int theme = -1;
		if (appTheme == 1) {
			theme = com.onesignal.R.style.Base_AlertDialog_AppCompat;
		} else {
			theme = com.onesignal.R.style.Base_Theme_AppCompat_Light;
		}
		AlertDialog.Builder b = new AlertDialog.Builder(new ContextThemeWrapper(ArticlesActivity.this, theme));
		b.setIcon(android.R.drawable.ic_dialog_alert);
		b.setTitle(r.getString(R.string.article_not_found));
		b.setMessage(r.getString(R.string.one_article_question));

		b.setPositiveButton(r.getString(R.string.yes_text), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An empty id submits nothing.
				if (!TextUtils.isEmpty(articleIdLocal)) {
					callbackId = articleIdLocal.hashCode() + System.currentTimeMillis();
					ArticleHelper.getInstance().submitWithCallback(articleIdLocal, issuerLocal, articleUrlLocal, false, new CallbackEvent(callbackId));
				}
			}
		});

		b.setNegativeButton(r.getString(R.string.no_text), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		b.show();

	}


	public final void updateBarBg() {
		if (toolbar == null)
			return;

		// Sets the article bar background, then applies the current theme's bar colors on top of
		// it.
		toolbar.setBackgroundResource(R.drawable.appbar_article);

		ThemeColors.applyBarTheme(this, theme);
	}


	/**
	 * With these fields null, the share, browser, copy and report handlers return early, and the
	 * menu is built without article data.
	 */
	public final void clearArticleInfo() {
		articleId = null;
		articleTitle = null;
		issuer = null;
		articleUrl = null;
	}


	// delay prefetching ads by 1.5 s, cancelling any pending prefetch
	public final void schedulePrefetchAds(final String articleId) {
		// An empty id returns early and leaves any earlier pending prefetch in place.
		if (TextUtils.isEmpty(articleId))
			return;
		if (prefetchAdsRunnable != null) {
			ReaderApp.getInstance().getMainHandler().removeCallbacks(prefetchAdsRunnable);
			prefetchAdsRunnable = null;
		}
		// The method reference creates the event now and calls post later on the main handler.
		// Example: swiping to A and then to B within 1.5 s removes A's runnable, so only B's event
		// is posted.
		prefetchAdsRunnable = new StartPrefetchAdsInArticleEvent(articleId)::post;
		ReaderApp.getInstance().getMainHandler().postDelayed(prefetchAdsRunnable, 1500);
	}

	/**
	 * Created lazily by the incision expand handler, and dismissed and cleared in onStop.
	 */
	public IncisionBottomSheetDialog incisionDialog;

	public final void showArticleAt(int position) {
		// With no articles the fields are cleared but notArticle stays false, so the menu is built
		// with empty data.
		if (pagerAdapter.getArticles() == null || pagerAdapter.getArticles().isEmpty()) {
			notArticle = false;
			clearArticleInfo();
			invalidateOptionsMenu();
			return;
		}
		notArticle = false;
		// position is used directly as an index into the adapter's list.
		IArticle article = (IArticle) pagerAdapter.getArticles().get(position);

        // Only ArticleFull counts as an article. Any other item sets notArticle, which leaves the
        // article menu out.
        if (article instanceof ArticleFull) {
            ArticleFull fullArticle = (ArticleFull) article;
			// If any of id, url, title or issuer is empty, the fields are cleared and nothing is
			// tracked or prefetched. notArticle stays false, so the menu is still built.
			boolean incorrectArticle = false;
			if (TextUtils.isEmpty(fullArticle.getId()))
				incorrectArticle = true;
			if (TextUtils.isEmpty(fullArticle.getUrl()))
				incorrectArticle = true;
			if (TextUtils.isEmpty(fullArticle.getTitle()))
				incorrectArticle = true;
			if (TextUtils.isEmpty(fullArticle.getIssuer()))
				incorrectArticle = true;

			if (incorrectArticle) {
				clearArticleInfo();
				invalidateOptionsMenu();
				return;
			}

			postAria(fullArticle);
			schedulePrefetchAds(fullArticle.getId());

			articleId = fullArticle.getId();
			articleTitle = fullArticle.getTitle();
			issuer = fullArticle.getIssuer();
			articleUrl = fullArticle.getUrl();
			String contentType = fullArticle.getType();

			if (!TextUtils.isEmpty(articleId)) {
				// The article is marked as opened. ScreenView is sent only when a source can be
				// named: search for 10, favorites for 30, or a feed whose section and feed titles
				// are both non-empty. Otherwise builder becomes null and nothing is tracked.
				ApiEngineHelper.getInstance().setArticleAsOpened(getBaseContext(), articleId);
				AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();
				if (10 == parentSource) {
					builder.search();
					ArticleTracking.lastFeed = null;
					ArticleTracking.lastSection = null;
					ArticleTracking.fromFavorites = false;
					ArticleTracking.fromSearch = true;
				} else if (30 == parentSource) {
					builder.favorites();
					ArticleTracking.lastFeed = null;
					ArticleTracking.lastSection = null;
					ArticleTracking.fromFavorites = true;
					ArticleTracking.fromSearch = false;
				} else {
					if (sectionFeed == null || sectionFeed.section == null || sectionFeed.feed == null
						|| TextUtils.isEmpty(sectionFeed.feed.getTitle())
						|| TextUtils.isEmpty(sectionFeed.section.getTitle())) {
						builder = null;
					} else {
						builder.feed(sectionFeed.feed.getTitle().toLowerCase());
						builder.section(sectionFeed.section.getTitle().toLowerCase());
						ArticleTracking.lastFeed = sectionFeed.feed.getTitle().toLowerCase();
						ArticleTracking.lastSection = sectionFeed.section.getTitle().toLowerCase();
						ArticleTracking.fromFavorites = false;
						ArticleTracking.fromSearch = false;
					}
				}

				if (builder != null && !TextUtils.isEmpty(articleId)) {
					builder.articleId(articleId);
					builder.contentType(contentType);
					builder.screenName("Article");
					AnalyticsTracker.getInstance().track(
						ReaderApp.getInstance(),
						"ScreenView",
						builder.build()
					);
				}
			}

			// Rebuilds the menu through onCreateOptionsMenu using the fields just set.
			invalidateOptionsMenu();
		} else {
			notArticle = true;
			clearArticleInfo();
			invalidateOptionsMenu();
		}

	}


	public final void loadFromIntent() {
		if (getIntent() == null)
			return;
		if (getIntent().getExtras() == null)
			return;

		// parentSource must be set here, before the branches below and before any page selection
		// reads it.
		parentSource = getIntent().getExtras().getInt("article_parent_source", 0);
		// An id restored after recreation takes precedence over the launch extra.
		final String targetIdCached = (savedArticleId == null ? getIntent().getExtras().getString("ArticleId") : savedArticleId);

		final Serializable feedExtra = getIntent().getExtras().getSerializable("feed");
		// The feed's id is resolved to its section and feed pair, which feed analytics and the
		// ArticleSwipe check need. The instanceof test already rules out null.
		if (feedExtra != null && feedExtra instanceof Feed) {
			sectionFeed = FeedRepository.findFeedSection(((Feed) feedExtra).getId());
		}

		// For favorites the target id is kept in articleId, and the list arrives later through
		// onEventMainThread(FavoriteBundle). The return stops the feed path from also running.
		if (parentSource == 30) {
			articleId = targetIdCached;
			new Thread(new Runnable() {
				@Override
				public void run() {
					ApiEngineHelper.getInstance().getFavoriteArticlesFullList(ReaderApp.getInstance(), new FavoriteBundle());
				}
			}).start();
			return;
		}

		// Other sources load only when a target id exists and the source is search or a Feed extra
		// was passed. Otherwise the pager stays empty.
		if (!TextUtils.isEmpty(targetIdCached)
			&& (parentSource == 10 || feedExtra instanceof Feed)) {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					// Search results are loaded under the feed id "search".
					final String feedId =
						parentSource == 10 ? "search" : ((Feed) feedExtra).getId();
					// A list restored from the cache skips the bundle load. The load runs on this
					// background thread, and adapter changes are posted to the UI thread.
					final ArticleBundle bundle = ArticlesActivity.this.articles != null
						? null : ArticleHelper.getInstance().loadArticleBundle(feedId);
					ArticlesActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// With neither a restored list nor a loaded one, the pager is left
							// empty.
							if ((bundle == null || bundle.getList() == null) && ArticlesActivity.this.articles == null) {
								return;
							}
							if (ArticlesActivity.this.articles != null) {
								pagerAdapter.setArticles(ArticlesActivity.this.articles);
							} else {
								pagerAdapter.setArticles(bundle.getList());
							}
							pagerAdapter.notifyDataSetChanged();
							// The target is the restored currentPosition if one is set. Otherwise
							// it is the index of the target id, and a result of -1 (not found)
							// falls back to 0.
							int targetItem = 0;
							if (ArticlesActivity.this.currentPosition != -1) {
								targetItem = ArticlesActivity.this.currentPosition;
							} else {
								if (!TextUtils.isEmpty(targetIdCached)) {
									targetItem = pagerAdapter.getIndexById(targetIdCached);
								}
								if (targetItem == -1) {
									targetItem = 0;
								}
							}
							// Page 0 is shown directly, because moving to the page that is already
							// current does not report a selection. Example: target index 3 sets
							// skipPageChange, setCurrentItem(3) fires onPageSelected(3), and the
							// page is shown without an ArticleSwipe.
							if (targetItem == 0) {
								ArticlesActivity.this.showArticleAt(targetItem);
							} else {
								ArticlesActivity.this.skipPageChange = true;
							}
							ArticlesActivity.this.currentPosition = targetItem;
							viewPager.setCurrentItem(targetItem, false);
						}
					});
				}
			});
			t.start();
		}
	}

	/**
	 * Handles theme switches posted from this screen or from onResume.
	 */
	public void onEvent(DoResetStyle event) {
		invalidateOptionsMenu();
		updateBarBg();
	}

	/**
	 * Only the result of the handshake task started in onCreate is handled. Status 2 continues
	 * loading; any other status closes the screen.
	 */
	public void onEventMainThread(BaseStateEvent event) {
		if (stateEvent == null)
			return;
		if (!stateEvent.equals(event))
			return;
		progressView.stopAnimation();
		progressView.setVisibility(View.GONE);
		if (stateEvent.getStatusCode() == 2) {
			loadFromIntent();
		} else {
			finish();
		}
	}

	// event for the favorites feed
	public void onEventMainThread(FavoriteBundle bundle) {
		// Null or empty lists are ignored, as is a list whose first item is an ArticleShort, so
		// only full article lists reach the pager.
		if (bundle == null)
			return;
		if (bundle.getList() == null)
			return;
		if (bundle.getList().isEmpty())
			return;
		if (bundle.getList().get(0) instanceof ArticleShort)
			return;
		pagerAdapter.setArticles(bundle.getList());
		pagerAdapter.notifyDataSetChanged();
		// The target page is chosen by the article id saved in loadFromIntent, falling back to 0
		// when it is not found. Page 0 is shown directly for the same reason as in the feed path.
		int targetItem = 0;
		if (!TextUtils.isEmpty(articleId)) {
			targetItem = pagerAdapter.getIndexById(articleId);
		}
		if (targetItem == -1) {
			targetItem = 0;
		}
		if (targetItem == 0) {
			showArticleAt(targetItem);
		}
		viewPager.setCurrentItem(targetItem, false);
	}

	public void onEventMainThread(IncomingPopularCommentsResult event) {
		// Results for any article other than the current one are ignored.
		if (!event.getArticleId().equals(articleId)) {
			return;
		}
		boolean commentingAllowed = event.isCommentingOpen();
		// Only requests made from the toolbar act here. Closed comments show a centered toast;
		// open comments start CommentsActivity and track a Comments ScreenView.
		if (event.isFromToolbar()) {
			if (!commentingAllowed) {
				Toast t = Toast.makeText(this, getResources().getString(R.string.comments_closed_text), Toast.LENGTH_LONG);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
			} else {
				OpenActivityEvent intent = new OpenActivityEvent.ActivityIntentBuilder(CommentsActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
					.putString("ArticleId", articleId)
					.putString("Issuer", issuer)
					.build();
				ReaderApp.getInstance().getMainHandler().post(intent);

				// track Comments screen view
				AnalyticsEvent commentsEvent = new AnalyticsEvent.Builder()
					.articleId(articleId)
					.screenName("Comments")
					.build();
				AnalyticsTracker.getInstance().track(
					ReaderApp.getInstance(),
					"ScreenView",
					commentsEvent
				);
			}
		}
	}


	public void onEventMainThread(FavoriteOperationFinishedEvent event) {
		progressView.stopAnimation();
		progressView.setVisibility(View.GONE);
		// Clears the guard set by the favorite menu items and rebuilds the menu. A non-empty
		// message is shown as a toast.
		favouriteInProgress = false;
		if (!TextUtils.isEmpty(event.getMessage())) {
			Toast.makeText(ArticlesActivity.this, event.getMessage(), Toast.LENGTH_SHORT).show();
		}
		invalidateOptionsMenu();
	}

	/**
	 * Hides the progress view when a like or dislike ends, and shows any message.
	 */
	public void onEventMainThread(LikeDislikeOperationFinishedEvent event) {
		progressView.stopAnimation();
		progressView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(event.getMessage())) {
			Toast.makeText(ArticlesActivity.this, event.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	public void onEventMainThread(LikeDislikeOperationStartedEvent event) {
		// The progress view is shown only while the screen is resumed.
		if (!isResumedState())
			return;
		progressView.setVisibility(View.VISIBLE);
		progressView.startAnimation();
	}


	public void onEventMainThread(TagCallbackEvent event) {
		// Replies to older tag requests are ignored.
		if (event.getEventId() != tagCallbackId) {
			return;
		}

		progressView.stopAnimation();
		progressView.setVisibility(View.GONE);

		// TagActivity opens for every result code except 200, 2 and 300; for those three, only the
		// progress view is hidden. Example: code 0 opens the tag screen.
		if (event.getErrorCode() != 200 && event.getErrorCode() != 2 && event.getErrorCode() != 300) {
			OpenActivityEvent intent = new OpenActivityEvent.ActivityIntentBuilder(TagActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.putSerializable("tagItem", event.getTagItem())
				.putSerializable("tagFeed", event.getTagFeed())
				.build();
			ReaderApp.getInstance().getMainHandler().post(intent);
		}
	}


	/**
	 * Handles the result of a linked article load request.
	 *
	 * @param event Instance of Callback event that sent to application.
	 */
	public void onEventMainThread(CallbackEvent event) {
		if (event.getEventId() != callbackId) {
			return;
		}
		progressView.stopAnimation();
		progressView.setVisibility(View.GONE);
		// Code 300 ends handling after the progress view is hidden.
		if (event.getErrorCode() == 300) {
			return;
		}

		// When the event carries both an id and an issuer, it replaces the stored linked article
		// with a new item holding those two values.
		if (!TextUtils.isEmpty(event.articleId) && !TextUtils.isEmpty(event.issuer)) {
			linkedArticle = new LinkedArticleItem();
			linkedArticle.setIssuer(event.issuer);
			linkedArticle.setId(event.articleId);
		}
		// For codes 200 and 2 the url is opened directly. If it cannot be opened, the reload
		// dialog offers a new request.
		if (event.getErrorCode() == 200 || event.getErrorCode() == 2) {
			if (linkedArticle == null)
				return;
			if (TextUtils.isEmpty(linkedArticle.getLinkedArticleId()))
				return;
			if (TextUtils.isEmpty(linkedArticle.getLinkedArticleIssuer()))
				return;
			if (TextUtils.isEmpty(linkedArticle.getUrl()))
				return;
			if (!ShareHelper.openUrl(this, linkedArticle.getUrl())) {
				showReloadDialog(linkedArticle.getLinkedArticleId(), linkedArticle.getLinkedArticleIssuer(), linkedArticle.getUrl());
			}
		} else {
			// Other codes read the article through getOneArticle on the main thread.
			// ArticleActivity opens only if the body and the id, url, issuer and title are all
			// present; otherwise the reload dialog is shown.
			if (!TextUtils.isEmpty(linkedArticle.getLinkedArticleId()) && !TextUtils.isEmpty(linkedArticle.getLinkedArticleIssuer())) {
			    ArticleFull articleFull = ApiEngineHelper.getInstance().getOneArticle(ReaderApp.getInstance(), linkedArticle.getLinkedArticleIssuer(), linkedArticle.getLinkedArticleId());
			    if (articleFull != null && articleFull.getBody() != null && !articleFull.getBody().isEmpty()
					&& !TextUtils.isEmpty(articleFull.getId()) && !TextUtils.isEmpty(articleFull.getUrl())
					&& !TextUtils.isEmpty(articleFull.getIssuer()) && !TextUtils.isEmpty(articleFull.getTitle())) {
					// check that the expected fields are present, otherwise ask the user to reload the inner article
					OpenActivityEvent intent = new OpenActivityEvent.ActivityIntentBuilder(ArticleActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.putString("ArticleId", articleFull.getId())
						.putString("Url", articleFull.getUrl())
						.putString("PublishedAt", String.valueOf(articleFull.getPublishedAt()))
						.putString("Issuer", articleFull.getIssuer())
						.putString("Title", articleFull.getTitle())
						.putBoolean("isArticleLoaded", true)
						.build();
					ReaderApp.getInstance().getMainHandler().post(intent);
				} else {
					showReloadDialog(linkedArticle.getLinkedArticleId(), linkedArticle.getLinkedArticleIssuer(), linkedArticle.getUrl());
				}
			} else {
				if (linkedArticle == null)
					return;
				if (TextUtils.isEmpty(linkedArticle.getLinkedArticleId()))
					return;
				if (TextUtils.isEmpty(linkedArticle.getLinkedArticleIssuer()))
					return;
				showReloadDialog(linkedArticle.getLinkedArticleId(), linkedArticle.getLinkedArticleIssuer(), linkedArticle.getUrl());
			}
		}
	}

	public void onEventMainThread(IncisionDataExpandEvent event) {
		// The dialog is created once and reused. Each event is bound to it, which refreshes it if
		// it is already showing and shows it otherwise. Nothing happens unless the screen is
		// resumed.
		if (!isResumedState())
			return;
		if (incisionDialog == null) {
			incisionDialog = new IncisionBottomSheetDialog(this, R.style.IncisionBottomSheetDialogTheme);
		}
		incisionDialog.bind(event);
		if (incisionDialog.isShowing()) {
			incisionDialog.refresh();
		} else {
			incisionDialog.show();
		}
	}

}
