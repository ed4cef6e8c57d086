package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.FeedRepository;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.belrolia.inosmi.search.view.Sp21SearchActivity;
import ru.belrolia.reader5.activity.MainActivity;

/** The catalog tab of issue 13, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** From the start to the main screen's catalog tab. */
    static ActivityController<MainActivity> openCatalog(AppHost host, Runnable beforeTab) throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        beforeTab.run();
        screen.get().<BottomNavigationView>findViewById(africa.sputniknews.R.id.bottom_navigation)
                .setSelectedItemId(africa.sputniknews.R.id.page_catalog);
        return screen;
    }

    /** The catalog lists the search row and the rubrics in the handshake's order; each row opens what it says. */
    @Test
    public void theCatalogListsTheRubricsAndEachRowOpensItsScreen() throws Exception {
        ActivityController<MainActivity> screen = openCatalog(host, () -> { });
        host.waitFor("the rubrics", () -> AppHost.texts(screen.get()).contains("Video and audio"));
        List<String> texts = AppHost.texts(screen.get());
        String[] rows = {"Search", "Favourites", "Sections", "World", "Science", "Culture", "Multimedia", "Photo", "Video and audio"};
        for (int i = 1; i < rows.length; i++) {
            assertTrue(texts.toString(), texts.indexOf(rows[i - 1]) < texts.indexOf(rows[i]));
        }
        // the multimedia card's name is drawn on its line
        assertTrue(screen.get().findViewById(africa.sputniknews.R.id.nameTextView).getHeight() > 0);
        // a section without feeds gets no row
        assertFalse(texts.toString(), texts.contains("Opinion"));

        AppHost.click(screen.get(), "Search");
        host.nextStarted(Sp21SearchActivity.class);

        AppHost.click(screen.get(), "Science");
        host.waitFor("the science feed", () -> AppHost.texts(screen.get()).contains("Engineers test a bridge that folds like paper"));
        assertFalse(AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));

        // the toolbar's back arrow returns to the catalog
        androidx.appcompat.widget.Toolbar toolbar = screen.get().findViewById(africa.sputniknews.R.id.spToolBar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        host.waitFor("the catalog again", () -> AppHost.texts(screen.get()).contains("Favourites"));
        AppHost.click(screen.get(), "Favourites");
        // no article is starred yet: the favourites list is empty
        String empty = screen.get().getString(africa.sputniknews.R.string.feed_article_list_empty);
        host.waitFor("the favourites list", () -> AppHost.texts(screen.get()).contains(empty));
        assertEquals("Favourites", screen.get().<androidx.appcompat.widget.Toolbar>findViewById(africa.sputniknews.R.id.spToolBar).getTitle().toString());
    }

    /** With no handshake kept and the server down the catalog shows its retry view; once the server is back a tap loads the handshake and the catalog. */
    @Test
    public void withoutAHandshakeTheCatalogLoadsItFromTheServer() throws Exception {
        int[] port = new int[1];
        ActivityController<MainActivity> screen = openCatalog(host, () -> {
            port[0] = java.net.URI.create(host.server.baseUrl()).getPort();
            host.server.stop();
            // the splash's update check may still be loading the handshake: it ends before the handshake is dropped
            try {
                host.waitFor("the update check", () -> !FeedRepository.updating);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            FeedRepository.clearHandshake();
        });
        host.waitFor("the retry view", () -> screen.get().findViewById(africa.sputniknews.R.id.catalogRepeatLayout) != null
                && screen.get().findViewById(africa.sputniknews.R.id.catalogRepeatLayout).getVisibility() == android.view.View.VISIBLE);
        android.view.View retry = screen.get().findViewById(africa.sputniknews.R.id.catalogRepeatLayout);

        host.server.start(port[0]);
        retry.performClick();
        host.waitFor("the rubrics", () -> AppHost.texts(screen.get()).contains("Culture"));
        assertEquals(android.view.View.GONE, retry.getVisibility());
    }
}
