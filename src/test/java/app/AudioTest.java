/*
 * Drives the app under Robolectric through its audio features: the live radio from the podcasts
 * tab, a podcast episode on the player screen, an episode whose audio fails, and the older article
 * screen's audio row with its own player service. Each test builds its own AppHost over the sample
 * data in setUp and closes it in tearDown. The field service holds the controller of the new
 * player service that the current test started. After each click, the test starts the service that
 * the click asked for and then polls with host.waitFor until the player reaches the expected
 * state. Both players are read from static state: the new service's companion getter, and the old
 * service's private static field through reflection.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.nio.file.Path;

import africa.sputniknews.R;
import ru.belrolia.radioSp21.audio.MediaWrapperStorageDefault;
import ru.belrolia.radioSp21.audio.RadioSp21PlayerService;
import ru.belrolia.reader4.AudioPositionStorage;
import ru.belrolia.reader4.service.SoundExoPlayerService;
import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.sp21.ui.activity.PlayerActivity;
import ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity;

/** The live radio and podcast episodes play in the player service; the player screen controls them. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    /**
     * EPISODE is the title the podcasts tab lists and the player screen shows once it opens.
     * NEXT_EPISODE also serves as the sign that the podcasts list has loaded, since openPodcasts
     * waits for it.
     */
    private static final String EPISODE = "Morning brief: the harbour is back";
    private static final String NEXT_EPISODE = "Morning brief: trains through the night";

    private AppHost host;
    /**
     * Set by every test that starts the new player service, directly or through playEpisode. The
     * failing-episode test reads it to see that the service stopped itself.
     */
    private ServiceController<RadioSp21PlayerService> service;

    @Before
    public void setUp() throws Exception {
        // A fresh host for every test, so each one starts from the sample data and the @After
        // method closes it.
        host = new AppHost(AppHost.SAMPLE);
        // the user allows the app's notifications when asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void tearDown() {
        // JUnit runs this even when the test failed, so the host is closed after every test.
        host.close();
    }

    @Test
    public void theRadioPlaysInTheForegroundServiceUntilStopped() throws Exception {
        ActivityController<MainActivity> screen = openPodcasts();
        screen.get().findViewById(R.id.buttonPlayPause).performClick();
        // Robolectric does not start services by itself, so the test starts the one the click
        // asked for. The returned controller lets later checks read the service's notification and
        // whether it stopped itself.
        service = host.startService(RadioSp21PlayerService.class);

        // playing() holds once the player exists, was asked to play, has moved past zero and is
        // neither ended nor idle.
        host.waitFor("the radio to play", () -> playing());
        // The radio's media item points at the server's /radio path, so its URI is the host's base
        // URL plus "/radio".
        assertEquals(host.server.baseUrl() + "/radio", player().getCurrentMediaItem().playbackProperties.uri.toString());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // 20 is the value the shared state flow holds while the radio plays. The failing-episode
        // test sees the same flow back at 0.
        assertEquals(20, (int) MediaWrapperStorageDefault.Companion.getInstance().getPlayerStateFlow().getValue());

        // the same button stops the radio, and the service ends with its notification
        screen.get().findViewById(R.id.buttonPlayPause).performClick();
        // The second click makes the service stop itself. Waiting for that, rather than for the
        // player, makes sure the foreground check below runs after the stop.
        host.waitFor("the service to stop", () -> shadowOf(service.get()).isStoppedBySelf());
        // Once the service has stopped, the companion getter returns null rather than a paused
        // player.
        assertEquals(null, player());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    @Test
    public void anEpisodePlaysPausesResumesSeeksChangesSpeedAndMovesToTheNext() throws Exception {
        ActivityController<PlayerActivity> playerScreen = playEpisode();
        host.waitFor("the episode to play", () -> playing());
        assertEquals(EPISODE, ((android.widget.TextView) playerScreen.get().findViewById(R.id.titleView)).getText().toString());
        // Only the end is compared, because the URI starts with the host's base URL and ends with
        // the query naming the audio id.
        assertTrue(player().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("audio?id=audio-podcast-1"));

        // pause: the position stays; play: it goes on from there
        playerScreen.get().findViewById(R.id.informerPlayerButtonPlayPause).performClick();
        host.waitFor("the pause", () -> !player().getPlayWhenReady());
        // Requiring kept > 0 shows that playback really advanced before the pause. The later >=
        // check then shows that it resumed from that point instead of from zero.
        long kept = player().getCurrentPosition();
        assertTrue(kept > 0);
        playerScreen.get().findViewById(R.id.informerPlayerButtonPlayPause).performClick();
        host.waitFor("the episode to play again", () -> player().getPlayWhenReady());
        assertTrue(player().getCurrentPosition() >= kept);

        // the forward button moves 30 seconds on
        long before = player().getCurrentPosition();
        // before is taken just ahead of the click, so the wait needs a jump of at least 30000 ms.
        // For example, from 4200 ms the position must reach 34200 ms or more.
        playerScreen.get().findViewById(R.id.informerPlayerButtonForward).performClick();
        host.waitFor("the seek", () -> player().getCurrentPosition() >= before + 30_000);

        // the speed chosen applies to the player and is kept
        playerScreen.get().findViewById(R.id.informerPlayerButtonSpeed).performClick();
        // The speed choices are in the view with id player, which the speed button makes VISIBLE.
        // Checking the 1.5 radio button both sets the speed and, as the wait on the next lines
        // shows, hides the panel again.
        View speeds = playerScreen.get().findViewById(R.id.player);
        assertEquals(View.VISIBLE, speeds.getVisibility());
        ((android.widget.RadioButton) speeds.findViewById(R.id.radio_150)).setChecked(true);
        // Comparing with == is exact here, because 1.5f is representable exactly as a float.
        host.waitFor("the new speed", () -> player().getPlaybackParameters().speed == 1.5f);
        host.waitFor("the speeds to close", () -> speeds.getVisibility() == View.GONE);

        // the playlist's next episode plays in its place
        host.waitFor("the playlist", () -> AppHost.texts(playerScreen.get()).contains(NEXT_EPISODE));
        AppHost.click(playerScreen.get(), NEXT_EPISODE);
        // contentEquals compares the TextView's CharSequence directly, so no toString is needed
        // inside the polled condition.
        host.waitFor("the next episode's title", () -> NEXT_EPISODE.contentEquals(((android.widget.TextView) playerScreen.get().findViewById(R.id.titleView)).getText()));
        host.waitFor("the next episode to play", () -> playing()
                && player().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("audio?id=audio-podcast-2"));
        // The speed chosen for the first episode still holds for the second one. A delta of 0
        // demands exactly 1.5.
        assertEquals(1.5f, player().getPlaybackParameters().speed, 0f);
    }

    @Test
    public void anEpisodeOfAnUnknownPodcastWhoseAudioFailsStopsThePlayer() throws Exception {
        // The episode's article in host.data is rewritten before any screen opens, so the app
        // reads a podcast id that does not exist and an audio path that the server answers with
        // 404.
        Path article = host.data.resolve("articles/podcast-1.json");
        // String.replace leaves the text unchanged when the quoted text is absent, so these
        // strings must match the sample file character for character.
        java.nio.file.Files.writeString(article, java.nio.file.Files.readString(article)
                .replace("\"podcastId\": \"morning-brief\"", "\"podcastId\": \"no-such-podcast\"")
                .replace("audio?id=audio-podcast-1", "no-such-audio"));

        // playEpisode also starts the service and stores it in the field, which the wait below
        // reads.
        ActivityController<PlayerActivity> playerScreen = playEpisode();
        // the audio's 404 is the player's error: the state goes back to stopped and the service ends
        host.waitFor("the service to stop", () -> shadowOf(service.get()).isStoppedBySelf());
        // After the failure, the state flow reads 0, where it read 20 while playing.
        assertEquals(0, (int) MediaWrapperStorageDefault.Companion.getInstance().getPlayerStateFlow().getValue());
        // the playlist's 404 leaves the screen without its episodes page
        assertEquals(EPISODE, ((android.widget.TextView) playerScreen.get().findViewById(R.id.titleView)).getText().toString());
        // The title still comes from the article, while the missing "Episodes" text shows that no
        // playlist page was added.
        assertFalse(AppHost.texts(playerScreen.get()).contains("Episodes"));
    }

    /** The old article screen's audio row plays the article's audio in the old player service; stopped, it starts again where it stopped. */
    @Test
    public void theOldArticlesAudioRowPlaysAndResumesWhereItStopped() throws Exception {
        // The main screen opens first, so the app is running before the widget path opens the old
        // article screen.
        FeedTest.openMain(host);
        ActivityController<ru.belrolia.reader.activity.ArticleActivity> article = OldScreensTest.openFromWidget(host, "jazz-week");
        AppHost.shown(article.get());
        host.waitFor("the audio row", () -> AppHost.texts(article.get()).contains("A short mix of the festival concerts.")
                && article.get().findViewById(R.id.audio_view_button_image) != null);
        // the reader scrolls to the row
        View row = article.get().findViewById(R.id.audio_view_button_image);
        // Walks up from the button until its parent is the RecyclerView. row then ends up as the
        // list item, because getChildAdapterPosition only accepts a direct child.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        ((androidx.recyclerview.widget.RecyclerView) row.getParent()).scrollToPosition(((androidx.recyclerview.widget.RecyclerView) row.getParent()).getChildAdapterPosition(row));
        // After scrolling, the button is looked up again rather than reusing the earlier view,
        // since the list may have rebound its rows.
        host.waitFor("the row on screen", () -> article.get().findViewById(R.id.audio_view_button_image) != null);
        article.get().findViewById(R.id.audio_view_button_image).performClick();
        // As with the new service, the click only asks for SoundExoPlayerService. The test starts
        // it here and calls startService again after each later click, so the service handles each
        // new request.
        ServiceController<SoundExoPlayerService> old = host.startService(SoundExoPlayerService.class);
        // The old service reports through its companion state: 20 during playback and, as below, 0
        // once stopped. A position above zero shows that the audio has advanced.
        host.waitFor("the audio to play", () -> SoundExoPlayerService.Companion.getState() == 20 && oldPlayer().getCurrentPosition() > 0);
        assertNotNull(shadowOf(old.get()).getLastForegroundNotification());

        // the position reached is kept while it plays; the row's button stops it
        String url = host.server.baseUrl() + "/audio?id=audio-jazz-week";
        host.waitFor("the position to be kept", () -> AudioPositionStorage.INSTANCE.getPosition(url) > 0);
        article.get().findViewById(R.id.audio_view_button_image).performClick();
        host.startService(SoundExoPlayerService.class);
        host.waitFor("the stop", () -> SoundExoPlayerService.Companion.getState() == 0);
        // Read after the stop, so kept is the last stored position, and the replay must start at
        // it or later.
        long kept = AudioPositionStorage.INSTANCE.getPosition(url);

        // played again, it goes on from the kept position
        article.get().findViewById(R.id.audio_view_button_image).performClick();
        host.startService(SoundExoPlayerService.class);
        host.waitFor("the audio to play from the kept position", () -> SoundExoPlayerService.Companion.getState() == 20
                && oldPlayer().getCurrentPosition() >= kept);
    }

    /**
     * The old service keeps its player in a private static field named mExoPlayer. get(null) works
     * because the field is static, and any reflection failure fails the test at once as an
     * AssertionError.
     */
    private static ExoPlayer oldPlayer() {
        try {
            java.lang.reflect.Field player = SoundExoPlayerService.class.getDeclaredField("mExoPlayer");
            player.setAccessible(true);
            return (ExoPlayer) player.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private ActivityController<MainActivity> openPodcasts() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        // The harbour headline shows that the main feed has loaded before the tab is switched.
        host.waitFor("the main feed", () -> AppHost.texts(screen.get()).contains("Old harbour reopens after two years of repairs"));
        screen.get().<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.bottom_navigation)
                .setSelectedItemId(R.id.page_podcasts);
        // The second episode's title in the list marks that the podcasts tab has loaded its
        // episodes.
        host.waitFor("the podcasts", () -> AppHost.texts(screen.get()).contains(NEXT_EPISODE));
        return screen;
    }

    /** From the podcasts tab: the episode's article, its play button, the player screen. */
    private ActivityController<PlayerActivity> playEpisode() throws Exception {
        ActivityController<MainActivity> screen = openPodcasts();
        AppHost.find(screen.get(), EPISODE).performClick();
        // nextStarted returns the intent that the click fired. host.start then builds the article
        // screen from it, since Robolectric does not launch started activities by itself.
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        host.waitFor("the episode's article", () -> AppHost.texts(article.get()).contains("A short daily talk about the news of the day.")
                && article.get().findViewById(R.id.media_button_view_frame_layout) != null);
        article.get().findViewById(R.id.media_button_view_frame_layout).performClick();
        // The play button likewise only fires the intent for the player screen, so the screen is
        // built from it here.
        ActivityController<PlayerActivity> playerScreen = host.start(PlayerActivity.class, host.nextStarted(PlayerActivity.class));
        // Started after the player screen is up; its controller goes into the field for the tests
        // that check the service's stop.
        service = host.startService(RadioSp21PlayerService.class);
        return playerScreen;
    }

    /** Playing: asked to play and past the start (Robolectric's audio output takes what it is given at once, so the player goes between ready and buffering as the stream comes in). */
    private static boolean playing() {
        ExoPlayer player = player();
        // Excluding only ENDED and IDLE, instead of requiring READY, also accepts BUFFERING, which
        // the player passes through as described above.
        return player != null && player.getPlayWhenReady() && player.getCurrentPosition() > 0
                && player.getPlaybackState() != com.google.android.exoplayer2.Player.STATE_ENDED && player.getPlaybackState() != com.google.android.exoplayer2.Player.STATE_IDLE;
    }

    private static ExoPlayer player() {
        // Returns null once the service has stopped, which the radio test asserts.
        return RadioSp21PlayerService.Companion.getPlayer();
    }
}
