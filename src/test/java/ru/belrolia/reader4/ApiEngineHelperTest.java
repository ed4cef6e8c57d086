/*
 * Drives the app's ApiEngineHelper the way the app does: every call runs on a worker thread,
 * article pages go in as JSON strings built by page, and results come back through the helper's
 * own getters. The tests cover three things. The key-value store survives a reload only for the
 * kinds that were committed. Blocks are cached with next-page items and next-page URLs. Favourites
 * stay after the article cache is cleared.
 */
package ru.belrolia.reader4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.NextPageItem;
import ru.belrolia.reader4.event.favorite.FavoriteBundle;

/** The native engine through ApiEngineHelper, called as the app calls it. */
@RunWith(RobolectricTestRunner.class)
public class ApiEngineHelperTest {

    /**
     * Only a base for getNextPageBlockUrl; the tests compare the URLs built from it and make no
     * request to it.
     */
    private static final String SOURCE = "http://127.0.0.1:1/articles";

    private final ApiEngineHelper engine = ApiEngineHelper.getInstance();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void stopApp() {
        // Koin outlives the test's Application; the next one starts it again
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    /**
     * Builds one block page from id and title pairs. Each article gets issuer "news", type
     * "article", url "u" and a sortkey equal to its pair's index (0, 2, 4 and so on). page("c2",
     * "a1", "First", "a2", "Second") gives two articles with sortkeys 0 and 2 and "next":"c2"; a
     * null next is written as JSON null. Values are not escaped, so they must hold no quotes or
     * backslashes. An odd number of strings throws on the missing title.
     */
    private static String page(String next, String... idsAndTitles) {
        StringBuilder json = new StringBuilder("{\"articles\":[");
        for (int i = 0; i < idsAndTitles.length; i += 2) {
            json.append(i > 0 ? "," : "").append("{\"id\":\"").append(idsAndTitles[i]).append("\",\"issuer\":\"news\",\"type\":\"article\",\"title\":\"")
                    .append(idsAndTitles[i + 1]).append("\",\"url\":\"u\",\"sortkey\":\"").append(i).append("\"}");
        }
        // The query object is what getNextPageBlockUrl turns into URL arguments:
        // feed=main&limit=2, in this order, before the cursor.
        return json.append("],\"next\":").append(next == null ? "null" : "\"" + next + "\"")
                .append(",\"query\":{\"feed\":\"main\",\"limit\":2}}").toString();
    }

    /** The app calls the engine's cache off the main thread (ThreadHelper.assertWorkerThread). */
    private static void onWorker(Runnable body) throws Exception {
        java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            // get() blocks until the body finishes, so the test method cannot return before its
            // assertions have run.
            worker.submit(body).get();
        } catch (java.util.concurrent.ExecutionException e) {
            // A failed assertion arrives as an ExecutionException wrapping an AssertionError.
            // Rethrowing the Error itself lets JUnit report the assertion's own message, while
            // other failures stay wrapped.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e;
        } finally {
            // Shutting down in finally ends the worker thread even when the body fails.
            worker.shutdown();
        }
    }

    private static String id(Object article) {
        // Only for ArticleShort entries; a NextPageItem here throws ClassCastException.
        return ((ArticleShort) article).getId();
    }

    @Test
    public void committedValuesOutliveAReloadAndAbsentKeysGiveTheDefault() throws Exception {
        onWorker(() -> {
            // the store binds to the files directory of the Application that makes the helper;
            // Robolectric gives each test a new one
            new ApiEngineHelper();
            // Absent keys give back the default that was passed in.
            assertEquals(7, engine.getIntValue("absent", 7));
            assertEquals("d", engine.getStringValue("absent", "d"));
            engine.putIntValue("settings_theme", 2);
            engine.putStringValue("settings_selected_editions", "afr-en");
            engine.putLongValue("uncommitted", 5L);
            // A value that was put reads back at once from the same helper, before any commit.
            assertEquals(2, engine.getIntValue("settings_theme", 0));
            // Only int and string values are committed; the long put above is not, so the reloaded
            // helper returns the default of -1 for it.
            engine.commitIntDutyValues();
            engine.commitStringDutyValues();

            // a new helper reads the store from the files directory, as a new process does
            ApiEngineHelper reloaded = new ApiEngineHelper();
            assertEquals(2, reloaded.getIntValue("settings_theme", 0));
            assertEquals("afr-en", reloaded.getStringValue("settings_selected_editions", ""));
            assertEquals(-1L, reloaded.getLongValue("uncommitted", -1L));
            // removeIntValue gives 0 when it removed a stored key, and 1 once the key is gone.
            assertEquals(0, reloaded.removeIntValue("settings_theme"));
            assertEquals(1, reloaded.removeIntValue("settings_theme"));
        });
    }

