/*
 * Checks article body items that rely on the host's recommendation service or on extra data in the
 * article JSON. These are recommendation rows and the events reported for them, the case with the
 * server stopped, event maps, and an ad place. Most tests first edit an article file under
 * host.data with string replacement or Gson, then open the article from a feed row or by calling
 * MainActivity.selected with a LinkedArticleItem. The body list is then scrolled to its end,
 * because RecyclerView only binds the items it lays out. types reads back the recommendation
 * events the host's server recorded.
 */
package app;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity;

/** The article's "read also" rows come from the recommendation service; their views and a tap are reported to it, and the tap opens the article. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationsTest {
    private static final String RECOMMENDED = "Village bakery wins the national bread prize";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void theArticlesRecommendationsShowAndTheirViewsAndTapAreReported() throws Exception {
        // a tapped recommendation is opened as an article of the issuer "inosmi" (RelapItemHolder)
        java.nio.file.Path bakery = host.data.resolve("articles/bakery-award.json");
        // replaceFirst changes only the first "issuer" entry in the bakery file, and this runs
        // before the main screen opens.
        java.nio.file.Files.writeString(bakery, java.nio.file.Files.readString(bakery).replaceFirst("\"issuer\": \"rian\"", "\"issuer\": \"inosmi\""));
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        String title = "Night trains return to the coast line";
        host.waitFor("the row", () -> AppHost.find(screen.get(), title) != null);
        AppHost.find(screen.get(), title).performClick();
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        host.waitFor("the article", () -> AppHost.texts(article.get()).contains("A sleeper service links the capital and the coast three times a week."));

        // the reader scrolls to the article's end, where its recommendations row asks the service
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
                AppHost.find(article.get(), "A sleeper service links the capital and the coast three times a week.").getParent();
        host.waitFor("the recommendations", () -> {
            // The scroll is repeated on every poll because the list can grow when the
            // recommendations arrive, and a new last item needs scrolling to as well.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return AppHost.texts(article.get()).contains(RECOMMENDED);
        });
        // Both the impression ("imp") and the view event must be recorded before the tap. The tap
        // then adds "click" and "hit".
        host.waitFor("the view and impressions reported", () -> types().contains("imp") && types().contains("view"));

        // its picture opens it
        AppHost.find(article.get(), RECOMMENDED).findViewById(africa.sputniknews.R.id.item_body_relap_image_view).performClick();
        host.waitFor("the click reported", () -> types().contains("click") && types().contains("hit"));
        ActivityController<Sp21ArticlesActivity> opened = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        host.waitFor("the recommended article", () -> AppHost.texts(opened.get()).contains(RECOMMENDED));
    }

    /** With the recommendation service down, the article shows to its end without recommendation rows. */
    @Test
    public void withTheServiceDownTheArticleShowsWithoutRecommendations() throws Exception {
        // the bridge article ends with a recommendations item as well
        java.nio.file.Path file = host.data.resolve("articles/bridge-design.json");
        // Gson parses the bridge article, appends a bare item of type "relap" to its "content"
        // array and writes the file back.
        com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(file)).getAsJsonObject();
        com.google.gson.JsonObject relap = new com.google.gson.JsonObject();
        relap.addProperty("type", "relap");
        json.getAsJsonArray("content").add(relap);
        java.nio.file.Files.writeString(file, json.toString());
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        // The article is opened by calling selected on the main screen. The item's url points at
        // the host's own server.
        screen.get().selected(new ru.belrolia.reader4.data.article.body.LinkedArticleItem("bridge-design", "rian", "bridge-design",
                host.server.baseUrl() + "/web/rian/bridge-design", 0L));
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        androidx.recyclerview.widget.RecyclerView body = article.get().findViewById(africa.sputniknews.R.id.articleBestList);
        // The body must have items before the server is stopped; stopping earlier would keep the
        // article itself from loading.
        host.waitFor("the body", () -> body.getAdapter() != null && body.getAdapter().getItemCount() > 0);

        host.server.stop();
        host.waitFor("the article's end", () -> {
            body.scrollToPosition(body.getAdapter().getItemCount() - 1);
            // The media button view is what the wait looks for as the sign that the body's end has
            // been bound.
            return article.get().findViewById(africa.sputniknews.R.id.item_youtube_body_media_button) != null;
        });
        // Two seconds of looper time plus a real half second give a recommendation request time to
        // fail and be handled. After that, neither a recommended row nor any event may exist.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Thread.sleep(500);
        org.junit.Assert.assertFalse(AppHost.texts(article.get()).contains(RECOMMENDED));
        org.junit.Assert.assertTrue(host.server.recommendationEvents().isEmpty());
    }

    /** The article's opening is recorded; its event shows the map centred on the place with its marker; one without coordinates shows no map. */
    @Test
    public void anEventShowsItsPlaceOnTheMap() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        screen.get().selected(new ru.belrolia.reader4.data.article.body.LinkedArticleItem("jazz-week", "rian", "jazz-week",
                host.server.baseUrl() + "/web/rian/jazz-week", 0L));
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        // the opening is recorded as a screen view with the article's id
        org.junit.Assert.assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("AnalyticsTracker").stream()
                .anyMatch(log -> log.msg.startsWith("ScreenView") && log.msg.contains("ArticleOpen=jazz-week")));
        androidx.recyclerview.widget.RecyclerView body = article.get().findViewById(africa.sputniknews.R.id.articleBestList);
        host.waitFor("the events", () -> {
            // This guard keeps the scroll from aiming at position -1 while the body is still
            // empty.
            if (body.getAdapter() == null || body.getAdapter().getItemCount() == 0) {
                return false;
            }
            body.scrollToPosition(body.getAdapter().getItemCount() - 1);
            return AppHost.find(article.get(), "Opening night") != null && AppHost.find(article.get(), "Closing concert") != null;
        });
        org.osmdroid.views.MapView map = AppHost.find(article.get(), "Opening night").findViewById(africa.sputniknews.R.id.event_view_map_view);
        org.junit.Assert.assertEquals(android.view.View.VISIBLE, map.getVisibility());
        // The centre is compared within 0.001 degrees.
        org.junit.Assert.assertEquals(59.9343, map.getMapCenter().getLatitude(), 0.001);
        org.junit.Assert.assertEquals(30.3351, map.getMapCenter().getLongitude(), 0.001);
        // The last overlay is cast to Marker, and its title must be the place name.
        org.junit.Assert.assertEquals("Harbour stage, pier 3", ((org.osmdroid.views.overlay.Marker) map.getOverlays().get(map.getOverlays().size() - 1)).getTitle());

        android.view.View closing = AppHost.find(article.get(), "Closing concert");
        org.junit.Assert.assertTrue(AppHost.texts(closing).contains("Old town square"));
        // The closing concert still shows its place as text, but its map view is GONE.
        org.junit.Assert.assertEquals(android.view.View.GONE, closing.findViewById(africa.sputniknews.R.id.event_view_map_view).getVisibility());
    }

    /** An ad place in an article's body gets the no-ad answer: both article screens show the text after it. */
    @Test
    public void anAdPlaceShowsNoAdAndTheArticleGoesOn() throws Exception {
        java.nio.file.Path file = host.data.resolve("articles/garden-tips.json");
        com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(file)).getAsJsonObject();
        com.google.gson.JsonObject ad = new com.google.gson.JsonObject();
        ad.addProperty("type", "advertisement");
        com.google.gson.JsonArray content = json.getAsJsonArray("content");
        // The second-to-last content item is taken out, the ad is appended, and that item is put
        // back after it. For example, [a, b, c, d] becomes [a, b, d, ad, c], so c is the text that
        // must show after the ad place.
        com.google.gson.JsonElement last = content.remove(content.size() - 2);
        content.add(ad);
        content.add(last);
        java.nio.file.Files.writeString(file, json.toString());
        String after = "Clay pots dry out faster than plastic ones, so water them twice a day in a heat wave.";

        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        screen.get().selected(new ru.belrolia.reader4.data.article.body.LinkedArticleItem("garden-tips", "rian", "garden-tips",
                host.server.baseUrl() + "/web/rian/garden-tips", 0L));
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        host.waitFor("the text after the ad place", () -> AppHost.texts(article.get()).contains(after));

        // The same article is then opened through the old article screen by way of the widget
        // request.
        ActivityController<ru.belrolia.reader.activity.ArticleActivity> old = OldScreensTest.openFromWidget(host, "garden-tips");
        host.waitFor("the old screen's text after the ad place", () -> AppHost.texts(old.get()).contains(after));
    }

    private List<String> types() {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonObject event : host.server.recommendationEvents()) {
            // Each recorded event contributes its "type" string, and the list keeps the order of
            // host.server.recommendationEvents().
            out.add(event.get("type").getAsString());
        }
        return out;
    }
}
