/*
 * Shows the articles of one tag feed, passed in the launching intent as serialized tagFeed and
 * tagItem extras. On resume, the cached short articles for the feed's first block are read on a
 * background thread and the resulting event is posted. ArticleBundle events that match this feed
 * fill the RecyclerView adapter. A tap reported as OpenArticles with source 60, the value this
 * screen's adapter is created with, is looked up in the cached full articles and opens
 * ArticleActivity. The toolbar's up arrow and the back key both just finish the screen.
 */
package ru.belrolia.reader.activity;

import africa.sputniknews.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.EventPostingClickListener;
import com.ThemeColors;
import de.greenrobot.event.EventBus;
import com.NewsAdapter2;
import com.OpenActivityEvent;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.BaseEvent;
import ru.belrolia.reader4.event.CloseTagActivity;
import ru.belrolia.reader4.event.feed.OpenArticles;
import ru.belrolia.reader4.ui.view.ProgressView;

public class TagActivity extends BaseActivity {

    public static final String TAG = ArticlesActivity.class.getSimpleName();

    public ImageView logoView;
    public RecyclerView newsList;
    public NewsAdapter2 adapter;
    /**
     * Both feed and tagItem stay null when the intent has no extras; onResume and the event
     * handlers then do nothing.
     */
    public Feed feed;
    public ProgressView progressView;
    public Toolbar toolbar;
    public TagItem tagItem;

