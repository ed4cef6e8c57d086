package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.FeedRepository;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import newsserver.NewsServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import ru.belrolia.reader4.ApiEngineHelper;

/**
 * Does the host's part for the app under Robolectric: the stand-in server the app is pointed at,
 * the activities the app asks Android to start, the main looper while background work ends.
 * Robolectric itself creates the Application from the manifest.
 */
public final class AppHost {

    /**
     * Resolved against the working directory of the test run.
     */
    public static final Path SAMPLE = Paths.get("stubs/server/sample");

    /**
     * Shared by all hosts; after the first server it holds that server's port, and each later
     * server is started with it.
     */
    private static int port;

    public final NewsServer server;
    /** The copy of the data folder the server reads afresh on each request. */
    public final Path data;
    /**
     * Kept so close can finish everything a test started.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final List<ServiceController<? extends android.app.Service>> services = new ArrayList<>();

    public AppHost(Path data) throws Exception {
        // Installed before any app code opens a connection, so every http call goes through
        // OkHttp.
        AndroidHttpConnection.install();
        // the server writes what it is sent (accounts, feedback) into its folder: a copy keeps the sample as it is
        Path copy = this.data = Files.createTempDirectory("news-data");
        // Files.walk lists each folder before its contents, and copying a folder creates it empty,
        // so every file is copied into a folder that already exists.
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, copy.resolve(data.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        server = new NewsServer(copy).start(port);
        // Read back from the running server, since start may not use the number it was given.
        port = server.getPort();
        System.setProperty("reader.relap.url", server.baseUrl());
        // as on a device, starting an activity the manifest does not declare fails
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        System.setProperty("reader.handshake.url", server.handshakeUrl());
        // Robolectric gives each test a new Application, while the engine and the handshake are
        // kept per process: the engine reads its files from this Application's folder, as a new
        // process would, and a test starts from a first run.
        ApiEngineHelper.getInstance().init(RuntimeEnvironment.getApplication(), 11,
                ru.belrolia.reader5.util.UuidHelper.INSTANCE.getUUID(RuntimeEnvironment.getApplication()));
        // Each removal is followed by its commit, so the engine forgets the chosen editions before
        // the test starts.
        ApiEngineHelper.getInstance().removeStringValue("settings_selected_editions");
        ApiEngineHelper.getInstance().commitStringDutyValues();
        // the theme too: it must agree with the new screens' dark-mode preference, which starts anew
        ApiEngineHelper.getInstance().removeIntValue("settings_theme");
        ApiEngineHelper.getInstance().commitIntDutyValues();
        // and signed out
        com.AuthTokenStore.setLoginToken(null);
        FeedRepository.clearHandshake();
        // and the player's state, kept per process as well
        java.lang.reflect.Field storage = ru.belrolia.radioSp21.audio.MediaWrapperStorageDefault.class.getDeclaredField("instance");
        storage.setAccessible(true);
        // Setting the static instance to null makes the next use start from no player state.
        storage.set(null, null);
        // the default bus outlives the main looper's queue, which Robolectric empties between
        // tests: a bus still waiting for its dropped message would hold every later main-thread event
        java.lang.reflect.Field poster = de.greenrobot.event.EventBus.class.getDeclaredField("mainThreadPoster");
        poster.setAccessible(true);
        Object mainThread = poster.get(de.greenrobot.event.EventBus.getDefault());
        java.lang.reflect.Field active = mainThread.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        // The flag is written while holding the poster's monitor, so the poster does not change it
        // at the same moment.
        synchronized (mainThread) {
            // With the flag false, the next posted event schedules a new message on the current
            // looper instead of waiting on the dropped one.
            active.setBoolean(mainThread, false);
        }
        // a device has the system's share chooser
        android.content.ComponentName chooser = new android.content.ComponentName("android", "com.android.internal.app.ChooserActivity");
        android.content.IntentFilter choose = new android.content.IntentFilter(Intent.ACTION_CHOOSER);
        choose.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chooser);
        // Registering the activity and its filter lets chooser intents resolve; with the activity
        // check on, starting one would otherwise fail.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chooser, choose);
        // and a browser
        android.content.ComponentName browser = new android.content.ComponentName("org.example.browser", "org.example.browser.Browser");
        android.content.IntentFilter browse = new android.content.IntentFilter(Intent.ACTION_VIEW);
        browse.addCategory(Intent.CATEGORY_DEFAULT);
        browse.addDataScheme("http");
        browse.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        // The browser handles view intents for http and https, so links the app opens resolve,
        // such as the registration link in AccountTest.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, browse);
        // a device always has one; Robolectric's settings start empty
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    public void close() {
        // Services go first, then activities, then the server, so nothing the app runs still talks
        // to a stopped server.
        for (ServiceController<? extends android.app.Service> c : services) {
            c.destroy();
        }
        for (ActivityController<? extends Activity> c : started) {
            // Activities the app already finished are skipped; only live ones are paused, stopped
            // and destroyed.
            if (c.get().isDestroyed()) {
                continue;
            }
            c.pause().stop().destroy();
        }
        System.clearProperty("reader.handshake.url");
        server.stop();
        // Koin outlives the Application of a test; the next Application starts it again.
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    /** Starts the launcher as Android does from the manifest. */
    public <A extends Activity> ActivityController<A> launch(Class<A> launcher) {
        // The intent names no component; buildActivity sets it from the class.
        return start(launcher, new Intent(Intent.ACTION_MAIN));
    }

