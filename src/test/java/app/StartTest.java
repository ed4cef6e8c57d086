/*
 * Drives the app's start-up screens under Robolectric against a test server held by AppHost: a
 * first run that picks an edition, a retry after the server was down, and an offer of a newer
 * version. A fresh AppHost is built from its sample data before each test and closed after it. The
 * tests launch the splash, take the intent it started from host.nextStarted, and start that
 * activity themselves, because Robolectric does not run started activities. host.waitFor takes a
 * label and a condition and is used to wait while loading runs asynchronously.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.LocaleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.belrolia.reader.activity.EditionActivity;
import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.reader5.activity.SplashActivity;

/** The start of the app from its launcher, as issue 5 describes it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Taps the row of the edition list whose tag is the edition id, then the apply button. */
    static void pickEdition(AppHost host, ActivityController<EditionActivity> edition, String id) throws Exception {
        RecyclerView list = edition.get().findViewById(africa.sputniknews.R.id.recycler_view);
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the found row out.
        View[] row = new View[1];
        host.waitFor("edition " + id + " listed", () -> {
            // The list is measured and laid out on each check so the RecyclerView binds rows into
            // child views once its data arrives; the 100_000 pixel height lays out many rows at
            // once.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 100_000);
            for (int i = 0; i < list.getChildCount(); i++) {
                // String.valueOf turns a null tag into the text "null", so an untagged row gives
                // no exception.
                if (id.equals(String.valueOf(list.getChildAt(i).getTag()))) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        // row[0] is set only once the condition has held.
        row[0].performClick();
        edition.get().findViewById(africa.sputniknews.R.id.apply_button).performClick();
    }

    /** First run: the splash opens the edition choice; once one is picked, the main screen opens. */
    @Test
    public void firstRunPicksAnEditionThenShowsTheMainScreen() throws Exception {
        ActivityController<SplashActivity> splash = host.launch(SplashActivity.class);
        Intent pick = host.nextStarted(EditionActivity.class);
        ActivityController<EditionActivity> edition = host.start(EditionActivity.class, pick);

        pickEdition(host, edition, "afr-en");
        // The pick finishes the edition screen and stores "afr-en" as the selected editions.
        assertTrue(edition.get().isFinishing());
        assertEquals("afr-en", LocaleUtils.getSelectedEditions());

        // The splash is taken back through restart to resume, as on return from the edition
        // screen, after which the test expects it to start the main screen.
        splash.pause().stop().restart().start().resume();
        Intent main = host.nextStarted(MainActivity.class);
        ActivityController<MainActivity> screen = host.start(MainActivity.class, main);
        host.waitFor("the main feed's fragment", () -> screen.get().getSupportFragmentManager().findFragmentById(africa.sputniknews.R.id.container_main) != null);
    }

    /** The server down: the splash shows its retry view; once it is up, a tap reaches the main screen. */
    @Test
    public void retryAfterTheServerComesBackOpensTheMainScreen() throws Exception {
        // The port is kept so the server can come back at the same base URL.
        int port = java.net.URI.create(host.server.baseUrl()).getPort();
        host.server.stop();
        // An edition choice is stored ahead of launch, as the first test's pick would store it.
        ru.belrolia.reader4.ApiEngineHelper.getInstance().putStringValue("settings_selected_editions", "afr-en");

        ActivityController<SplashActivity> splash = host.launch(SplashActivity.class);
        View retry = splash.get().findViewById(africa.sputniknews.R.id.splash_try_repeat);
        host.waitFor("the retry view", () -> retry.getVisibility() == View.VISIBLE);

        host.server.start(port);
        retry.performClick();
        // the loading animation that the failed try stopped runs again
        java.lang.reflect.Field animator = ru.belrolia.inosmi.ui.view.ProgressView.class.getDeclaredField("imageViewObjectAnimator");
        // setAccessible lets the test read the field whatever its declared access.
        animator.setAccessible(true);
        assertTrue(((android.animation.ValueAnimator) animator.get(splash.get().findViewById(africa.sputniknews.R.id.splash_progress))).isRunning());
        Intent main = host.nextStarted(MainActivity.class);
        assertNotNull(host.start(MainActivity.class, main).get());
    }

    /** A handshake offering a newer version: the splash asks first; Update opens its download, Later goes on to the main screen. */
    @Test
    public void aNewerVersionIsOfferedBeforeTheMainScreen() throws Exception {
        // handshake.json in the host's data directory gets an extra.selfUpdate offer of version 12
        // with a URL on the test server, before the splash is launched.
        java.nio.file.Path file = host.data.resolve("handshake.json");
        com.google.gson.JsonObject handshake = com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(file)).getAsJsonObject();
        com.google.gson.JsonObject offer = new com.google.gson.JsonObject();
        offer.addProperty("version", "12");
        offer.addProperty("url", host.server.baseUrl() + "/app.apk");
        handshake.getAsJsonObject("extra").add("selfUpdate", offer);
        java.nio.file.Files.writeString(file, handshake.toString());
        ru.belrolia.reader4.ApiEngineHelper.getInstance().putStringValue("settings_selected_editions", "afr-en");

        ActivityController<SplashActivity> splash = host.launch(SplashActivity.class);
        // a pause while it loads starts no second load
        splash.pause().resume();
        host.waitFor("the offer", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        AppHost.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Update");
        Intent download;
        // Started intents are read in turn until the ACTION_VIEW one that opens the download URL.
        do {
            download = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(download.getAction()));
        assertEquals(host.server.baseUrl() + "/app.apk", download.getDataString());
        // the offered 12 is newer than the installed app
        assertTrue(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo("africa.sputniknews", 0).versionCode < 12);

        // Pausing and resuming the splash is expected to show the offer again.
        splash.pause().resume();
        host.waitFor("the offer again", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        AppHost.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Later");
        assertNotNull(host.start(MainActivity.class, host.nextStarted(MainActivity.class)).get());
        // Two dialogs were shown, one offer before Update and one before Later, so the pause
        // during loading added none.
        assertEquals(2, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
    }
}
