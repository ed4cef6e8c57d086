package app;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.belrolia.reader.activity.EditionActivity;
import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.reader5.activity.SplashActivity;
import ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity;

/** The main feed of issue 6, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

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
    @Test
    public void theMainScreenListsTheMainFeedsArticlesInOrder() throws Exception {
        ActivityController<SplashActivity> splash = host.launch(SplashActivity.class);
        ActivityController<EditionActivity> edition = host.start(EditionActivity.class, host.nextStarted(EditionActivity.class));
        StartTest.pickEdition(host, edition, "afr-en");
        splash.pause().stop().restart().start().resume();
        Intent main = host.nextStarted(MainActivity.class);
        ActivityController<MainActivity> screen = host.start(MainActivity.class, main);

        String[] titles = {"Old harbour reopens after two years of repairs", "Solar boats cross the bay in a day-long race", "A night at the city museum in pictures"};
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains(titles[2]));
        List<String> texts = AppHost.texts(screen.get());
        assertTrue(texts.toString(), texts.indexOf(titles[0]) < texts.indexOf(titles[1]));
        assertTrue(texts.toString(), texts.indexOf(titles[1]) < texts.indexOf(titles[2]));

        // the popular tab shows the most viewed articles, most viewed first
        screen.get().<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(africa.sputniknews.R.id.bottom_navigation)
                .setSelectedItemId(africa.sputniknews.R.id.page_popular);
        String[] popular = {"Storm warning for the northern coast tonight", "Old harbour reopens after two years of repairs"};
        host.waitFor("the popular feed", () -> AppHost.texts(screen.get()).contains(popular[0]));
        List<String> shown = AppHost.texts(screen.get());
        assertTrue(shown.toString(), shown.indexOf(popular[0]) < shown.indexOf(popular[1]));
        screen.get().<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(africa.sputniknews.R.id.bottom_navigation)
                .setSelectedItemId(africa.sputniknews.R.id.page_main);
        host.waitFor("the main feed again", () -> AppHost.texts(screen.get()).contains(titles[2]));

        // issue 7: a tap on a row opens the article screen with that article's lead
        AppHost.find(screen.get(), titles[0]).performClick();
        Intent open = host.nextStarted(Sp21ArticlesActivity.class);
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, open);
        host.waitFor("the article's body", () -> AppHost.texts(article.get()).contains("Fishing boats and ferries return to the east quay this morning."));
    }
}
