/*
 * Robolectric tests of the article screen, each starting from the main screen against the sample
 * server. A test taps a feed row or selects an article, then starts the article activity from the
 * intent that the app asked Android to start. The first test checks one page's order and cover
 * image, then swipes to the next article. The second fetches a related article that is missing
 * from the cache. The third creates and binds a holder for every body item of several sample
 * articles and compares the item and holder classes with the expected lists.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import africa.sputniknews.R;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.reader5.adapter.ArticleAdapter;
import ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity;

/** The article screen of issue 7, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /**
     * The title of a row in the sample feed; it is both the row the tests tap and the title the
     * opened page must show.
     */
    private static final String HARBOUR = "Old harbour reopens after two years of repairs";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A tap on the first row opens its article with title, lead and cover; a swipe shows the next article of the feed. */
    @Test
    public void aRowOpensItsArticleAndASwipeTheNext() throws Exception {
        ActivityController<Sp21ArticlesActivity> article = openHarbour();
        ViewPager pager = article.get().findViewById(R.id.pager);
        // Texts come top to bottom, so the title's smaller index shows that it sits above the
        // lead.
        List<String> shown = AppHost.texts(page(article.get(), pager));
        assertTrue(shown.toString(), shown.indexOf(HARBOUR) < shown.indexOf("Fishing boats and ferries return to the east quay this morning."));
        // the cover comes from the server's images
        ria.ui.views.buttons.article.ArticleDownloadImgBtn cover = page(article.get(), pager).findViewById(R.id.article_download_img_btn);
        // The cover counts as loaded once its view model holds a preview.
        host.waitFor("the cover image", () -> cover.getVm().getPreview().getValue() != null);

        // Moving without smooth scrolling sets the pager's scroll at once, so page finds the new
        // child straight away.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        String next = "Solar boats cross the bay in a day-long race";
        host.waitFor("the next article", () -> AppHost.texts(page(article.get(), pager)).contains(next));
        // The old article must no longer be on the current page.
        assertFalse(AppHost.texts(page(article.get(), pager)).contains(HARBOUR));
    }

    /** The related article of the body is not in the cache: a tap fetches it and shows it. */
    @Test
    public void aRelatedArticleMissingFromTheCacheIsFetchedAndShown() throws Exception {
        ActivityController<Sp21ArticlesActivity> article = openHarbour();
        // Checks that the related article is not cached, so the tap has to fetch it from the
        // server.
        assertNull(ApiEngineHelper.getInstance().getOneArticle(ReaderApp.getInstance(), "rian", "storm-warning"));
        RecyclerView body = page(article.get(), article.get().findViewById(R.id.pager)).findViewById(R.id.articleBestList);
        View[] related = new View[1];
        host.waitFor("the related row", () -> {
            ArticleAdapter adapter = (ArticleAdapter) body.getAdapter();
            // Stops at the first linked item; the row has to be scrolled to and laid out before
            // its holder exists, so each waitFor round tries again until it is bound.
            for (int i = 0; i < adapter.getItemCount() && related[0] == null; i++) {
                if (adapter.getItem(i) instanceof LinkedArticleItem) {
                    body.scrollToPosition(i);
                    AppHost.texts(article.get());
                    RecyclerView.ViewHolder row = body.findViewHolderForAdapterPosition(i);
                    related[0] = row == null ? null : row.itemView.findViewById(R.id.relatedImageView);
                }
            }
            return related[0] != null;
        });
        related[0].performClick();

        // The app only asks for the start; the test builds the activity from that intent itself.
        ActivityController<Sp21ArticlesActivity> storm = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        host.waitFor("the fetched article", () -> AppHost.texts(storm.get()).contains("Storm warning for the northern coast tonight")
                && AppHost.texts(storm.get()).contains("Strong winds and high waves are expected after midnight."));
    }

    /**
     * Each body item type of the sample data is parsed to its item class and bound by its holder;
     * the poll article also holds a "timeline" item the parser does not know, which is left out.
     */
    @Test
    public void eachBodyItemTypeIsParsedAndBound() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains(HARBOUR));
        // Every body starts with these four items and ends with the reactions item.
        List<String> opening = Arrays.asList("HeadlineBodyItem ArticleTitleItemHolder", "DateTimeBodyItem ArticleDateTimeItemHolder",
                "BodyItem ArticleTitleImageItemHolder", "LeadBodyItem ArticleLeadItemHolder");
        String reactions = "ReactionsBodyItem CommentReactionsHolder";
        // Each row lists an article id, followed by the items expected between the opening and the
        // reactions.
        String[][] expected = {
                {"harbour-reopens", "BodyItem ArticleHtmlItemHolder", "QuoteItem QuoteViewHolder", "LinkedArticleItem RelatedItemHolder",
                        "CommentsBodyItem ArticleCommentsItemHolder"},
                {"city-budget-poll", "Poll ArticlePollItemHolder"},
                {"coral-survey", "BodyItem SparfArticleMediaItemHolder"},
                {"marathon-video", "BodyItem SparfArticleMediaItemHolder"},
                {"podcast-1", "EpisodeBodyItem SparfArticleMediaItemHolder"},
                {"mountain-rescue", "BodyItem ArticleHtmlItemHolder", "QuoteItem QuoteViewHolder", "Incision ArticleIncisionItemHolder",
                        "Author ArticleAuthorItemHolder", "TagsBodyItem ArticleTagsItemHolder"},
        };
        for (String[] article : expected) {
            String id = article[0];
            // Selecting the item through the main activity makes the app ask for the article
            // screen, which the next line starts.
            screen.get().selected(new LinkedArticleItem(id, "rian", id, host.server.baseUrl() + "/web/rian/" + id, 0L));
            ActivityController<Sp21ArticlesActivity> opened = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
            RecyclerView body = opened.get().findViewById(R.id.articleBestList);
            host.waitFor("the body of " + id, () -> body.getAdapter().getItemCount() > 0);
            ArticleAdapter adapter = (ArticleAdapter) body.getAdapter();
            List<String> bound = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Creating and binding a holder for every position checks rows that are off screen
                // as well.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(body, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                bound.add(adapter.getItem(i).getClass().getSimpleName() + " " + holder.getClass().getSimpleName());
            }
            List<String> wanted = new ArrayList<>(opening);
            wanted.addAll(Arrays.asList(article).subList(1, article.length));
            wanted.add(reactions);
            // The id is the failure message, so a mismatch names the article.
            assertEquals(id, wanted, bound);
        }
    }

    private ActivityController<Sp21ArticlesActivity> openHarbour() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains(HARBOUR));
        AppHost.find(screen.get(), HARBOUR).performClick();
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        ViewPager pager = article.get().findViewById(R.id.pager);
        host.waitFor("the article", () -> page(article.get(), pager) != null && AppHost.texts(page(article.get(), pager)).contains(HARBOUR));
        return article;
    }

    /** The page the pager shows, laid out. */
    static View page(android.app.Activity activity, ViewPager pager) {
        AppHost.texts(activity);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The current page is the child whose left edge equals the pager's scroll; this gives
            // null when no child lines up, as before layout.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }
}
