/*
 * Drives the app through Robolectric from the splash screen to check favourites end to end. It
 * covers starring articles on the new and old article screens, listing them on the catalog's
 * favourites page, removing them by a swipe, and the engine refusing a star or hiding it at its
 * limit. Each test gets a fresh AppHost on the sample data. Most tests start with
 * FeedTest.openMain, so the edition is chosen and the main screen is up before the favourites
 * steps run. The helpers star, openFavourites and swipeLeft act on whatever controller the test
 * holds. Checks poll with host.waitFor because engine, network and list work finish later than the
 * calls that start them.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import africa.sputniknews.R;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.reader5.activity.SplashActivity;
import ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity;

/** Favourites of issue 14, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Titles as the sample data gives them; rows are found by these exact strings, and star pairs
     * them with the ids harbour-reopens and solar-boats.
     */
    private static final String HARBOUR = "Old harbour reopens after two years of repairs";
    private static final String SOLAR = "Solar boats cross the bay in a day-long race";

    /**
     * Created anew before every test and closed after it, so no test sees another's server or
     * started activities.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Two starred articles show in the favourites list, newest first; a swipe removes one, also after a restart. */
    @Test
    public void starredArticlesAreListedAndASwipeRemovesOne() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        // SOLAR is the later of the two rows, so waiting for it means both rows are bound before
        // starring begins.
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains(SOLAR));
        // HARBOUR is starred first and SOLAR second, so newest-first order must put SOLAR above
        // HARBOUR on the favourites page.
        star(screen, HARBOUR, "harbour-reopens");
        star(screen, SOLAR, "solar-boats");

        openFavourites(screen);
        host.waitFor("the favourites", () -> AppHost.texts(screen.get()).contains(HARBOUR));
        List<String> texts = AppHost.texts(screen.get());
        // indexOf gives -1 for a missing title; the >= 0 check keeps a missing SOLAR from passing
        // the order test, and the message lists every text shown.
        assertTrue(texts.toString(), texts.indexOf(SOLAR) >= 0 && texts.indexOf(SOLAR) < texts.indexOf(HARBOUR));

        // The swipe goes to the row's parent list, which removes the row it starts on.
        swipeLeft(AppHost.find(screen.get(), HARBOUR));
        host.waitFor("the row to go", () -> !AppHost.texts(screen.get()).contains(HARBOUR));
        // Both waits are needed: the row can leave the list before the engine has dropped the
        // favourite, and the restart below reads the engine's state.
        host.waitFor("the engine to drop it", () -> !ApiEngineHelper.getInstance().isArticleFavorite(ReaderApp.getInstance(), "rian", "harbour-reopens"));

        // the app starts again: the favourites are kept
        screen.pause().stop().destroy();
        // This time the splash goes straight on to MainActivity, with no edition screen between.
        host.launch(SplashActivity.class);
        ActivityController<MainActivity> again = host.start(MainActivity.class, host.nextStarted(MainActivity.class));
        host.waitFor("the feed's rows", () -> AppHost.texts(again.get()).contains(SOLAR));
        openFavourites(again);
        // Both texts must show before HARBOUR's absence is checked, or the assertion could run on
        // a page not yet loaded.
        host.waitFor("the favourites", () -> AppHost.texts(again.get()).contains(SOLAR) && AppHost.texts(again.get()).contains("Favourites"));
        assertFalse(AppHost.texts(again.get()).contains(HARBOUR));
    }

    /** The article left the cache while shown (the settings' clear): the engine refuses the star and the screen says so. */
    @Test
    public void aStarTheEngineRefusesIsReportedAndNotShown() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the row", () -> AppHost.find(screen.get(), HARBOUR) != null);
        AppHost.find(screen.get(), HARBOUR).performClick();
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        host.waitFor("the article", () -> AppHost.texts(article.get()).contains(HARBOUR));
        // Clearing the cache while the article is on screen leaves the screen showing an article
        // the engine no longer holds, so the star below has to fail.
        ApiEngineHelper.getInstance().clearArticlesCache(ReaderApp.getInstance());

        android.view.Menu menu = article.get().<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbarSimpleLayout).getMenu();
        // Fires the toolbar's favourite item as a tap would; 0 passes no flags.
        menu.performIdentifierAction(R.id.action_favorite, 0);
        String failed = article.get().getString(R.string.favorite_operation_failed);
        // The expected text comes from the app's own string resource; ShadowToast reports the
        // latest toast's text.
        host.waitFor("the refusal", () -> failed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(ApiEngineHelper.getInstance().isArticleFavorite(article.get(), "rian", "harbour-reopens"));
        // The icon must still be the plain bookmark drawable, not the _on drawable that star waits
        // for after a success.
        assertEquals(R.drawable.ic_appbar_bookmark_button, shadowOf(menu.findItem(R.id.action_favorite).getIcon()).getCreatedFromResId());
    }

    /** Without favourites the list shows its empty view. */
    @Test
    public void withoutFavouritesTheListShowsItsEmptyView() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains(SOLAR));
        // favourites outlive the app, as on a device; this run starts without any
        Thread clear = new Thread(() -> {
            ApiEngineHelper engine = ApiEngineHelper.getInstance();
            // The result is read as a FavoriteBundle whose list holds ArticleShort items, each
            // giving the issuer and id to remove.
            Object all = engine.getFavoriteArticlesList(ReaderApp.getInstance(), new ru.belrolia.reader4.event.favorite.FavoriteBundle());
            for (Object a : ((ru.belrolia.reader4.event.favorite.FavoriteBundle) all).getList()) {
                ru.belrolia.reader4.data.article.ArticleShort article = (ru.belrolia.reader4.data.article.ArticleShort) a;
                engine.removeFavoriteIfValid(ReaderApp.getInstance(), article.getIssuer(), article.getId());
            }
        });
        clear.start();
        // join blocks until every removal has run, so the favourites page opens only after the
        // engine holds none.
        clear.join();
        openFavourites(screen);
        // the loading-state observer gives the empty list the feeds' empty message
        host.waitFor("the empty view", () -> AppHost.texts(screen.get()).contains(screen.get().getString(R.string.feed_article_list_empty)));
    }

    /** The old article screen stars its article; the old favourites screen lists it and a swipe removes it. */
    @Test
    public void theOldScreensStarAnArticleAndListIt() throws Exception {
        // The returned controller is not kept; openMain only brings the app through the edition
        // choice before the widget opens the old article screen.
        FeedTest.openMain(host);
        ActivityController<ru.belrolia.reader.activity.ArticleActivity> article = OldScreensTest.openFromWidget(host, "wind-farm");
        String wind = "Offshore wind farm powers its first homes";
        host.waitFor("the article", () -> AppHost.texts(article.get()).contains(wind));
        // clickMenuItem returns whether the item was handled.
        assertTrue(shadowOf(article.get()).clickMenuItem(R.id.menu_action_toolbar_add_favourite));
        // The remove item taking the add item's place in the toolbar menu shows the star took
        // effect.
        host.waitFor("the star", () -> article.get().<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getMenu().findItem(R.id.menu_action_toolbar_remove_favourite) != null);

        ((androidx.drawerlayout.widget.DrawerLayout) article.get().findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START, false);
        // The drawer is opened without animation (false), so its favourites button can be clicked
        // at once.
        article.get().findViewById(R.id.switch_favorite_button).performClick();
        ActivityController<ru.belrolia.reader.activity.FavoritesActivity> list = host.start(ru.belrolia.reader.activity.FavoritesActivity.class,
                host.nextStarted(ru.belrolia.reader.activity.FavoritesActivity.class));
        host.waitFor("the favourites", () -> AppHost.find(list.get(), wind) != null);
        swipeLeft(AppHost.find(list.get(), wind));
        host.waitFor("the removal", () -> !AppHost.texts(list.get()).contains(wind));
        // The row's removal alone does not prove the engine dropped the article, so the engine is
        // asked directly.
        assertFalse(ApiEngineHelper.getInstance().isArticleFavorite(list.get(), "rian", "wind-farm"));
    }

    /** With 100 favourites kept by the engine, the old article menu offers no star for another article. */
    @Test
    public void theOldMenuOffersNoStarPastOneHundredFavourites() throws Exception {
        // the engine's favourites file, as it writes it: "AEF1", a count, then (added, article) records
        java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
        // One 512-byte little-endian buffer is reused: first for the count, then for each record,
        // and only the bytes written are copied into the file.
        java.nio.ByteBuffer record = java.nio.ByteBuffer.allocate(512).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        file.write("AEF1".getBytes());
        // putInt(0, …) is absolute and leaves the position at 0; the first four bytes of the array
        // are the count, 100.
        file.write(record.putInt(0, 100).array(), 0, 4);
        for (int i = 0; i < 100; i++) {
            byte[] json = ("{\"id\":\"saved-" + i + "\",\"issuer\":\"rian\",\"title\":\"Saved " + i + "\"}").getBytes();
            // clear puts the position back to 0, so each record overwrites the previous one from
            // the start.
            record.clear();
            // Each record is an 8-byte long i, a 4-byte int length, then the JSON bytes; for i = 0
            // the JSON is 50 bytes, so 62 bytes go out, and for i = 99 it is 52 bytes, 64 in all.
            record.putLong(i).putInt(json.length).put(json);
            file.write(record.array(), 0, record.position());
        }
        // The file goes under the app's files directory before init is called, so the engine
        // starts on it.
        java.io.File dir = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "api_engine");
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, "favorites.bin").toPath(), file.toByteArray());
        // the engine starts on the kept file, as in a new process
        ApiEngineHelper.getInstance().init(RuntimeEnvironment.getApplication(), 11,
                ru.belrolia.reader5.util.UuidHelper.INSTANCE.getUUID(RuntimeEnvironment.getApplication()));

        FeedTest.openMain(host);
        // Confirms the engine read all 100 records before the menu is checked.
        assertEquals(100, ApiEngineHelper.getInstance().getFavoriteArticlesCount(ReaderApp.getInstance()));
        ActivityController<ru.belrolia.reader.activity.ArticleActivity> article = OldScreensTest.openFromWidget(host, "wind-farm");
        host.waitFor("the article", () -> AppHost.texts(article.get()).contains("Offshore wind farm powers its first homes"));
        android.view.Menu menu = article.get().<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getMenu();
        // A non-empty menu shows it has been built, so the two nulls below mean the star items
        // were left out, not merely not yet added.
        host.waitFor("the article menu", () -> menu.size() > 0);
        assertTrue(menu.findItem(R.id.menu_action_toolbar_add_favourite) == null && menu.findItem(R.id.menu_action_toolbar_remove_favourite) == null);
    }

    /** Opens the row's article, stars it with the toolbar's star and goes back. */
    private void star(ActivityController<MainActivity> screen, String title, String id) throws Exception {
        // Waits for the row by its title, then clicks it and brings up the article screen it
        // started.
        host.waitFor("the row", () -> AppHost.find(screen.get(), title) != null);
        AppHost.find(screen.get(), title).performClick();
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        host.waitFor("the article", () -> AppHost.texts(article.get()).contains(title));
        android.view.Menu menu = article.get().<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbarSimpleLayout).getMenu();
        // performIdentifierAction returns true only when the item is handled.
        assertTrue(menu.performIdentifierAction(R.id.action_favorite, 0));
        // Both the engine's flag and the switch to the _on icon are awaited, since the icon
        // changes only after the engine answers.
        host.waitFor("the star", () -> ApiEngineHelper.getInstance().isArticleFavorite(article.get(), "rian", id)
                && shadowOf(menu.findItem(R.id.action_favorite).getIcon()).getCreatedFromResId() == R.drawable.ic_appbar_bookmark_button_on);
        // The article screen is torn down so only the main screen stays resumed for the next star
        // or openFavourites.
        article.pause().stop().destroy();
    }

    /**
     * Switches the bottom navigation to the catalog page, waits for its Favourites entry and taps
     * it; callers wait for the list's content themselves.
     */
    private void openFavourites(ActivityController<MainActivity> screen) throws Exception {
        screen.get().<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.bottom_navigation)
                .setSelectedItemId(R.id.page_catalog);
        host.waitFor("the catalog", () -> AppHost.texts(screen.get()).contains("Favourites"));
        AppHost.click(screen.get(), "Favourites");
    }

    /** A finger moves the row to the left across the screen. */
    private void swipeLeft(View row) throws Exception {
        // Events go to the row's parent, the list, so the list's swipe handling sees the gesture
        // rather than the row's click.
        View list = (View) row.getParent();
        // getTop is relative to the parent, so y is the row's vertical middle in the list's
        // coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at x 900, then moves every 40 pixels from 880 to 0, 23 moves 10 ms apart, then up
        // at 0.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, y, 0));
        for (int x = 880; x >= 0; x -= 40) {
            t += 10;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 0, y, 0));
    }
}
