/*
 * Search screen: the user types a query, sees earlier queries offered as suggestions, runs the
 * search off the main thread and opens an article picked from the results. Shared fields carry the
 * state between steps. query holds the current text, articles holds the search history read
 * through SearchHistoryDao on a background thread, and callbackId ties an article request to its
 * CallbackEvent reply. Search results and article replies arrive as EventBus events and are
 * handled by the onEventMainThread overloads. The activity is registered on the bus in onCreate,
 * before it can start a search. A search that returns articles adds its query to the history
 * unless the same text is already stored.
 */
package ru.belrolia.reader.activity;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import africa.sputniknews.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.MainActivityIntents;
import com.EventPostingClickListener;
import com.SearchHistoryDao;
import com.SearchQueryEntry;
import com.ShareHelper;
import com.ThemeColors;
import de.greenrobot.event.EventBus;
import com.ArticleSelectionListener;
import com.ArticleHelper;
import com.AnalyticsEvent;
import com.AnalyticsTracker;
import com.NewsAdapter2;
import com.OpenActivityEvent;
import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader4.data.reaction.ReactionsDatabase;
import ru.belrolia.reader4.event.CallbackEvent;
import ru.belrolia.reader4.event.search.CloseSearch;
import ru.belrolia.reader4.ui.view.ProgressView;

/**
 * Receives article taps through ArticleSelectionListener.selected. Every exit path (toolbar
 * navigation, the back key, collapsing the search item) goes through closeSearch, which returns to
 * the main activity.
 */
