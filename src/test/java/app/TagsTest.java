/*
 * Drives the app under Robolectric from the main feed into one article and then onto its "Energy"
 * tag. It checks the tag's own screen, pinning and unpinning the tag through a long-press dialog,
 * and what happens when the server is stopped before the tag is opened. Every test gets a new
 * AppHost in setUp, which tearDown closes. openSolar is the shared path from the main feed to an
 * article whose tag views are laid out. shown and shownIn find a visible text view by walking the
 * window's view tree. A click only records a start request, so each test takes the next started
 * intent from the host and starts that screen itself, in the order the test needs.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import africa.sputniknews.R;

import ru.belrolia.reader5.activity.BestTagActivity;
import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity;

/** Tags of issue 15, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TagsTest {

    /**
     * Title of the feed row both tests open. The tag screen must also list it, because this
     * article carries the tag.
     */
    private static final String SOLAR = "Solar boats cross the bay in a day-long race";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Built from the sample data before every test and closed after it, so each test begins
        // from the app's start.
        host = new AppHost(AppHost.SAMPLE);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** An article's tag opens the tag's screen with only its articles; a long press pins it to the main feed, another unpins it. */
    @Test
    public void aTagOpensItsArticlesAndPinsToTheMainFeed() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        ActivityController<Sp21ArticlesActivity> article = openSolar(screen);

        shown(article.get(), "Energy").performClick();
        // The tag's articles load asynchronously, so the test waits for one known row before
        // reading the list.
        ActivityController<BestTagActivity> tag = host.start(BestTagActivity.class, host.nextStarted(BestTagActivity.class));
        host.waitFor("the tag's articles", () -> AppHost.texts(tag.get()).contains("Offshore wind farm powers its first homes"));
        List<String> texts = AppHost.texts(tag.get());
        // The tag's name must be the first text collected from the screen.
        assertEquals(texts.toString(), "Energy", texts.get(0));
        assertTrue(texts.toString(), texts.contains(SOLAR));
        // An article that is in the feed but lacks the tag must be absent, which shows the list is
        // filtered rather than the whole feed.
        assertFalse(texts.toString(), texts.contains("Old harbour reopens after two years of repairs"));
        // a row opens its article
        AppHost.find(tag.get(), "Offshore wind farm powers its first homes").performClick();
        // The row's click records an article start whose "ArticleId" extra must be that row's id.
        assertEquals("wind-farm", host.nextStarted(Sp21ArticlesActivity.class).getStringExtra("ArticleId"));
        tag.pause().stop().destroy();

        // A long press and the dialog's positive button pin the tag. The same steps on the main
        // feed later unpin it.
        answer(shown(article.get(), "Energy"), DialogInterface.BUTTON_POSITIVE);
        article.pause().stop().destroy();
        // the pinned row follows the main feed's first row
        host.waitFor("the pinned tag", () -> AppHost.texts(screen.get()).contains("Energy"));
        List<String> main = AppHost.texts(screen.get());
        // Worked case: if the night-trains title is at index 3, "Energy" must be at index 5, so
        // exactly one text lies between them.
        assertEquals(main.toString(), main.indexOf("Night trains return to the coast line") + 2, main.indexOf("Energy"));

        answer(shown(screen.get(), "Energy"), DialogInterface.BUTTON_POSITIVE);
        // The wait ends only once no "Energy" text remains anywhere on the main feed.
        host.waitFor("the tag to go", () -> !AppHost.texts(screen.get()).contains("Energy"));
    }

    /** With the server down the tag's articles cannot load: the tag screen does not open. */
    @Test
    public void aTagWhoseArticlesCannotLoadOpensNothing() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        ActivityController<Sp21ArticlesActivity> article = openSolar(screen);
        // Stopped only after the article and its tags have loaded, so only the request for the
        // tag's articles can fail.
        host.server.stop();
        shown(article.get(), "Energy").performClick();
        View progress = article.get().findViewById(R.id.loadingProgressView);
        // The progress view may be missing from the layout. A null view counts as finished, and so
        // does one that is GONE.
        host.waitFor("the loader's answer", () -> progress == null || progress.getVisibility() == View.GONE);
        // A short pause so that any start request made after the loader answers has been recorded
        // before the queue is read.
        Thread.sleep(200);
        // Called for its layout pass only; the returned texts are not used.
        AppHost.texts(article.get());
        android.content.Intent started;
        // Drains every recorded start request. Any start of the tag screen fails the test, and an
        // empty queue passes.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(started.toString(), BestTagActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    private ActivityController<Sp21ArticlesActivity> openSolar(ActivityController<MainActivity> screen) throws Exception {
        host.waitFor("the row", () -> AppHost.find(screen.get(), SOLAR) != null);
        AppHost.find(screen.get(), SOLAR).performClick();
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        // Waits for a shown "Energy" view, not just an existing one, so later clicks reach a
        // laid-out view.
        host.waitFor("the article's tags", () -> shown(article.get(), "Energy") != null);
        return article;
    }

    /** Long-presses the tag and answers the pin dialog. */
    private void answer(View tag, int button) throws Exception {
        // performLongClick returns true only when a long-click listener handled it, so this also
        // asserts that the view has one.
        assertTrue(tag.performLongClick());
        // The dialog appears asynchronously, so the button is pressed only once Robolectric's
        // latest dialog exists and is showing.
        host.waitFor("the pin dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /** The shown text view with the text, laid out. */
    private static View shown(android.app.Activity activity, String text) {
        AppHost.texts(activity);
        return shownIn(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that checks children in index order and returns the first match, or null
     * when nothing matches. A match needs exactly equal text and isShown, which is false when the
     * view or any ancestor is not visible.
     */
    private static View shownIn(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownIn(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
