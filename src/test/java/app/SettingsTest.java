/*
 * Checks the settings end to end under Robolectric, both those reached through the main screen's
 * More tab and those on the older settings and article screens. Each test builds a fresh AppHost
 * on the sample data, opens the main screen and waits for the feed's rows. It then changes tabs
 * through the bottom navigation and taps rows by their text. Stored values are read back through
 * the ApiEngineHelper singleton, the store the app itself reads. Started screens are created
 * through host.nextStarted and host.start. The helpers webView, textSize and newScreenSize walk
 * view trees and measure the article body's text.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import africa.sputniknews.R;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader5.activity.MainActivity;

/** Settings of issue 19 (More tab), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * One host per test, closed in tearDown.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
    }

    @After
    public void tearDown() {
        // JUnit runs this after a failing test too, so each host is closed.
        host.close();
    }

    /** The switches store their values where the app reads them (the dark theme gives the night configuration); the storage screen clears the saved articles. */
    @Test
    public void switchesAreStoredAndTheArticleCacheClears() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        // Selecting the item changes the tab as a tap on it would.
        screen.get().<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.page_more);
        host.waitFor("the settings", () -> AppHost.texts(screen.get()).contains("About the app"));
        ApiEngineHelper engine = ApiEngineHelper.getInstance();

        // The sample starts on theme 0; a tap on "Dark theme" must store 1.
        assertEquals(0, engine.getIntValue("settings_theme", 0));
        AppHost.click(screen.get(), "Dark theme");
        host.waitFor("the dark theme", () -> engine.getIntValue("settings_theme", 0) == 1);
        // Images load by default (true when unset); the tap stores false.
        assertTrue(engine.getBooleanValue("settings_loading_image", true));
        AppHost.click(screen.get(), "Load images");
        host.waitFor("images off", () -> !engine.getBooleanValue("settings_loading_image", true));

        // Articles saved while the feed loaded make the stored size above zero before the clear.
        assertTrue(engine.getArticlesSize(ReaderApp.getInstance()) > 0);
        AppHost.click(screen.get(), "Storage");
        host.waitFor("the storage screen", () -> AppHost.texts(screen.get()).contains("Clear saved articles"));
        // The size text stands just before the "Clear saved articles" text in the visible order,
        // so here it must not read "0 B".
        assertFalse(AppHost.texts(screen.get()).toString(), AppHost.texts(screen.get()).indexOf("0 B") == AppHost.texts(screen.get()).indexOf("Clear saved articles") - 1);
        AppHost.click(screen.get(), "Clear saved articles");
        // Waits for the store to be empty and for the size row to show it. For example, with the
        // clear row at index 7, the last "0 B" must sit at 6, so a "0 B" elsewhere on the screen
        // does not count.
        host.waitFor("the cache cleared", () -> engine.getArticlesSize(ReaderApp.getInstance()) == 0
                && AppHost.texts(screen.get()).indexOf("0 B") >= 0
                && AppHost.texts(screen.get()).lastIndexOf("0 B") == AppHost.texts(screen.get()).indexOf("Clear saved articles") - 1);

        // with images off, the main list shows its rows without their pictures
        screen.get().<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.page_main);
        // The row may be missing while the list rebinds, so it is null-checked before its image
        // container is read.
        host.waitFor("the rows without images", () -> {
            View row = AppHost.find(screen.get(), "A night at the city museum in pictures");
            return row != null && row.findViewById(R.id.imageContainer).getVisibility() == View.GONE;
        });
        // and with the dark theme, an article opens in the night configuration
        AppHost.find(screen.get(), "A night at the city museum in pictures").performClick();
        // A tap on the row starts the new article screen; this creates it.
        ActivityController<ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity> article = host.start(
                ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity.class, host.nextStarted(ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity.class));
        // Only the night bits of uiMode are compared, so other mode bits do not matter.
        assertEquals(android.content.res.Configuration.UI_MODE_NIGHT_YES,
                article.get().getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK);
    }

    /** The about page shows the app's version and the device's id; the terms page shows the server's text; a page the server lacks stays blank; Back leads to the list. */
    @Test
    public void theAboutAndTermsPagesShowTheirText() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        screen.get().<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.page_more);
        host.waitFor("the settings", () -> AppHost.texts(screen.get()).contains("About the app"));
        AppHost.click(screen.get(), "Terms of use");
        // The shadow keeps the last loadDataWithBaseURL call; it is null until the page has loaded
        // some data, so both checks are needed.
        host.waitFor("the terms page", () -> {
            android.webkit.WebView page = webView(screen.get().findViewById(R.id.fragment_setting_content_container));
            return page != null && shadowOf(page).getLastLoadDataWithBaseURL() != null
                    && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Quoting needs a link to the source.");
        });
        AppHost.click(screen.get(), "About the app");
        // The about page must list the label, the sample device id and the app's version name.
        host.waitFor("the about page", () -> AppHost.texts(screen.get()).containsAll(java.util.List.of("Device ID", "0123456789abcdef",
                ApiEngineHelper.getInstance().getAppVersionName())));

        // a page the server lacks (404) leaves the page blank
        java.nio.file.Files.delete(host.data.resolve("pages/privacy.html"));
        AppHost.click(screen.get(), "Privacy policy");
        android.view.ViewGroup pages = screen.get().findViewById(R.id.fragment_setting_content_container);
        // The page just opened is the container's last child.
        android.webkit.WebView blank = webView(pages.getChildAt(pages.getChildCount() - 1));
        assertNotNull(blank);
        // A fixed two-second run rather than waitFor, since the expected outcome is that nothing
        // loads. Each pass advances the main looper by 100 ms and sleeps 20 ms so background
        // threads can answer.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Null means no data was ever loaded into the page.
        assertNull(shadowOf(blank).getLastLoadDataWithBaseURL());

        // Back returns from a page to the settings list; a second Back leaves as on the other tabs
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK);
        // The key event is passed straight to onKeyUp, as the system would deliver Back.
        screen.get().onKeyUp(android.view.KeyEvent.KEYCODE_BACK, back);
        // The first Back hides the page container but keeps the screen open.
        assertFalse(pages.isShown());
        assertFalse(screen.get().isFinishing());
        screen.get().onKeyUp(android.view.KeyEvent.KEYCODE_BACK, back);
        // The second Back finishes the screen.
        assertTrue(screen.get().isFinishing());
    }

    /** Silent hours: the time chosen in the picker is stored where the push service reads it, and the row shows it. */
    @Test
    public void theSilentHoursChosenAreStoredAndShown() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        screen.get().<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.page_more);
        host.waitFor("the settings", () -> AppHost.texts(screen.get()).contains("Notifications"));
        AppHost.click(screen.get(), "Notifications");
        // The defaults 22:00 and 08:00 must show before any change.
        host.waitFor("the notification settings", () -> AppHost.texts(screen.get()).containsAll(java.util.List.of("Silent hours start", "22:00", "08:00")));
        AppHost.click(screen.get(), "Silent hours start");
        // The picker opened by the tap is the latest dialog.
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateTime(23, 30);
        // The positive button confirms 23:30, as the reader would.
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        host.waitFor("the new start", () -> AppHost.texts(screen.get()).contains("23:30"));
        java.util.Calendar start = java.util.Calendar.getInstance();
        // The start is stored as milliseconds; only its hour and minute in the default time zone
        // are compared: 23 * 60 + 30 = 1410 minutes.
        start.setTimeInMillis(ApiEngineHelper.getInstance().getLongValue("settings_notification_silent_start", 0));
        assertEquals(23 * 60 + 30, start.get(java.util.Calendar.HOUR_OF_DAY) * 60 + start.get(java.util.Calendar.MINUTE));

        // the light has a switch of its own: turning it over leaves the sound as it was, and each row shows its own value again
        boolean sound = ApiEngineHelper.getInstance().getBooleanValue("settings_notification_sound", true);
        boolean soundShown = ((androidx.appcompat.widget.SwitchCompat) AppHost.find(screen.get(), "Sound").findViewById(R.id.item_setting_switch)).isChecked();
        boolean light = ((androidx.appcompat.widget.SwitchCompat) AppHost.find(screen.get(), "Notification light").findViewById(R.id.item_setting_switch)).isChecked();
        AppHost.click(screen.get(), "Notification light");
        // Passing light as the default means an unset key never counts as a change.
        host.waitFor("the light stored", () -> ApiEngineHelper.getInstance().getBooleanValue("settings_notification_led", light) != light);
        assertEquals(sound, ApiEngineHelper.getInstance().getBooleanValue("settings_notification_sound", true));
        // A new main screen is created, so the switches must be read from storage, not from views
        // kept by the first screen.
        ActivityController<MainActivity> again = host.start(MainActivity.class, new android.content.Intent(ReaderApp.getInstance(), MainActivity.class));
        again.get().<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.page_more);
        host.waitFor("the settings again", () -> AppHost.texts(again.get()).contains("Notifications"));
        AppHost.click(again.get(), "Notifications");
        host.waitFor("the notification settings again", () -> AppHost.texts(again.get()).contains("Notification light"));
        // The light's switch shows the turned value and the sound's is unchanged.
        assertEquals(!light, ((androidx.appcompat.widget.SwitchCompat) AppHost.find(again.get(), "Notification light").findViewById(R.id.item_setting_switch)).isChecked());
        assertEquals(soundShown, ((androidx.appcompat.widget.SwitchCompat) AppHost.find(again.get(), "Sound").findViewById(R.id.item_setting_switch)).isChecked());
    }

    /** The text size chosen in the settings' preview is saved when the reader leaves it and scales the article text, in the old and the new screen. */
    @Test
    public void theChosenTextSizeScalesTheArticleText() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        String body = "Twenty more turbines will be added over the next two years.";
        ActivityController<ru.belrolia.reader.activity.ArticleActivity> before = OldScreensTest.openFromWidget(host, "wind-farm");
        host.waitFor("the article", () -> AppHost.texts(before.get()).contains(body));
        // The size under the current font setting, taken before any change; the screen is then
        // destroyed so a new one can be opened later.
        float size = textSize(before.get(), body);
        before.pause().stop().destroy();
        // The new screen's size is measured now too, before the setting changes.
        float newScreenSize = newScreenSize(screen, body);

        BottomNavigationView tabs = screen.get().findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.page_more);
        host.waitFor("the settings", () -> AppHost.texts(screen.get()).contains("Text size"));
        AppHost.click(screen.get(), "Text size");
        host.waitFor("the preview", () -> screen.get().findViewById(R.id.content_typeface_seek_bar) != null);
        // The preview only saves once the reader leaves it, hence the tab change before the wait;
        // 100 is the default read back when unset.
        screen.get().<android.widget.SeekBar>findViewById(R.id.content_typeface_seek_bar).setProgress(150);
        tabs.setSelectedItemId(R.id.page_main);
        host.waitFor("the size saved", () -> ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100) == 150);

        ActivityController<ru.belrolia.reader.activity.ArticleActivity> after = OldScreensTest.openFromWidget(host, "wind-farm");
        host.waitFor("the article", () -> AppHost.texts(after.get()).contains(body));
        // The failure message shows both sizes.
        assertTrue(size + " then " + textSize(after.get(), body), textSize(after.get(), body) > size);
        // the new article screen: its largest step, 1.4 times
        assertEquals(newScreenSize * 1.4f, newScreenSize(screen, body), 0.5f);
    }

    /** The body text's size in the new article screen, opened as the app opens a linked article. */
    private float newScreenSize(ActivityController<MainActivity> screen, String body) throws Exception {
        // The main screen opens the article as it would a linked one, with a URL on the test
        // server.
        screen.get().selected(new ru.belrolia.reader4.data.article.body.LinkedArticleItem("wind-farm", "rian", "wind-farm",
                host.server.baseUrl() + "/web/rian/wind-farm", 0L));
        ActivityController<ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity> article = host.start(
                ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity.class, host.nextStarted(ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity.class));
        host.waitFor("the new screen's article", () -> AppHost.texts(article.get()).contains(body));
        float size = textSize(article.get(), body);
        // The screen is destroyed so that the next call creates a new one.
        article.pause().stop().destroy();
        return size;
    }

    /**
     * Depth-first search in child order; returns the first WebView met, v itself if it is one, or
     * null when v is null or holds none.
     */
    private static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) {
            return (android.webkit.WebView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView found = webView(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Finds the row holding the text and searches below it for the TextView whose text equals it
     * exactly. Children go onto a stack, so the search is depth-first, last child first. The
     * returned size is in pixels; List.of throws NullPointerException if find returned null.
     */
    private static float textSize(android.app.Activity activity, String text) {
        View row = AppHost.find(activity, text);
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(row));
        while (!views.isEmpty()) {
            View v = views.pop();
            if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
                return ((android.widget.TextView) v).getTextSize();
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.push(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no text " + text);
    }

    /** A privacy policy version the reader has not accepted asks for consent once; after accepting, the next start does not ask. */
    @Test
    public void theConsentScreenShowsOnceForAPolicyVersion() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        // The main screen asks for consent because the sample's policy version has not been
        // accepted.
        ActivityController<ru.belrolia.reader.activity.Sp21GdprUpdatedActivity> consent = host.start(ru.belrolia.reader.activity.Sp21GdprUpdatedActivity.class,
                host.nextStarted(ru.belrolia.reader.activity.Sp21GdprUpdatedActivity.class));
        host.waitFor("the consent", () -> AppHost.texts(consent.get()).contains("Accept"));
        AppHost.click(consent.get(), "Accept");
        host.waitFor("the consent to close", () -> consent.get().isFinishing());

        // The first main screen is destroyed before the app is launched again from the splash.
        screen.pause().stop().destroy();
        host.launch(ru.belrolia.reader5.activity.SplashActivity.class);
        ActivityController<MainActivity> again = host.start(MainActivity.class, host.nextStarted(MainActivity.class));
        host.waitFor("the feed's rows", () -> AppHost.texts(again.get()).contains("A night at the city museum in pictures"));
        android.content.Intent next;
        // Each call removes one recorded intent, so the loop checks every screen started since and
        // ends when none are left.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(next.toString(), next.getComponent().getClassName().endsWith("GdprUpdatedActivity"));
        }
    }

    /** An edition chosen in the settings: the app starts again from the splash on its handshake and shows its feed. */
    @Test
    public void anEditionChosenInTheSettingsRestartsTheAppOnIt() throws Exception {
        // A second handshake, differing only in the feed title, is written for the in-en edition,
        // so its feed can be told apart.
        String handshake = java.nio.file.Files.readString(host.data.resolve("handshake.json"));
        java.nio.file.Files.writeString(host.data.resolve("handshake-in-en.json"), handshake.replace("\"Top stories\"", "\"India top stories\""));
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        // The new title must not appear before the edition changes.
        assertFalse(AppHost.texts(screen.get()).contains("India top stories"));
        screen.get().<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.page_more);
        host.waitFor("the settings", () -> AppHost.texts(screen.get()).contains("Edition"));
        AppHost.click(screen.get(), "Edition");
        androidx.recyclerview.widget.RecyclerView list = screen.get().findViewById(R.id.choose_edition_screen_list);
        // The edition's position in the list, as the adapter shows it.
        int position = ru.belrolia.reader5.data.language.Edition.getEditions().indexOf(ru.belrolia.reader5.data.language.Edition.INEN);
        // Each poll scrolls to the row and reads the screen again until the row has a view holder
        // that can be tapped.
        host.waitFor("the editions", () -> {
            list.scrollToPosition(position);
            AppHost.texts(screen.get());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();

        // Choosing the edition restarts the app from the splash; both screens are created in turn.
        ActivityController<ru.belrolia.reader5.activity.SplashActivity> splash = host.start(ru.belrolia.reader5.activity.SplashActivity.class,
                host.nextStarted(ru.belrolia.reader5.activity.SplashActivity.class));
        ActivityController<MainActivity> again = host.start(MainActivity.class, host.nextStarted(MainActivity.class));
        host.waitFor("the new edition's feed", () -> AppHost.texts(again.get()).contains("India top stories"));
        // The chosen edition's code is stored where the app reads it.
        assertEquals("in-en", ApiEngineHelper.getInstance().getStringValue("settings_selected_editions", ""));
    }

    /** The old article screen's menu switches to the dark theme: the screen comes back in the night configuration. */
    @Test
    public void theOldArticleMenuSwitchesToTheDarkTheme() throws Exception {
        FeedTest.openMain(host);
        ActivityController<ru.belrolia.reader.activity.ArticleActivity> article = OldScreensTest.openFromWidget(host, "wind-farm");
        host.waitFor("the article", () -> AppHost.texts(article.get()).contains("Offshore wind farm powers its first homes"));
        shadowOf(article.get()).clickMenuItem(R.id.menu_action_toolbar_switch_to_black);
        // The screen must come back in the night configuration, and the theme stored as 1.
        host.waitFor("the night configuration", () -> (article.get().getResources().getConfiguration().uiMode
                & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES);
        assertEquals(1, ApiEngineHelper.getInstance().getIntValue("settings_theme", 0));
    }

    /** The old settings screen, from the old feed's menu, stores its switches where the app reads them. */
    @Test
    public void theOldSettingsScreenStoresItsSwitches() throws Exception {
        FeedTest.openMain(host);
        // A null feed id lets the old splash pick its own feed.
        ActivityController<ru.belrolia.reader.activity.FeedActivity> feed = OldScreensTest.startOldFeed(host, null);
        ((androidx.drawerlayout.widget.DrawerLayout) feed.get().findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START, false);
        // The settings button sits in the drawer, so the drawer is opened first.
        feed.get().findViewById(R.id.switch_settings_button).performClick();
        ActivityController<ru.belrolia.reader.activity.SettingsActivity> settings = host.start(ru.belrolia.reader.activity.SettingsActivity.class,
                host.nextStarted(ru.belrolia.reader.activity.SettingsActivity.class));
        host.waitFor("the settings", () -> AppHost.texts(settings.get()).contains("Load images"));
        ApiEngineHelper engine = ApiEngineHelper.getInstance();
        // the engine keeps the value across runs: the tap turns it over, whatever it was
        boolean before = engine.getBooleanValue("settings_loading_image", true);
        AppHost.click(settings.get(), "Load images");
        // Turning the switch twice puts the stored value back as it was at the start.
        host.waitFor("the switch stored", () -> engine.getBooleanValue("settings_loading_image", true) != before);
        AppHost.click(settings.get(), "Load images");
        host.waitFor("the switch back", () -> engine.getBooleanValue("settings_loading_image", true) == before);
    }
}