public class SearchActivity extends BaseActivity implements
        ArticleSelectionListener {

    public static final String tag = ArticlesActivity.class.getSimpleName();
    /**
     * Id of the newest article request; CallbackEvents carrying any other id are ignored, so a
     * reply to an older request cannot act on the screen.
     */
    public long callbackId;
    public RecyclerView recyclerView;
    public NewsAdapter2 adapter;
    public ProgressView progressView;
    public SearchView searchView;
    public MenuItem searchMenuItem;
    public Toolbar toolbar;
    /**
     * Starts empty, and performSearch does nothing while it is empty; onQueryTextChange rewrites
     * it on every keystroke.
     */
    public String query = "";
    public int theme;
    /**
     * Stays null until the background history load in onCreate finishes; until then
     * filterSuggestions shows no suggestions and onEventMainThread(ArticleBundle) saves nothing.
     */
    public List<SearchQueryEntry> articles;
    public SimpleCursorAdapter suggestionsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        final View rootView = findViewById(R.id.root_search_activity);
        // A missing setting falls back to 0; elsewhere in this class theme 1 selects the
        // alternative layout and dialog style, and every other value takes the default branch.
        theme = ApiEngineHelper.getInstance().
                getIntValue(
                        "settings_theme",
                        0);
        rootView.setBackgroundColor(ThemeColors.getBackgroundColor(this, theme));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Tapping the toolbar's up arrow posts a CloseSearch event instead of finishing directly;
        // onEventMainThread(CloseSearch) handles it.
        toolbar.setNavigationOnClickListener(new EventPostingClickListener(CloseSearch.class));

        recyclerView = (RecyclerView) findViewById(R.id.search_news_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        adapter = new NewsAdapter2(this, 10);

        adapter.setSearch(true);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ThemeColors.getBackgroundColor(this, theme));

        progressView = (ProgressView) findViewById(R.id.activity_progress_view);
        // The progress view stays hidden until performSearch or selected shows it again.
        progressView.setTheme(0);
        progressView.stopAnimation();
        progressView.setVisibility(View.GONE);

        noArticlesImage = (ImageView) findViewById(R.id.search_no_articles_image_logo);
        noArticlesText = (TextView) findViewById(R.id.seach_no_articles_text_view);

        // Binds the cursor's "searchQuery" column to the text_query view in each suggestion row;
        // filterSuggestions builds its cursor with this column name.
        String[] columns = new String[]{"searchQuery"};
        int[] views = new int[]{R.id.text_query};
        // The null cursor leaves the suggestion list empty until filterSuggestions supplies one;
        // flag 2 is CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER.
        suggestionsAdapter = new SimpleCursorAdapter(this,
                theme == 1 ?
                        R.layout.search_suggestions_item_layout_b_theme :
                        R.layout.search_suggestions_item_layout_w_theme
                , null, columns, views, 2);

        final SearchHistoryDao historyDao = ReactionsDatabase.Companion.getDatabase(ReaderApp.getInstance()).reactionUnitDao();

        // Reads the whole history off the main thread, because database access on the UI thread
        // would block it. A failure is swallowed and leaves articles null.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    articles = historyDao.getAll();
                } catch (Exception e) {
                }
            }
        });
        thread.start();

        // Restores the query saved by onSaveInstanceState under the same "SeachQuery" key and
        // reruns the search, so rotating the screen shows the results again.
        if (savedInstanceState != null) {
            if (!TextUtils.isEmpty(savedInstanceState.getString("SeachQuery"))) {
                query = savedInstanceState.getString("SeachQuery");
                performSearch();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        searchMenuItem = menu.findItem(R.id.menu_action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Without an unbounded maximum width the expanded SearchView would not fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint(getString(R.string.search_name_bar_title));
        searchView.setSuggestionsAdapter(suggestionsAdapter);
        // Must run after onCreate, since updateBarBg uses the toolbar and the placeholder views
        // found there.
        updateBarBg();

        //Limit SearchView input length
        EditText et = (EditText) searchView.findViewById(R.id.search_src_text);
        // A single LengthFilter limits typed or pasted text to 40 characters; setting this array
        // replaces any filters the field had before.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(40);
        et.setFilters(FilterArray);

        theme = ApiEngineHelper.getInstance().
                getIntValue(
                        "settings_theme",
                        0);

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int i) {
                // Returning true marks the selection as handled, so the SearchView does not change
                // the query text while the user moves through the suggestions.
                return true;
            }

            @Override
            public boolean onSuggestionClick(int i) {
                // Reads the tapped row of the MatrixCursor built in filterSuggestions and passes
                // its text to setQuery with submit true, which calls onQueryTextSubmit and runs
                // the search.
                Cursor cursor = (Cursor) getSuggestionsAdapter().getItem(i);
                String querystring = cursor.getString(cursor.getColumnIndex("searchQuery"));
                getSearchView().setQuery(querystring, true);
                return true;
            }
        });

        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {
                    public int position = -1;

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Stores the text before filtering, because filterSuggestions matches
                        // against the query field rather than its argument.
                        query = newText;
                        filterSuggestions(newText);
                        // Returning false keeps the SearchView's default handling, so the
                        // suggestion list it shows stays up to date.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // An empty submission is ignored. Otherwise focus is cleared to close the
                        // keyboard and the query is trimmed before it is stored, so "  news " is
                        // searched as "news".
                        if (TextUtils.isEmpty(query)) return false;
                        getSearchView().clearFocus();
                        query = query.trim();
                        setQuery(query);
                        performSearch();
                        return false;
                    }
                });


        MenuItemCompat.setOnActionExpandListener(searchMenuItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true;
                    }

                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Collapsing the search item leaves the screen entirely instead of showing
                        // an empty results list.
                        closeSearch();
                        return true;
                    }
                });

        return true;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CloseSearch event) {
        closeSearch();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on release and always returns to the main activity instead of
        // the default back navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeSearch();
            return true;
        }
        return super.onKeyUp(keyCode, event);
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
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Saves the text for onCreate to read on recreation; the key has to match the one read
            // there.
            outState.putString("SeachQuery", query);
        }
        super.onSaveInstanceState(outState);
    }

    private SimpleCursorAdapter getSuggestionsAdapter() {
        return suggestionsAdapter;
    }

    private SearchView getSearchView() {
        return searchView;
    }

    public TextView noArticlesText;
    public ImageView noArticlesImage;

    @Override
    public void selected(LinkedArticleItem linkedArticleItem) {
        // Runs only when the item has an id, an issuer and a URL; a tap on an item missing any of
        // them is ignored.
        if (!TextUtils.isEmpty(linkedArticleItem.getLinkedArticleId()) &&
                !TextUtils.isEmpty(linkedArticleItem.getLinkedArticleIssuer())
                && !TextUtils.isEmpty(linkedArticleItem.getUrl())) {
            selectedArticle = linkedArticleItem;
            // The int hash is widened to long and added to the current time, so each request gets
            // a fresh id; for example a hash of 5 at time 1000 gives 1005.
            callbackId = linkedArticleItem.getLinkedArticleId().hashCode() + System.currentTimeMillis();
            progressView.setVisibility(View.VISIBLE);
            progressView.startAnimation();
            // The request answers through a CallbackEvent carrying this id, which
            // onEventMainThread(CallbackEvent) compares with callbackId.
            ArticleHelper.getInstance().submitWithCallback(linkedArticleItem.getLinkedArticleId(), linkedArticleItem.getLinkedArticleIssuer(), linkedArticleItem.getUrl(), false, new CallbackEvent(callbackId));
        }
    }

    public final void updateBarBg() {
        // Returns early until the toolbar exists. That protects calls made before onCreate has set
        // it up.
        if (toolbar == null) return;
        theme = ApiEngineHelper.getInstance().
                getIntValue(
                        "settings_theme",
                        0);
        toolbar.setBackgroundColor(ThemeColors.getToolbarColor(getApplicationContext(), theme));
        ThemeColors.applyStatusBarColor(this, theme);
        // Theme 0 takes the w_theme placeholder image with the b_theme text colour; every other
        // theme takes the opposite pair.
        if (theme == 0) {
            noArticlesImage.setImageResource(R.drawable.ria_logo_placeholder_w_theme);
            noArticlesText.setTextColor(getResources().getColor(R.color.search_no_articles_text_color_b_theme));
        } else {
            noArticlesImage.setImageResource(R.drawable.ria_logo_placeholder_b_theme);
            noArticlesText.setTextColor(getResources().getColor(R.color.search_no_articles_text_color_w_theme));
        }
    }

    private void closeSearch() {
        openMainActivity();
    }

    public final void openMainActivity() {
        Intent intent = MainActivityIntents.createMainIntent(this);
        // REORDER_TO_FRONT brings an existing main activity instance forward instead of stacking a
        // new one, and finish removes this screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    public final void performSearch() {
        if (TextUtils.isEmpty(query)) {
            return;
        }

        // Analytics receive the query in lower case, so "News" and "news" are logged the same way.
        AnalyticsEvent.Builder eventBuilder = new AnalyticsEvent.Builder().setQuery(query.toLowerCase());
        AnalyticsTracker.getInstance().logEvent(ReaderApp.getInstance(),
                "SearchSearch",
                eventBuilder.build());


        // The spinner shown here is stopped by onEventMainThread(ArticleBundle).
        progressView.setVisibility(View.VISIBLE);
        progressView.startAnimation();

        // loadSearch runs on a new thread so the UI thread stays responsive; it reads the query
        // field when the thread runs.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ArticleHelper.getInstance().loadSearch(getQuery());
            }
        });
        thread.start();
    }

    public final void filterSuggestions(String query) {
        // With no history loaded the current suggestion cursor is left unchanged.
        if (articles == null || articles.size() <= 0) return;
        // CursorAdapter needs an "_id" column. Each row uses its index in articles as that id.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "searchQuery"});
        for (int i = 0; i < articles.size(); i++) {
            SearchQueryEntry query_entry = articles.get(i);
            // Case-insensitive prefix match, so typing "bre" offers a stored "Brexit"; an empty
            // query matches every entry.
            if (query_entry.getQuery().toLowerCase().startsWith(this.query.toLowerCase())) {
                cursor.addRow(new Object[]{i, query_entry.getQuery()});
            }
        }
        // changeCursor closes the previous cursor, so earlier suggestion cursors are released.
        suggestionsAdapter.changeCursor(cursor);
    }

    public LinkedArticleItem selectedArticle;

    @SuppressWarnings("unused")
    public void onEventMainThread(ArticleBundle bundle) {
        progressView.stopAnimation();

        progressView.setVisibility(View.GONE);

        // A null bundle, a null or empty list, or an empty feed id all count as no results. The
        // placeholder logo and text replace the list.
        if (bundle == null
                || bundle.getList() == null
                || bundle.getList().size() == 0
                || TextUtils.isEmpty(bundle.getFeedId())) {

            noArticlesImage.setVisibility(View.VISIBLE);
            noArticlesText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        noArticlesImage.setVisibility(View.GONE);
        noArticlesText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // The list is replaced on the UI thread before the history is updated in the background.
        adapter.setData(bundle.getList());

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (articles == null) return;
                boolean isDuplicate = false;
                for (int i = 0; i < articles.size(); i++) {
                    // Queries are compared ignoring case, so a search for "brexit" is treated as a
                    // duplicate when "Brexit" is stored.
                    if (articles.get(i).getQuery().toLowerCase().equals(getQuery().toLowerCase())) {
                        isDuplicate = true;
                        break;
                    }
                }
                if (!isDuplicate) {
                    SearchHistoryDao historyDao = ReactionsDatabase.Companion.getDatabase(ReaderApp.getInstance()).reactionUnitDao();
                    try {
                        // The entry gets the current list size as its first argument; with three
                        // stored entries that value is 3. It is inserted into the database before
                        // the in-memory list, so a failed insert leaves the list unchanged.
                        SearchQueryEntry entry = new SearchQueryEntry(articles.size(), getQuery());
                        historyDao.insert(entry);
                        articles.add(entry);
                    } catch (Exception e) {

                    }
                }
            }
        });
        thread.start();
    }

    private long getCallbackId() {
        return callbackId;
    }

    private void setCallbackId(long callbackId) {
        this.callbackId = callbackId;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CallbackEvent event) {
        // Replies to any request but the newest are dropped, and the progress view stays as it is.
        if (event.getEventId() == getCallbackId()) {
            progressView.stopAnimation();
            progressView.setVisibility(View.GONE);

            // Error code 300 ends handling once the spinner is hidden, with no dialog and no
            // navigation.
            if (event.getErrorCode() == 300) {
                return;
            }

            // When the reply names an article id and an issuer, a new item built from them
            // replaces selectedArticle; it is given only these two fields.
            if (!TextUtils.isEmpty(event.articleId) && !TextUtils.isEmpty(event.issuer)) {
                selectedArticle = new LinkedArticleItem();
                selectedArticle.setIssuer(event.issuer);
                selectedArticle.setId(event.articleId);
            }

            // Codes 200 and 2 take the URL path. The item must have an id, an issuer and a URL,
            // and the URL is handed to ShareHelper.openUrl.
            if (event.getErrorCode() == 200
                    || event.getErrorCode() == 2) {
                if (selectedArticle != null &&
                        !TextUtils.isEmpty(selectedArticle.getLinkedArticleId()) &&
                        !TextUtils.isEmpty(selectedArticle.getLinkedArticleIssuer()) &&
                        !TextUtils.isEmpty(selectedArticle.getUrl())) {
                    // If openUrl reports failure the user is offered a retry instead of being left
                    // with nothing.
                    if (!ShareHelper.openUrl(this, selectedArticle.getUrl())) {
                        showReloadDialog(
                                selectedArticle.getLinkedArticleId(),
                                selectedArticle.getLinkedArticleIssuer(),
                                selectedArticle.getUrl());
                    }
                }

            } else {
                if (!TextUtils.isEmpty(selectedArticle.getLinkedArticleId()) &&
                        !TextUtils.isEmpty(selectedArticle.getLinkedArticleIssuer())) {
                    // Every other code looks the article up with getOneArticle, on the main
                    // thread. It opens only when the body, id, URL, issuer and title are all
                    // present.
                    ArticleFull article =
                            ApiEngineHelper.getInstance().getOneArticle(ReaderApp.getInstance(), selectedArticle.getLinkedArticleIssuer(), selectedArticle.getLinkedArticleId());
                    if (article != null && article.getBody() != null && !article.getBody().isEmpty() &&
                            !TextUtils.isEmpty(article.getId()) &&
                            !TextUtils.isEmpty(article.getUrl()) &&
                            !TextUtils.isEmpty(article.getIssuer()) &&
                            !TextUtils.isEmpty(article.getTitle())) {
                        // NEW_TASK and CLEAR_TOP are added to the intent. isArticleLoaded true
                        // goes with the id, URL, publish time, issuer and title taken from the
                        // article just found.
                        final OpenActivityEvent activityIntent =
                                new OpenActivityEvent.ActivityIntentBuilder(ArticleActivity.class)
                                        .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        .putString(
                                                "ArticleId",
                                                article.getId())
                                        .putString(
                                                "Url",
                                                article.getUrl())
                                        .putString(
                                                "PublishedAt",
                                                String.valueOf(article.getPublishedAt()))
                                        .putString(
                                                "Issuer",
                                                article.getIssuer())
                                        .putString(
                                                "Title",
                                                article.getTitle())
                                        .putBoolean(
                                                "isArticleLoaded",
                                                true)
                                        .build();
                        // The open request is posted on the app's event bus rather than started
                        // here; a subscriber elsewhere receives it.
                        ReaderApp.getInstance().getEventBus().post(activityIntent);
                    } else {
                        // An incomplete article falls back to the retry dialog with the ids of the
                        // current selection.
                        showReloadDialog(
                                selectedArticle.getLinkedArticleId(),
                                selectedArticle.getLinkedArticleIssuer(),
                                selectedArticle.getUrl());
                    }
                } else {
                    if (selectedArticle != null && !TextUtils.isEmpty(selectedArticle.getLinkedArticleId()) &&
                            !TextUtils.isEmpty(selectedArticle.getLinkedArticleIssuer())) {
                        showReloadDialog(
                                selectedArticle.getLinkedArticleId(),
                                selectedArticle.getLinkedArticleIssuer(),
                                selectedArticle.getUrl());
                    }
                }
            }
        }
    }

    public final void showReloadDialog(final String articleId, final String issuer,
                                  final String articleUrl) {
        // Reads the theme again so the dialog matches the current setting; theme 1 selects the
        // dark AppCompat alert style and every other value the light theme.
        int theme = ApiEngineHelper.getInstance().
                getIntValue(
                        "settings_theme",
                        0);
        final Resources resources = this.getResources();
        int style = theme == 1 ?
                R.style.Base_AlertDialog_AppCompat :
                R.style.Base_Theme_AppCompat_Light;
        new AlertDialog.Builder(new ContextThemeWrapper(this, style))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(resources.getString(R.string.article_not_found))
                .setMessage(resources.getString(R.string.one_article_question))
                .setPositiveButton(resources.getString(R.string.yes_text), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (!TextUtils.isEmpty(articleId)) {
                            // A retry gets a new callback id, built the same way as in selected,
                            // so a late reply to the failed request is ignored. An empty article
                            // id makes "yes" do nothing.
                            setCallbackId(articleId.hashCode() + System.currentTimeMillis());
                            ArticleHelper.getInstance().submitWithCallback(articleId, issuer, articleUrl, false, new CallbackEvent(getCallbackId()));
                        }
                    }
                })

                .setNegativeButton(resources.getString(R.string.no_text), new DialogInterface.OnClickListener() {

                    // Declining only closes the dialog; the search screen stays as it was.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // cancel
                    }
                })
                .show();
    }

    private void setQuery(String query) {
        this.query = query;
    }

    private String getQuery() {
        return this.query;
    }
}
