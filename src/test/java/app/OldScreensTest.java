/*
 * Drives the older screens end to end under Robolectric: each test builds an AppHost on the sample
 * data, opens the main screen, and then reaches the old article, feed, pager and tag screens. It
 * gets there through a widget broadcast, the old splash or the side menu. Robolectric records
 * started activities without creating them, so each step takes the intent through host.nextStarted
 * and builds the screen with host.start. The static helpers openFromWidget and startOldFeed are
 * also called from SettingsTest.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import africa.sputniknews.R;
import ru.belrolia.reader.activity.ArticleActivity;
import ru.belrolia.reader.activity.ArticlesActivity;
import ru.belrolia.reader.activity.FeedActivity;
import ru.belrolia.reader.activity.SplashActivity;
import ru.belrolia.reader.activity.TagActivity;
import ru.belrolia.reader4.receiver.RequestDataReceiver;

/** The older screens of issue 25: FeedActivity, ArticlesActivity, TagActivity and ArticleActivity. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    /**
     * Made anew for every test and closed after it, so no test sees another's host.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
    }

    @After
    public void tearDown() {
        // JUnit runs this even when the test fails, so the host is closed in every case.
        host.close();
    }

    @Test
    public void theWidgetsArticleLeadsToTheOldFeedItsMenuAndItsPager() throws Exception {
        // The main screen comes up first, as it does in the app; only its side effects are needed
        // here, not its controller.
        FeedTest.openMain(host);
        // the widget asks to open an article it is not holding: the screen fetches it
        ActivityController<ArticleActivity> article = openFromWidget(host, "wind-farm");
        // The widget names an article it does not hold, so the screen has to fetch it; waitFor
        // polls until the title shows.
        host.waitFor("the fetched article", () -> AppHost.texts(article.get()).contains("Offshore wind farm powers its first homes"));
        assertTrue(AppHost.texts(article.get()).contains("Twenty more turbines will be added over the next two years."));

        // the dark theme, chosen in its menu, also colours the side menu's section and feed rows
        assertTrue(org.robolectric.Shadows.shadowOf(article.get()).clickMenuItem(R.id.menu_action_toolbar_switch_to_black));
        ((DrawerLayout) article.get().findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        host.waitFor("the menu", () -> AppHost.texts(article.get()).contains("Main"));
        // The header row is bound by MenuSection with the stored theme, so after the switch its
        // title must carry the dark theme's header colour.
        assertEquals(article.get().getColor(R.color.menu_item_header_text_b_theme),
                AppHost.find(article.get(), "Main").<android.widget.TextView>findViewById(R.id.expandable_header_title).getCurrentTextColor());
        assertEquals(article.get().getColor(R.color.menu_item_subitem_unselected_tetx_b_theme),
                AppHost.find(article.get(), "Latest").<android.widget.TextView>findViewById(R.id.menu_recycler_sub_item_title).getCurrentTextColor());

        // its menu opens another feed through the old splash
        ActivityController<FeedActivity> feed = openFromMenu(article.get(), "Latest");
        // The new feed screen's own drawer is used to move on to another feed.
        menu(feed.get(), "Top stories");
        String[] titles = {"Night trains return to the coast line", "Old harbour reopens after two years of repairs", "Solar boats cross the bay in a day-long race"};
        host.waitFor("the top stories", () -> AppHost.texts(feed.get()).contains(titles[2]));
        List<String> rows = AppHost.texts(feed.get());
        // The three titles must appear in the order the feed serves them; the failure message
        // lists every visible text.
        assertTrue(rows.toString(), rows.indexOf(titles[0]) < rows.indexOf(titles[1]) && rows.indexOf(titles[1]) < rows.indexOf(titles[2]));

        // a row opens the pager at that article; a swipe shows the next
        AppHost.click(feed.get(), titles[1]);
        // The row's tap only records the intent; this builds the pager from it.
        ActivityController<ArticlesActivity> pager = host.start(ArticlesActivity.class, host.nextStarted(ArticlesActivity.class));
        // The pager opens on the tapped row, so its articleId must match the second title's
        // article.
        host.waitFor("the article", () -> "harbour-reopens".equals(pager.get().articleId));
        assertTrue(AppHost.texts(pager.get()).contains("Fishing boats and ferries return to the east quay this morning."));
        // Moving one page forward stands in for a swipe to the next article.
        pager.get().viewPager.setCurrentItem(pager.get().viewPager.getCurrentItem() + 1);
        host.waitFor("the next article", () -> "solar-boats".equals(pager.get().articleId));
        // the last one holds a poll, shown with its answers
        pager.get().viewPager.setCurrentItem(pager.get().pagerAdapter.getCount() - 1);
        host.waitFor("the poll", () -> "city-budget-poll".equals(pager.get().articleId)
                && AppHost.texts(pager.get()).contains("More trees and benches"));
    }

    @Test
    public void aTagOfTheOldPagerOpensTheTagScreenWhoseRowOpensTheArticle() throws Exception {
        FeedTest.openMain(host);
        // A null feed id is put as the "feed_id" extra, so the splash falls back to the feed it
        // picks itself.
        ActivityController<FeedActivity> feed = startOldFeed(host, null);
        host.waitFor("the feed", () -> AppHost.texts(feed.get()).contains("Solar boats cross the bay in a day-long race"));
        AppHost.click(feed.get(), "Solar boats cross the bay in a day-long race");
        ActivityController<ArticlesActivity> pager = host.start(ArticlesActivity.class, host.nextStarted(ArticlesActivity.class));
        host.waitFor("the tags", () -> AppHost.texts(pager.get()).contains("Energy"));

        AppHost.click(pager.get(), "Energy");
        ActivityController<TagActivity> tag = host.start(TagActivity.class, host.nextStarted(TagActivity.class));
        host.waitFor("the tag's articles", () -> AppHost.texts(tag.get()).contains("Offshore wind farm powers its first homes"));
        // the list of another feed, loaded meanwhile, leaves the tag's list as it is
        List<String> tagRows = AppHost.texts(tag.get());
        // A load of the default feed runs on its own thread; join waits for it to end.
        Thread load = new Thread(new com.FeedLoadTask(com.FeedRepository.getDefaultFeed()));
        load.start();
        load.join();
        // Running the main looper's queue lets any list update the load posted take effect before
        // the comparison.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The tag screen's rows must equal the ones captured before the load.
        assertEquals(tagRows, AppHost.texts(tag.get()));
        AppHost.click(tag.get(), "Offshore wind farm powers its first homes");
        ActivityController<ArticleActivity> article = host.start(ArticleActivity.class, host.nextStarted(ArticleActivity.class));
        host.waitFor("the article", () -> AppHost.texts(article.get()).contains("Twenty more turbines will be added over the next two years."));
    }

    @Test
    public void aFeedTheHandshakeDoesNotKnowShowsNoRows() throws Exception {
        FeedTest.openMain(host);
        ActivityController<FeedActivity> feed = startOldFeed(host, "no-such-feed");
        // The fragment must exist before its list is counted, or an empty count would prove
        // nothing.
        host.waitFor("the feed screen", () -> feed.get().findFeedFragment() != null);
        // An id the handshake lacks yields an adapter with zero rows; the message lists the texts
        // shown.
        assertEquals(AppHost.texts(feed.get()).toString(), 0, ((androidx.recyclerview.widget.RecyclerView) feed.get().findViewById(R.id.page_news_list)).getAdapter().getItemCount());
    }

    /** The home-screen widget asks the app to open an article of the top stories. */
    static ActivityController<ArticleActivity> openFromWidget(AppHost host, String id) throws Exception {
        // The action comes from the app's string resource; the article title is set to the id, as
        // the screen fetches the real one.
        Intent open = new Intent(RuntimeEnvironment.getApplication().getString(R.string.shared_broadcast_open_article_action))
                .putExtra("SHARED_INTENT_REQUEST_ID", "1")
                .putExtra("SHARED_INTENT_REQUEST_FEED_ID", "top-stories")
                .putExtra("SHARED_INTENT_REQUEST_ARTICLE_ID", id)
                .putExtra("SHARED_INTENT_REQUEST_ARTICLE_ISSUER", "rian")
                .putExtra("SHARED_INTENT_REQUEST_ARTICLE_TITLE", id)
                .putExtra("SHARED_INTENT_REQUEST_ARTICLE_URL", "https://example.org/" + id);
        // The receiver is called directly with the application context, as the system would
        // deliver the broadcast.
        new RequestDataReceiver().onReceive(RuntimeEnvironment.getApplication(), open);
        // The receiver starts the old article screen; this creates it from that intent.
        return host.start(ArticleActivity.class, host.nextStarted(ArticleActivity.class));
    }

    /** The old splash as the code starts it, then the feed screen it opens. */
    static ActivityController<FeedActivity> startOldFeed(AppHost host, String feedId) throws Exception {
        // The splash's started FeedActivity intent is taken and the screen created from it.
        host.start(SplashActivity.class, new Intent().putExtra("feed_id", feedId));
        return host.start(FeedActivity.class, host.nextStarted(FeedActivity.class));
    }

    /**
     * A menu tap goes through the old splash, so both screens are created in turn, splash first.
     */
    private ActivityController<FeedActivity> openFromMenu(android.app.Activity screen, String feed) throws Exception {
        menu(screen, feed);
        host.start(SplashActivity.class, host.nextStarted(SplashActivity.class));
        return host.start(FeedActivity.class, host.nextStarted(FeedActivity.class));
    }

    /**
     * The drawer opens without animation (false), so the row can be waited for and tapped right
     * away.
     */
    private void menu(android.app.Activity screen, String feed) throws Exception {
        ((DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        host.waitFor("the menu", () -> AppHost.texts(screen).contains(feed));
        AppHost.click(screen, feed);
    }
}
