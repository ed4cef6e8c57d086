/*
 * Push tests under Robolectric: PushHost.receive hands the app a push with an id, a title and a
 * JSON payload, and PushHost.open replays its tap. Notifications are read back from the shadow
 * NotificationManager, and started screens are created through host.nextStarted and host.start.
 * The payload built by article() is the base for every push; some tests change single fields of it
 * before sending. setUp grants the notification permission so that whether a push is shown rests
 * only on the app's own checks.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.onesignal.PushHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity;

/** Pushes reach the app through OneSignal's SDK: the app's extension decides which are shown; a tap opens the article. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Used both as the push title and as the title of the sample's storm-warning article, so one
     * text checks the notification and the opened screen.
     */
    private static final String TITLE = "Storm warning for the northern coast tonight";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
        // the user allows the app's notifications when asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void anArticlePushIsShownAndItsTapOpensTheArticle() throws Exception {
        FeedTest.openMain(host);
        // the light is switched off in the settings, the sound is not: the notification comes without the light
        ApiEngineHelper.getInstance().putBooleanValue("settings_notification_led", false);
        PushHost.receive(RuntimeEnvironment.getApplication(), "push-1", TITLE, article("storm-warning"));
        host.waitFor("the notification", () -> shown().contains(TITLE));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only one push is received here, so entry 0 is it; a zero FLAG_SHOW_LIGHTS bit means no
        // light.
        assertEquals(0, shadowOf(manager).getAllNotifications().get(0).flags & Notification.FLAG_SHOW_LIGHTS);

        // The tap carries the same id and payload as the push received above.
        PushHost.open("push-1", TITLE, article("storm-warning"));
        // The tap goes through the main screen first, which then starts the article screen.
        ActivityController<MainActivity> main = host.start(MainActivity.class, host.nextStarted(MainActivity.class));
        ActivityController<Sp21ArticlesActivity> opened = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        host.waitFor("the pushed article", () -> AppHost.texts(opened.get()).contains(TITLE));
        // The main screen's intent is marked as coming from outside, so it hands on to the
        // article.
        assertTrue(main.get().getIntent().getBooleanExtra("isFromWidget", false));
    }

    @Test
    public void pushesWithoutAnIdOfAnotherTypeOrWithNotificationsOffAreNotShown() throws Exception {
        FeedTest.openMain(host);
        // Three pushes that must all be dropped: an empty id, a type other than "article", and an
        // article push sent once notifications are switched off.
        PushHost.receive(RuntimeEnvironment.getApplication(), "push-2", "No id", article("storm-warning").put("id", ""));
        PushHost.receive(RuntimeEnvironment.getApplication(), "push-3", "Not an article", article("storm-warning").put("type", "promo"));
        ApiEngineHelper.getInstance().putBooleanValue("settings_notification", false);
        PushHost.receive(RuntimeEnvironment.getApplication(), "push-4", TITLE, article("storm-warning"));
        // past the SDK's wait for the extension's answer (25 s)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(26));
        // The sleep lets background threads finish; idling again runs what they posted to the main
        // thread.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Compared with an empty list, so a failure names the titles that did show.
        assertEquals(new ArrayList<String>(), shown());
    }

    /** A block shown as breaking news ("cheetah") heads the main list as a breaking card; a tap opens its article. */
    @Test
    public void aBreakingBlockHeadsTheMainListAndOpensItsArticle() throws Exception {
        // The handshake file is edited before the app starts, so the first load already has the
        // extra block at the head of blocks; replaceFirst takes a regex, hence the escaped
        // bracket.
        java.nio.file.Path handshake = host.data.resolve("handshake.json");
        java.nio.file.Files.writeString(handshake, java.nio.file.Files.readString(handshake).replaceFirst("\"blocks\": \\[",
                "\"blocks\": [{\"id\": \"breaking\", \"title\": \"Breaking\", \"contentType\": \"articles\", \"limit\": 1,"
                        + " \"style\": {\"displayType\": \"cheetah\"}, \"dataUrlQueryArgs\": {\"issuer\": \"rian\", \"sort\": \"views\", \"limit\": \"1\"}},"));
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the main list", () -> AppHost.texts(screen.get()).contains("Old harbour reopens after two years of repairs"));
        // The block asks for one article sorted by views; the card found by TITLE must come from
        // it.
        android.view.View card = AppHost.find(screen.get(), TITLE);
        // The card has a breakingItemLayout only when it is drawn as a breaking card.
        assertTrue(card.findViewById(africa.sputniknews.R.id.breakingItemLayout) != null);

        card.performClick();
        ActivityController<Sp21ArticlesActivity> opened = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        host.waitFor("the breaking article", () -> AppHost.texts(opened.get()).contains(TITLE));
    }

    /**
     * Payload fields the tests rely on; put returns the object, so the tests can chain a further
     * put to override a field.
     */
    private static JSONObject article(String id) throws Exception {
        return new JSONObject().put("type", "article").put("id", id).put("issuer", "rian")
                .put("url", "https://example.org/" + id).put("publishedAt", "1717218000");
    }

    /**
     * Titles of every posted notification, in the manager's order; String.valueOf writes a missing
     * title as "null".
     */
    private static List<String> shown() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }
}