    public <A extends Activity> ActivityController<A> start(Class<A> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the screen is laid out and
        // live when it returns.
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c;
    }

    /**
     * The window manager reports the screen's window visible, as on a device; Robolectric reports every window
     * gone, so views that wait to be seen (VisibilityCheckerView) never hear of it. Only where a test needs it:
     * drawn windows make the looper far slower.
     */
    public static void shown(Activity activity) {
        // Tells the window that the app is visible, so views waiting to be seen get the event.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
    }

    /** Starts the next service the app asked for, as Android does: created unless it runs, then its start command. */
    public <S extends android.app.Service> ServiceController<S> startService(Class<S> type) throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to be started", () -> {
            Intent i;
            // Intents for other services are taken off the queue and dropped while searching.
            while ((i = shadowOf(app).getNextStartedService()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        for (ServiceController<? extends android.app.Service> running : services) {
            // A running instance that has not stopped itself gets the new intent and another start
            // command without a second create, as on Android.
            if (type.isInstance(running.get()) && !shadowOf(running.get()).isStoppedBySelf()) {
                // The start id counts the tracked services; with one service tracked, for example,
                // the id is 2.
                return ((ServiceController<S>) running).withIntent(found[0]).startCommand(0, services.size() + 1);
            }
        }
        ServiceController<S> c = Robolectric.buildService(type, found[0]).create().startCommand(0, services.size() + 1);
        services.add(c);
        return c;
    }

    /** Runs the main looper (and lets background work end) until the condition holds, at most 20 s. */
    public void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // A fixed deadline of 20 seconds of wall time, however far the looper's clock has moved.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Moves the looper's clock on by 100 ms and runs the tasks that come due; the short
            // sleep gives background threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The next activity the app asked to start, or null; waits for it. */
    public Intent nextStarted(Class<? extends Activity> type) throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " to be started", () -> {
            Intent i;
            // Starts of other activity types are taken off the queue and lost, so a later search
            // cannot find them.
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The texts the screen shows, top to bottom, laid out on a 1080 x 1920 screen. */
    public static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at a fixed size makes lists bind the rows that fit, so their
        // texts exist to be read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The texts a part of the screen shows, as laid out by the last texts(activity). */
    public static List<String> texts(View part) {
        List<String> out = new ArrayList<>();
        collect(part, out);
        return out;
    }

    /** The row of the screen that shows the text: the child of a list that holds it. */
    public static View find(Activity activity, String text) {
        // Lays the screen out first, so the rows holding the text exist.
        texts(activity);
        View[] found = new View[1];
        findIn(activity.getWindow().getDecorView(), text, found);
        View v = found[0];
        // Climbs from the text view to the ancestor whose parent is a RecyclerView; when no list
        // holds the text, the text view itself is returned.
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v != null ? v : found[0];
    }

    /** Taps the text as a finger would: the nearest clickable view that holds it. */
    public static void click(Activity activity, String text) {
        // Lays the screen out first, so rows that were not bound before can be found.
        texts(activity);
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text within a part of the screen, or a dialog's window. */
    public static void click(View part, String text) {
        View[] found = new View[1];
        findIn(part, text, found);
        View v = found[0];
        // Climbs to the nearest clickable ancestor; for example, a title inside a clickable row
        // taps the whole row.
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("nothing to tap holds " + text);
        }
        v.performClick();
    }

    private static void findIn(View v, String text, View[] found) {
        // The whole text must match exactly, and the first match in depth-first order wins; hidden
        // views are searched as well.
        if (found[0] == null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            found[0] = v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findIn(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible hides all of its children, so texts lists only what is on
        // screen.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