    @Test
    public void aStoredBlockReadsBackInOrderAndTheNextPageAppends() throws Exception {
        onWorker(() -> {
            String block = "mainfeedtop";
            // A block that was never stored gives null rather than an empty list.
            assertNull(engine.getShortArticlesFromCache("never-stored"));
            // An empty block key gives 1, while a named key gives 0 and stores the page.
            assertEquals(1, engine.updateBlockData("", "main", "feed", "top", 0, 0, 0, "", page(null, "a", "A"), 1));
            assertEquals(0, engine.updateBlockData(block, "main", "feed", "top", 0, 0, 0, "", page("c2", "a1", "First", "a2", "Second"), 1));

            List<IArticle> list = engine.getShortArticlesFromCache(block).getList();
            assertEquals("a1", id(list.get(0)));
            assertEquals("Second", ((ArticleShort) list.get(1)).getTitle());
            // A page with a next cursor ends with a NextPageItem after its articles.
            assertTrue(list.get(2) instanceof NextPageItem);
            // The next-page URL is the source, then the page's query arguments in order, then the
            // cursor.
            assertEquals(SOURCE + "?feed=main&limit=2&cursor=c2", engine.getNextPageBlockUrl(SOURCE, block));

            // The second page replaces the NextPageItem, giving a1, a2, a3. Because its next is
            // null, no new NextPageItem follows and the next-page URL is empty.
            assertEquals(0, engine.updateBlockData(block, "main", "feed", "top", 0, 0, 0, "", page(null, "a3", "Third"), 3));
            list = engine.getShortArticlesFromCache(block).getList();
            assertEquals(3, list.size());
            assertEquals("a3", id(list.get(2)));
            assertEquals("", engine.getNextPageBlockUrl(SOURCE, block));
            // Cached articles are found by issuer and id; empty values give null.
            assertEquals("Third", engine.getOneArticle(ctx, "news", "a3").getTitle());
            assertNull(engine.getOneArticle(ctx, "", ""));
        });
    }

    @Test
    public void favouritesAreAddedListedAndDeleted() throws Exception {
        onWorker(() -> {
            engine.updateBlockData("favblock", "s", "f", "b", 0, 0, 0, "", page(null, "f1", "One", "f2", "Two"), 1);
            // An empty issuer, or an id that is not in the article cache, is refused with false;
            // only a cached article becomes a favourite.
            assertFalse(engine.addFavoriteIfValid(ctx, "", "f1"));
            assertFalse(engine.addFavoriteIfValid(ctx, "news", "unknown"));
            assertTrue(engine.addFavoriteIfValid(ctx, "news", "f1"));
            assertTrue(engine.isArticleFavorite(ctx, "news", "f1"));
            assertFalse(engine.isArticleFavorite(ctx, "news", "f2"));

            FavoriteBundle bundle = new FavoriteBundle();
            // The list is filled into the bundle passed in, not returned.
            engine.getFavoriteArticlesList(ctx, bundle);
            assertEquals(1, bundle.getList().size());
            assertEquals("f1", id(bundle.getList().get(0)));

            // favourites outlive the article cache
            engine.clearArticlesCache(ctx);
            assertEquals(1, engine.getFavoriteArticlesCount(ctx));
            // Removing the favourite returns true and brings the count back to 0.
            assertTrue(engine.removeFavoriteIfValid(ctx, "news", "f1"));
            assertEquals(0, engine.getFavoriteArticlesCount(ctx));
        });
    }
}
