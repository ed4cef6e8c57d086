/*
 * Robolectric tests of the main screen's article lists against the sample server that AppHost
 * runs. They check the order of the main, popular and podcast tabs, switching to the latest
 * articles with paging, dropping rows that lack an id or a title, and the retry view after a
 * failed download. openMain is the entry other test classes also use. It launches the splash,
 * picks the afr-en edition on the edition screen, brings the splash back to the front, and returns
 * the MainActivity the splash then starts. Every test gets its own AppHost from setUp, closed in
 * tearDown.
 */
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
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader.activity.EditionActivity;
import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.reader5.activity.SplashActivity;

/** The main feed of issue 6, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Replaced in articlesWithoutIdOrTitleAreLeftOut by a host on edited data; tearDown closes
     * whichever host the field holds then.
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

    /** The main screen lists the sample data's main-feed articles, newest first. */
    /** From the start to the main screen, with the afr-en edition. */
    static ActivityController<MainActivity> openMain(AppHost host) throws Exception {
        // The splash starts the edition screen first; host.nextStarted takes that intent and
        // host.start brings the screen up.
        ActivityController<SplashActivity> splash = host.launch(SplashActivity.class);
        ActivityController<EditionActivity> edition = host.start(EditionActivity.class, host.nextStarted(EditionActivity.class));
        StartTest.pickEdition(host, edition, "afr-en");
        // The splash goes paused, stopped, restarted and resumed, as when the edition screen
        // finishes and the user is back on it; after that it starts MainActivity.
        splash.pause().stop().restart().start().resume();
        return host.start(MainActivity.class, host.nextStarted(MainActivity.class));
    }

    @Test
    public void theMainScreenListsTheMainFeedsArticlesInOrder() throws Exception {
        ActivityController<MainActivity> screen = openMain(host);

        // The expected main-feed order; waiting for the last title means all three rows are bound.
        String[] titles = {"Old harbour reopens after two years of repairs", "Solar boats cross the bay in a day-long race", "A night at the city museum in pictures"};
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains(titles[2]));
        List<String> texts = AppHost.texts(screen.get());
        assertTrue(texts.toString(), texts.indexOf(titles[0]) < texts.indexOf(titles[1]));
        assertTrue(texts.toString(), texts.indexOf(titles[1]) < texts.indexOf(titles[2]));
        // the first row takes the list's width with its title; a row whose cover the server has shows it
        android.view.View first = screen.get().<RecyclerView>findViewById(africa.sputniknews.R.id.articlesList).getChildAt(0);
        // The row's layout spans the row's width and the title takes more than a third of it, so
        // the row is not squeezed into a narrow column.
        assertEquals(first.getWidth(), first.findViewById(africa.sputniknews.R.id.smallItemLayout).getWidth());
        assertTrue(first.findViewById(africa.sputniknews.R.id.titleView).getWidth() > first.getWidth() / 3);
        // Waits until the harbour row's image view holds a BitmapDrawable, that is, the cover has
        // been set on it.
        host.waitFor("the harbour's cover", () -> AppHost.find(screen.get(), titles[0]).<android.widget.ImageView>findViewById(africa.sputniknews.R.id.imageView)
                .getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        // the popular tab shows the most viewed articles, most viewed first
        screen.get().<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(africa.sputniknews.R.id.bottom_navigation)
                .setSelectedItemId(africa.sputniknews.R.id.page_popular);
        String[] popular = {"Storm warning for the northern coast tonight", "Old harbour reopens after two years of repairs"};
        host.waitFor("the popular feed", () -> AppHost.texts(screen.get()).contains(popular[0]));
        List<String> shown = AppHost.texts(screen.get());
        // shown.toString() in the message lists every text on screen if the order is wrong.
        assertTrue(shown.toString(), shown.indexOf(popular[0]) < shown.indexOf(popular[1]));

        // the podcasts tab shows the episodes, newest first
        screen.get().<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(africa.sputniknews.R.id.bottom_navigation)
                .setSelectedItemId(africa.sputniknews.R.id.page_podcasts);
        String[] episodes = {"Morning brief: the harbour is back", "Morning brief: trains through the night"};
        host.waitFor("the podcasts", () -> AppHost.texts(screen.get()).contains(episodes[1]));
        List<String> podcasts = AppHost.texts(screen.get());
        assertTrue(podcasts.toString(), podcasts.indexOf(episodes[0]) < podcasts.indexOf(episodes[1]));
        // The podcasts tab must no longer show the main feed's rows.
        assertFalse(podcasts.contains(titles[0]));

        screen.get().<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(africa.sputniknews.R.id.bottom_navigation)
                .setSelectedItemId(africa.sputniknews.R.id.page_main);
        // Returning to the main tab must bring back the main feed's rows.
        host.waitFor("the main feed again", () -> AppHost.texts(screen.get()).contains(titles[2]));
    }

    /** The list's menu switches the main feed to the latest articles; the list's end appends the next page. */
    @Test
    public void theMenuSwitchesToLatestAndTheNextPageAppends() throws Exception {
        ActivityController<MainActivity> screen = openMain(host);
        host.waitFor("the top stories", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        String notTop = "Engineers test a bridge that folds like paper";
        // The later article is absent before the switch, so its appearance after the dialog proves
        // the feed changed.
        assertFalse(AppHost.texts(screen.get()).contains(notTop));

        screen.get().<androidx.appcompat.widget.Toolbar>findViewById(africa.sputniknews.R.id.spToolBar).getMenu()
                .performIdentifierAction(africa.sputniknews.R.id.action_change_appearance, 0);
        // The toolbar item opens a dialog; its second button picks the latest articles.
        host.waitFor("the menu", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(africa.sputniknews.R.id.secondButton).performClick();
        host.waitFor("the latest articles", () -> AppHost.texts(screen.get()).contains(notTop));

        // the first page holds ten; the list's end loads the eleventh on
        RecyclerView list = screen.get().findViewById(africa.sputniknews.R.id.articlesList);
        String nextPage = "Divers map a coral reef that is growing back";
        // The scroll runs on every poll, so the list keeps reaching its last position, 9 with ten
        // rows, until the next page's article shows.
        host.waitFor("the next page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return AppHost.texts(screen.get()).contains(nextPage);
        });
    }

    /** A row without an id or a title is left out of the list; the others stay. */
    @Test
    public void articlesWithoutIdOrTitleAreLeftOut() throws Exception {
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("sample");
        // Copies the whole sample tree into a temp directory so the edits below leave
        // AppHost.SAMPLE unchanged; walk yields each directory before its files, so the target
        // directory exists before a copy into it.
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(AppHost.SAMPLE)) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) {
                java.nio.file.Path to = data.resolve(AppHost.SAMPLE.relativize(f).toString());
                if (java.nio.file.Files.isDirectory(f)) java.nio.file.Files.createDirectories(to);
                else java.nio.file.Files.copy(f, to);
            }
        }
        // Empties the title of one article and the id of another, each by an exact text match in
        // its JSON.
        edit(data.resolve("articles/solar-boats.json"), "\"title\": \"Solar boats cross the bay in a day-long race\"", "\"title\": \"\"");
        edit(data.resolve("articles/river-festival.json"), "\"id\": \"river-festival\"", "\"id\": \"\"");
        // The first host's server is stopped before a host on the edited copy takes the field.
        host.server.stop();
        host = new AppHost(data);
        ActivityController<MainActivity> screen = openMain(host);
        host.waitFor("the top stories", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));

        RecyclerView list = screen.get().findViewById(africa.sputniknews.R.id.articlesList);
        ru.belrolia.reader5.adapter.ListOfArticlesAdapter adapter = (ru.belrolia.reader5.adapter.ListOfArticlesAdapter) list.getAdapter();
        List<String> ids = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only ArticleShort items are counted; other adapter items are skipped.
            if (adapter.getItem(i) instanceof ru.belrolia.reader4.data.article.ArticleShort) {
                ids.add(((ru.belrolia.reader4.data.article.ArticleShort) adapter.getItem(i)).getId());
            }
        }
        // solar-boats and river-festival are missing from the expected ids, and the rest keep the
        // feed's order.
        assertEquals(java.util.Arrays.asList("rail-link", "harbour-reopens", "museum-night", "city-budget-poll"), ids);
    }

    /**
     * assertTrue fails the test when the text to replace is missing, so a changed sample file
     * cannot make the edit a silent no-op.
     */
    private static void edit(java.nio.file.Path file, String from, String to) throws java.io.IOException {
        String text = java.nio.file.Files.readString(file);
        assertTrue(text.contains(from));
        java.nio.file.Files.writeString(file, text.replace(from, to));
    }

    /** The list's download failing on an empty list shows the retry view; a tap once the server is back loads it. */
    @Test
    public void aFailedDownloadShowsTheListsRetryView() throws Exception {
        ActivityController<MainActivity> screen = openMain(host);
        host.waitFor("the top stories", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        // The port is kept so the server can start again at the address the app already uses.
        int port = java.net.URI.create(host.server.baseUrl()).getPort();
        host.server.stop();

        screen.get().<androidx.appcompat.widget.Toolbar>findViewById(africa.sputniknews.R.id.spToolBar).getMenu()
                .performIdentifierAction(africa.sputniknews.R.id.action_change_appearance, 0);
        host.waitFor("the menu", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(africa.sputniknews.R.id.secondButton).performClick();
        // the tap starts the load: from worker threads it posts placeholder rows, then the failure; LiveData keeps
        // one pending value each, so the main looper runs only once the failure is pending (placeholder rows
        // applied before it would hide the retry view, and the failure's empty rows would come after it)
        androidx.fragment.app.Fragment list = screen.get().getSupportFragmentManager().findFragmentById(africa.sputniknews.R.id.container_main);
        // Takes NewsViewModel from the list fragment's ViewModelProvider; its loading state is the
        // LiveData watched below.
        androidx.lifecycle.LiveData<?> state = new androidx.lifecycle.ViewModelProvider(list)
                .get(ru.belrolia.reader5.ui.viewmodel.NewsViewModel.class).getLoadingState();
        // LiveData's pending value is not public, so it is read by reflection; the loop only
        // sleeps and never runs the main looper itself.
        java.lang.reflect.Field pending = androidx.lifecycle.LiveData.class.getDeclaredField("mPendingData");
        pending.setAccessible(true);
        // Gives up after 20 seconds; the loop ends only when the pending value is a LoadingState
        // with status FAILED.
        long end = System.currentTimeMillis() + 20_000;
        while (!(pending.get(state) instanceof ru.belrolia.radioSp21.data.LoadingState)
                || ((ru.belrolia.radioSp21.data.LoadingState) pending.get(state)).getStatus() != ru.belrolia.radioSp21.data.LoadingState.Status.FAILED) {
            assertTrue("timed out waiting for the failure", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        android.view.View retry = screen.get().findViewById(africa.sputniknews.R.id.articlesListRepeat);
        String error = screen.get().getString(africa.sputniknews.R.string.network_error);
        // Both the retry view's visibility and the network error text must show.
        host.waitFor("the retry view", () -> retry.getVisibility() == android.view.View.VISIBLE && AppHost.texts(screen.get()).contains(error));

        // Starting again on the old port before the tap lets the retry's request reach the server.
        host.server.start(port);
        retry.performClick();
        host.waitFor("the latest articles", () -> AppHost.texts(screen.get()).contains("Engineers test a bridge that folds like paper"));
    }
}
