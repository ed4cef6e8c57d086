/*
 * Runs searches from the catalog's "Search" row into Sp21SearchActivity and, in one test, from the
 * old feed's drawer into the old SearchActivity. Queries are set on a SearchView, and passing true
 * submits them. The tests then wait until the served sample results, tags, history rows,
 * suggestions or the error view appear. openSearch waits for the "Search" row before it clicks it
 * and picks up the started screen. idle waits a span of real time through host.waitFor.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import africa.sputniknews.R;

import ru.belrolia.inosmi.search.view.Sp21SearchActivity;
import ru.belrolia.reader5.activity.BestTagActivity;
import ru.belrolia.reader5.activity.MainActivity;

/** Search of issue 16, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static final String HARBOUR = "Old harbour reopens after two years of repairs";
    private static final String WIND = "Offshore wind farm powers its first homes";
    private static final String STORM = "Storm warning for the northern coast tonight";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A word two articles hold finds both and no other; the query is in the history next time, and a tap on it runs it. */
    @Test
    public void aQueryFindsItsArticlesAndStaysInTheHistory() throws Exception {
        ActivityController<MainActivity> screen = CatalogTest.openCatalog(host, () -> { });
        ActivityController<Sp21SearchActivity> search = openSearch(screen);
        // Passing true to setQuery submits the query, just as pressing search on the keyboard
        // would.
        search.get().<SearchView>findViewById(R.id.searchView).setQuery("ferries", true);
        host.waitFor("the results", () -> AppHost.texts(search.get()).contains(STORM));
        List<String> texts = AppHost.texts(search.get());
        assertTrue(texts.toString(), texts.contains(HARBOUR));
        assertFalse(texts.toString(), texts.contains("Solar boats cross the bay in a day-long race"));
        // The first search screen is destroyed before a second one opens from the same main
        // screen; "ferries" must still be offered there as history.
        search.pause().stop().destroy();

        ActivityController<Sp21SearchActivity> again = openSearch(screen);
        host.waitFor("the history", () -> AppHost.texts(again.get()).contains("ferries"));
        AppHost.click(again.get(), "ferries");
        host.waitFor("the results again", () -> AppHost.texts(again.get()).contains(STORM));
    }

    /** A word most articles hold fills a page and the list's end loads the next; a word a tag's title holds lists the tag, whose tap opens it. */
    @Test
    public void resultsPageOnAndAMatchingTagOpensItsScreen() throws Exception {
        ActivityController<MainActivity> screen = CatalogTest.openCatalog(host, () -> { });
        ActivityController<Sp21SearchActivity> search = openSearch(screen);
        SearchView field = search.get().findViewById(R.id.searchView);
        androidx.recyclerview.widget.RecyclerView list = search.get().findViewById(R.id.resultsList);
        // "the" matches most articles, enough to fill more than one page.
        field.setQuery("the", true);
        host.waitFor("the first page", () -> AppHost.texts(search.get()).contains(HARBOUR));
        // The count is taken before scrolling. The wait then scrolls to the last row on every poll
        // until WIND appears, and the count must end above firstPage.
        int firstPage = list.getAdapter().getItemCount();
        host.waitFor("the next page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return AppHost.texts(search.get()).contains(WIND);
        });
        assertTrue(list.getAdapter().getItemCount() > firstPage);

        field.setQuery("energy", true);
        host.waitFor("the tag", () -> AppHost.texts(search.get()).contains("Energy"));
        AppHost.click(search.get(), "Energy");
        // A tapped tag opens BestTagActivity, which is taken from the started queue.
        ActivityController<BestTagActivity> tag = host.start(BestTagActivity.class, host.nextStarted(BestTagActivity.class));
        host.waitFor("the tag's articles", () -> AppHost.texts(tag.get()).contains(WIND));
    }

    /** Two letters do not search; a word nothing holds shows the empty result; offline, the error view shows. */
    /** The old search screen, from the old feed's menu: a query finds its articles and is offered again as a suggestion. */
    @Test
    public void theOldSearchScreenFindsArticlesAndSuggestsPastQueries() throws Exception {
        FeedTest.openMain(host);
        ActivityController<ru.belrolia.reader.activity.FeedActivity> feed = OldScreensTest.startOldFeed(host, null);
        ((androidx.drawerlayout.widget.DrawerLayout) feed.get().findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START, false);
        feed.get().findViewById(R.id.switch_search_button).performClick();
        ActivityController<ru.belrolia.reader.activity.SearchActivity> search = host.start(ru.belrolia.reader.activity.SearchActivity.class,
                host.nextStarted(ru.belrolia.reader.activity.SearchActivity.class));
        // The old screen's field is the action view of a toolbar menu item, and it exists only
        // after the item is expanded.
        android.view.MenuItem item = search.get().<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.menu_action_search);
        item.expandActionView();
        androidx.appcompat.widget.SearchView field = (androidx.appcompat.widget.SearchView) item.getActionView();
        field.setQuery("boats", true);
        // the matching articles, and only those
        host.waitFor("the results", () -> AppHost.texts(search.get()).containsAll(List.of("Solar boats cross the bay in a day-long race",
                "Watch: boats of light on the river")) && !AppHost.texts(search.get()).contains("Night trains return to the coast line"));

        host.waitFor("the suggestion", () -> {
            // Passing false types "bo" without submitting it, and the suggestion cursor is read
            // again on each poll. The second column of its first row must be the earlier query
            // "boats".
            field.setQuery("bo", false);
            android.database.Cursor c = field.getSuggestionsAdapter().getCursor();
            return c != null && c.moveToFirst() && "boats".equals(c.getString(1));
        });
    }

    @Test
    public void shortQueriesUnknownWordsAndNoNetwork() throws Exception {
        ActivityController<MainActivity> screen = CatalogTest.openCatalog(host, () -> { });
        ActivityController<Sp21SearchActivity> search = openSearch(screen);
        SearchView field = search.get().findViewById(R.id.searchView);
        String nothing = search.get().getString(R.string.search_empty_results_title);
        // Two letters must not search: after 1.5 s there is neither the empty result title nor any
        // row.
        field.setQuery("fe", true);
        idle(1500);
        assertFalse(AppHost.texts(search.get()).contains(nothing));
        assertEquals(0, search.get().<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.resultsList).getAdapter().getItemCount());

        field.setQuery("zebra", true);
        host.waitFor("the empty result", () -> AppHost.texts(search.get()).contains(nothing));

        android.net.ConnectivityManager connectivity = search.get().getSystemService(android.net.ConnectivityManager.class);
        // A null active network makes the connectivity shadow report no active network. The next
        // query must then show the error view and no results.
        org.robolectric.Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        field.setQuery("ferries", true);
        android.view.View error = search.get().findViewById(R.id.errorView);
        host.waitFor("the error view", () -> error.getVisibility() == android.view.View.VISIBLE);
        assertFalse(AppHost.texts(search.get()).contains(STORM));
    }

    private void idle(long ms) throws Exception {
        // The end time is taken from the wall clock, so for ms = 1500 the wait returns once 1.5 s
        // of real time has passed.
        long end = System.currentTimeMillis() + ms;
        host.waitFor("time", () -> System.currentTimeMillis() > end);
    }

    private ActivityController<Sp21SearchActivity> openSearch(ActivityController<MainActivity> screen) throws Exception {
        // The main screen's "Search" row is waited for before the click, because it may not be
        // shown yet.
        host.waitFor("the search row", () -> AppHost.texts(screen.get()).contains("Search"));
        AppHost.click(screen.get(), "Search");
        return host.start(Sp21SearchActivity.class, host.nextStarted(Sp21SearchActivity.class));
    }
}
