/*
 * Plays the part of the widget. It builds request intents, delivers them straight to
 * RequestDataReceiver, then searches the broadcasts Robolectric recorded for the answer addressed
 * to the widget's package and class with the same request id. Answers carry lists as numbered
 * extras, a prefix followed by 0 up to count minus 1, and indexed turns those extras back into a
 * List. setUp opens the main feed once so a handshake is stored before any request. The
 * configuration test starts FeedSelectActivity directly with a configure intent for widget 7.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import africa.sputniknews.R;
import ru.belrolia.reader4.receiver.RequestDataReceiver;

/** The home-screen widget, another program, asks the app for its feeds and a feed's articles by broadcast. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * The answer must be addressed to this package and to the receiver class below. request sends
     * both as extras and matches on both.
     */
    private static final String WIDGET = "org.example.widget";
    private static final String ANSWERS = "org.example.widget.AnswerReceiver";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
        // the app has been used once: its handshake is stored
        FeedTest.openMain(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void theWidgetGetsTheWidgetableFeedsAndAFeedsArticlesInOrder() throws Exception {
        Intent feeds = request(R.string.shared_broadcast_request_feed_action, "1", null);
        assertEquals("FEEDS", feeds.getStringExtra("SHARED_INTENT_REQUEST_TYPE"));
        // Exactly two feeds come back, with ids and titles at the same indexes.
        assertEquals(Arrays.asList("top-stories", "world"), indexed(feeds, "SHARED_INTENT_PREFIX_FEED_ID_", "SHARED_INTENT_FEED_DATA_COUNT"));
        assertEquals(Arrays.asList("Top stories", "World"), indexed(feeds, "SHARED_INTENT_PREFIX_FEED_TITLE_", "SHARED_INTENT_FEED_DATA_COUNT"));

        Intent articles = request(R.string.shared_broadcast_request_article_action, "2", "top-stories");
        assertEquals("ARTICLES", articles.getStringExtra("SHARED_INTENT_REQUEST_TYPE"));
        // Only the first four entries are compared; they must keep the feed's order.
        assertEquals(Arrays.asList("rail-link", "harbour-reopens", "solar-boats", "museum-night"),
                indexed(articles, "SHARED_INTENT_PREFIX_ARTICLE_ID_", "SHARED_INTENT_ARTICLE_DATA_COUNT").subList(0, 4));
        // The title at index 1 belongs to the second id in the list above.
        assertEquals("Old harbour reopens after two years of repairs", articles.getStringExtra("SHARED_INTENT_PREFIX_ARTICLE_TITLE_1"));
    }

    @Test
    public void aFeedTheHandshakeDoesNotKnowIsAnsweredWithNoArticles() throws Exception {
        Intent articles = request(R.string.shared_broadcast_request_article_action, "3", "no-such-feed");
        // For an unknown feed the answer still echoes the requested feed id.
        assertEquals("no-such-feed", articles.getStringExtra("SHARED_INTENT_REQUEST_FEED_ID"));
        // A default of -1 separates a missing count extra from a real count of 0.
        assertEquals(0, articles.getIntExtra("SHARED_INTENT_ARTICLE_DATA_COUNT", -1));
    }

    /** The widget's settings screen lists the widgetable feeds; the one tapped is kept for that widget. */
    @Test
    public void theWidgetsFeedChoiceIsKeptForIt() throws Exception {
        // The configure intent the launcher would send, naming widget 7.
        Intent configure = new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClassName(RuntimeEnvironment.getApplication(), ru.belrolia.widget.activity.FeedSelectActivity.class.getName())
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        org.robolectric.android.controller.ActivityController<ru.belrolia.widget.activity.FeedSelectActivity> screen =
                host.start(ru.belrolia.widget.activity.FeedSelectActivity.class, configure);
        host.waitFor("the feeds", () -> AppHost.texts(screen.get()).containsAll(Arrays.asList("Top stories", "World")));
        AppHost.click(screen.get(), "World");
        // The choice is stored under a key ending in the widget's id, so each widget keeps its own
        // feed.
        assertEquals("world", ru.belrolia.reader4.ApiEngineHelper.getInstance().getStringValue("widget_feed_7", ""));
        // The screen has to report success with the same widget id and then finish.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        assertEquals(7, shadowOf(screen.get()).getResultIntent().getIntExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        org.junit.Assert.assertTrue(screen.get().isFinishing());
    }

    /** Sends the widget's request as the widget does, then waits for the answer the app sends to it. */
    private Intent request(int action, String requestId, String feedId) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent request = new Intent(app.getString(action))
                .putExtra("SHARED_INTENT_REQUEST_ID", requestId)
                .putExtra("SHARED_INTENT_ANSWER_PACKAGE", WIDGET)
                .putExtra("SHARED_INTENT_ANSWER_FULL_CLASS_NAME", ANSWERS);
        if (feedId != null) {
            request.putExtra("SHARED_INTENT_REQUEST_FEED_ID", feedId);
        }
        // Delivered by calling onReceive on a new receiver, not by sending a broadcast. The answer
        // is then sent from the app's own thread.
        new RequestDataReceiver().onReceive(app, request);
        // A one-element array lets the lambda hand its match back out.
        Intent[] answer = new Intent[1];
        host.waitFor("the answer to request " + requestId, () -> {
            List<Intent> broadcasts;
            try { // the app's thread may be sending another broadcast meanwhile
                // The recorded list is copied so the loop does not read it while it changes. If
                // copying fails, the next poll tries again.
                broadcasts = new ArrayList<>(shadowOf(app).getBroadcastIntents());
            } catch (java.util.ConcurrentModificationException sending) {
                return false;
            }
            for (Intent sent : broadcasts) {
                // Class, package and request id must all match, so answers to earlier requests in
                // the same recorded list are skipped.
                if (sent.getComponent() != null && ANSWERS.equals(sent.getComponent().getClassName())
                        && WIDGET.equals(sent.getComponent().getPackageName())
                        && requestId.equals(sent.getStringExtra("SHARED_INTENT_REQUEST_ID"))) {
                    answer[0] = sent;
                    return true;
                }
            }
            return false;
        });
        // The matched answer must also use the answer action.
        assertEquals(app.getString(R.string.shared_broadcast_answer_action), answer[0].getAction());
        return answer[0];
    }

    private static List<String> indexed(Intent answer, String prefix, String countKey) {
        List<String> out = new ArrayList<>();
        // A missing count extra gives 0 and an empty list; a missing numbered entry adds null.
        for (int i = 0; i < answer.getIntExtra(countKey, 0); i++) {
            out.add(answer.getStringExtra(prefix + i));
        }
        return out;
    }
}
