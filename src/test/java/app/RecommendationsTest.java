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

/** The article's "read also" rows come from the recommendation service; their views and a tap are reported to it. */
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
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return AppHost.texts(article.get()).contains(RECOMMENDED);
        });
        host.waitFor("the impressions reported", () -> types().contains("imp"));
        org.junit.Assert.assertTrue(types().toString(), types().contains("view"));

        // its picture opens it
        AppHost.find(article.get(), RECOMMENDED).findViewById(africa.sputniknews.R.id.item_body_relap_image_view).performClick();
        host.waitFor("the click reported", () -> types().contains("click") && types().contains("hit"));
    }

    private List<String> types() {
        List<String> out = new ArrayList<>();
        for (com.google.gson.JsonObject event : host.server.recommendationEvents()) {
            out.add(event.get("type").getAsString());
        }
        return out;
    }
}