    public int theme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tag);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View rootView = (findViewById(R.id.root_tag_activity));
        theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        // The background comes from ThemeColors for the stored theme, which defaults to 0.
        rootView.setBackgroundColor(
                ThemeColors.getBackgroundColor(this, theme)
        );

        toolbar = (findViewById(R.id.toolbar));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // The up arrow posts CloseTagActivity, and its handler finishes the screen, the same as
        // the back key.
        toolbar.setNavigationOnClickListener(new EventPostingClickListener(CloseTagActivity.class));

        newsList = (findViewById(R.id.tag_news_list));
        newsList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        newsList.setLayoutManager(llm);

        // The value 60 given to the adapter is the source that an OpenArticles event must carry
        // for this screen to act on it. Stable ids are switched on before the adapter is attached.
        adapter = new NewsAdapter2(this, 60);
        adapter.setHasStableIds(true);
        newsList.setAdapter(adapter);

        progressView = findViewById(R.id.activity_progress_view);
        progressView.setTheme(0);
        progressView.stopAnimation();
        // The progress overlay starts hidden and stopped, and nothing on this screen shows it.
        progressView.setVisibility(View.GONE);

        logoView = (findViewById(R.id.tag_activity_logo_image_view));

        Intent intent = getIntent();
        Bundle extras = (intent != null) ? intent.getExtras() : null;

        if (extras != null) {
            feed = (Feed) extras.getSerializable("tagFeed");
            tagItem = (TagItem) extras.getSerializable("tagItem");
        }

        // Called last, after the toolbar is assigned, because updateBarBg returns early while the
        // toolbar is null.
        updateBarBg();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    public void onEventMainThread(CloseTagActivity CloseTagActivity) {
        closeActivity();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and the screen finishes, without the default handling in super.
            TagActivity.this.closeActivity();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true while adding no items, so the menu is empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A load needs a feed, a non-empty block list, a non-null first block and a tagItem. If
        // any is missing, the title stays empty and nothing is requested.
        if (feed != null) {
            if (feed.getBlocks() != null && !feed.getBlocks().isEmpty()) {
                Block block = feed.getBlocks().get(0);
                if (block != null) {
                    if (tagItem != null) {
                        final String complexId = block.getComplexId();

                        toolbar.setTitle(feed.getTitle());
                        // The adapter's feed id and the cache lookup both use the first block's
                        // complex id.
                        adapter.setFeedId(complexId);

                        // A new thread on every resume keeps the cache read off the main thread.
                        // The returned event is posted from there, and onEventMainThread handlers
                        // receive it on the main thread.
                        new Thread() {
                            public void run() {
                                super.run();

                                BaseEvent baseEvent = ApiEngineHelper.getInstance().getShortArticlesFromCache(complexId);
                                if (baseEvent != null) {
                                    baseEvent.post();
                                }
                            }
                        }.start();
                    }
                }
            }
        }
    }

    public final void updateBarBg() {
        if (toolbar == null) {
            return;
        }
        // The theme is read from preferences again here rather than taken from the theme field set
        // in onCreate.
        int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        toolbar.setBackgroundColor(ThemeColors.getBarColor(getApplicationContext(), theme));
        ThemeColors.applyStatusBarColor(this, theme);
    }

    public final void closeActivity() {
        this.finish();
    }

    public void onEventMainThread(ArticleBundle articleBundle) {
        // A null bundle, a null list or an empty feed id is dropped before the feed check below.
        if (articleBundle == null) {
            return;
        }
        if (articleBundle.getList() == null) {
            return;
        }
        String feedId = articleBundle.getFeedId();
        if (TextUtils.isEmpty(feedId)) {
            return;
        }
        // Bundles for any feed other than this screen's are dropped too: the cached list carries
        // its first block's feed id (its complex id when that is empty), a next page the feed's id.
        Block block = (feed != null && feed.getBlocks() != null && !feed.getBlocks().isEmpty()) ? feed.getBlocks().get(0) : null;
        if (block == null) {
            return;
        }
        String blockFeedId = TextUtils.isEmpty(block.getFeedId()) ? block.getComplexId() : block.getFeedId();
        if (!feedId.equals(blockFeedId) && !feedId.equals(feed.getId())) {
            return;
        }

        // Only a bundle that passed every check above hands its list to the adapter.
        adapter.setData(articleBundle.getList());
    }

    public void onEventMainThread(OpenArticles openArticles) {
        // Taps from other sources are ignored, so other screens' OpenArticles events don't open
        // anything here.
        if (openArticles.getArticleParentSource() != 60) {
            return;
        }

        if (feed == null) {
            return;
        }

        if (TextUtils.isEmpty(openArticles.getArticleId())) {
            return;
        }

        Block block = null;
        if (feed.getBlocks() != null && !feed.getBlocks().isEmpty()) {
            block = feed.getBlocks().get(0);
        }

        if (block == null) {
            return;
        }

        // Only the bundle returned by getArticlesFullFromCache for the first block's complex id is
        // searched. If it is null or empty, or holds no matching article, the tap does nothing.
        ArticleBundle articleBundle = ApiEngineHelper.getInstance().getArticlesFullFromCache(
                ReaderApp.getInstance(),
                block.getComplexId()
        );

        if (articleBundle == null || articleBundle.getList() == null || articleBundle.getList().isEmpty()) {
            return;
        }

        ArticleFull finalFullArticle = null;
        // Only ArticleFull entries are checked, with ids compared ignoring case; the first match
        // is used.
        for (IArticle shortArticle : articleBundle.getList()) {
            if (!(shortArticle instanceof ArticleFull)) {
                continue;
            }

            if (!openArticles.getArticleId().equalsIgnoreCase(((ArticleFull) shortArticle).getId())) {
                continue;
            }

            finalFullArticle = (ArticleFull) shortArticle;
            break;
        }

        if (finalFullArticle == null) {
            return;
        }

        OpenActivityEvent.ActivityIntentBuilder activityIntentBuilder =
                new OpenActivityEvent.ActivityIntentBuilder(ArticleActivity.class);
        // The found article goes along as fullOneArticle, with isArticleLoaded set to true and 60
        // as the parent source. The launch is posted to the app's main handler.
        activityIntentBuilder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("ArticleId", finalFullArticle.getId())
                .putExtra("Issuer", finalFullArticle.getIssuer())
                .putExtra("Url", finalFullArticle.getUrl())
                .putExtra("Title", finalFullArticle.getTitle())
                .putExtra("isArticleLoaded", true)
                .putExtra("article_parent_source", 60)
                .putExtra("isFromWidget", false)
                .putExtra("fullOneArticle", finalFullArticle);

        OpenActivityEvent activityIntent = activityIntentBuilder.build();
        Handler handler = ReaderApp.getInstance().getMainHandler();
        handler.post(activityIntent);
    }
}
