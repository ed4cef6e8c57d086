/*
 * Tests the app's voting features against the host's sample server: polls and reactions on the
 * newer article screen, likes, dislikes, an old poll and reactions on ArticleActivity, and quizzes
 * in BestQuizActivity. The open helper skips the feed row and hands a LinkedArticleItem straight
 * to the main screen. It then starts the article screen that results and scrolls its body to the
 * last item, so that items at the end are bound. To check that a result is kept, a test destroys
 * an article screen and opens the same id again. Results are read from collected texts or from
 * views by id. The old-screen helpers shown and text lay the screen out before reading it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import africa.sputniknews.R;

import ru.belrolia.radioSp21.obsolete.quiz.BestQuizActivity;
import ru.belrolia.reader.activity.ArticleActivity;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity;

/** Likes, reactions, polls and quizzes of issue 18, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class VotesTest {

    /**
     * Recreated from the sample data for every test and closed after it, so votes from one test
     * are not seen by the next.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A vote shows the poll's results with the choice counted, also when the article opens again, where the answers take no second vote. */
    @Test
    public void aPollVoteShowsItsResultsAlsoWhenTheArticleOpensAgain() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        ActivityController<Sp21ArticlesActivity> article = open(screen, "city-budget-poll");
        host.waitFor("the poll", () -> AppHost.texts(article.get()).contains("More trees and benches"));
        // Choosing an answer alone is not enough; the separate Vote button sends the choice.
        AppHost.click(article.get(), "More trees and benches");
        AppHost.click(article.get(), "Vote");
        // With a single voter, the one chosen answer holds every vote, hence "Votes: 1" next to
        // "100.0 %".
        host.waitFor("the results", () -> AppHost.texts(article.get()).containsAll(List.of("Votes: 1", "100.0 %")));
        article.pause().stop().destroy();

        // A new screen for the same id must rebuild the results from what was kept, not from the
        // destroyed screen's views.
        ActivityController<Sp21ArticlesActivity> again = open(screen, "city-budget-poll");
        host.waitFor("the kept results", () -> AppHost.texts(again.get()).containsAll(List.of("Votes: 1", "100.0 %")));
        AppHost.click(again.get(), "A new playground");
        // After a vote, tapping another answer leaves the show-results control disabled, so no
        // second vote can be made.
        assertFalse(again.get().findViewById(R.id.poll_view_show_results).isEnabled());
    }

    /** A reaction is counted; another one from the same reader replaces it; the counts and the reader's own come back with the article. */
    @Test
    public void aReactionIsCountedAndASecondOneReplacesIt() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        ActivityController<Sp21ArticlesActivity> article = open(screen, "city-budget-poll");
        // The reaction views exist only after the body has been bound, so the test waits for them
        // before pressing.
        host.waitFor("the reactions", () -> article.get().findViewById(R.id.reaction_wow) != null);
        article.get().findViewById(R.id.reaction_wow).performClick();
        // count reads the number inside the reaction view; the first press takes wow from nothing
        // to "1".
        host.waitFor("the count", () -> "1".equals(count(article.get().findViewById(R.id.reaction_wow))));
        article.get().findViewById(R.id.reaction_like).performClick();
        host.waitFor("the new count", () -> "1".equals(count(article.get().findViewById(R.id.reaction_like))));
        // Pressing like moves the reader's single reaction: like becomes 1 and wow falls back to
        // 0.
        assertEquals("0", count(article.get().findViewById(R.id.reaction_wow)));
        article.pause().stop().destroy();

        ActivityController<Sp21ArticlesActivity> again = open(screen, "city-budget-poll");
        host.waitFor("the counts again", () -> again.get().findViewById(R.id.reaction_like) != null
                && "1".equals(count(again.get().findViewById(R.id.reaction_like))));
        // the reader's own reaction is marked again
        int on = androidx.core.content.ContextCompat.getColor(again.get(), R.color.label_on_tint);
        host.waitFor("the own reaction", () -> ((TextView) again.get().findViewById(R.id.reaction_like).findViewById(R.id.reaction_number)).getCurrentTextColor() == on);
        assertFalse(((TextView) again.get().findViewById(R.id.reaction_wow).findViewById(R.id.reaction_number)).getCurrentTextColor() == on);
    }

    /** The old article screen: a like is counted, a second press takes it back, a dislike counts; with the server gone a press changes nothing. The old poll counts a tapped answer, a reaction is counted, the quiz opens. */
    @Test
    public void theOldScreenLikesTakesBackAndVotes() throws Exception {
        FeedTest.openMain(host);
        // The old screen is opened the way the widget opens it, after the main screen has run
        // once.
        ActivityController<ArticleActivity> article = OldScreensTest.openFromWidget(host, "garden-tips");
        // shown scrolls the old list to its end on every poll, so rows below the fold get created.
        host.waitFor("the rating row", () -> shown(article.get(), R.id.like_dislike_item_like_button_layout));
        article.get().findViewById(R.id.like_dislike_item_like_button_layout).performClick();
        host.waitFor("the like", () -> "1".equals(text(article.get(), R.id.like_dislike_item_like_button_text_view)));
        article.get().findViewById(R.id.like_dislike_item_like_button_layout).performClick();
        // Taking a like back leaves the count text empty rather than "0".
        host.waitFor("the like taken back", () -> "".equals(text(article.get(), R.id.like_dislike_item_like_button_text_view)));
        article.get().findViewById(R.id.like_dislike_item_dislike_button_layout).performClick();
        host.waitFor("the dislike", () -> "1".equals(text(article.get(), R.id.like_dislike_item_dislike_button_text_view)));

        ActivityController<ArticleActivity> poll = OldScreensTest.openFromWidget(host, "city-budget-poll");
        host.waitFor("the old poll", () -> AppHost.texts(poll.get()).contains("An open-air stage"));
        // The old poll counts a single tap; there is no separate Vote button.
        AppHost.click(poll.get(), "An open-air stage");
        host.waitFor("the old poll's results", () -> AppHost.texts(poll.get()).contains("100.0 %"));
        host.waitFor("the old reactions", () -> shown(poll.get(), R.id.reaction_wow));
        poll.get().findViewById(R.id.reaction_wow).performClick();
        host.waitFor("the old reaction's count", () -> shown(poll.get(), R.id.reaction_wow) && "1".equals(count(poll.get().findViewById(R.id.reaction_wow))));

        ActivityController<ArticleActivity> quiz = OldScreensTest.openFromWidget(host, "capitals-quiz");
        host.waitFor("the old quiz row", () -> shown(quiz.get(), R.id.item_body_quiz_button));
        AppHost.click(quiz.get(), "Take the quiz");
        ActivityController<BestQuizActivity> questions = host.start(BestQuizActivity.class, host.nextStarted(BestQuizActivity.class));
        host.waitFor("the first question", () -> AppHost.texts(questions.get()).contains("Which river flows through Paris?"));

        // Stopped after the earlier like was taken back and the dislike was counted, so both
        // current values are known.
        host.server.stop();
        host.waitFor("the rating row", () -> shown(article.get(), R.id.like_dislike_item_like_button_layout));
        article.get().findViewById(R.id.like_dislike_item_like_button_layout).performClick();
        // The wait's condition becomes true only 1.5 seconds from now, which turns waitFor into a
        // bounded pause that lets the failed press finish.
        long end = System.currentTimeMillis() + 1500;
        host.waitFor("the press to be answered", () -> System.currentTimeMillis() > end);
        // The like text stays empty and the earlier dislike stays at 1, so the failed request
        // changed nothing on screen.
        assertEquals("", text(article.get(), R.id.like_dislike_item_like_button_text_view));
        assertEquals("1", text(article.get(), R.id.like_dislike_item_dislike_button_text_view));
    }

    /** The quiz from the article: one right and one wrong answer give half the score. */
    @Test
    public void aQuizCountsTheRightAnswers() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        ActivityController<Sp21ArticlesActivity> article = open(screen, "capitals-quiz");
        host.waitFor("the quiz", () -> AppHost.texts(article.get()).contains("Take the quiz"));
        AppHost.click(article.get(), "Take the quiz");
        ActivityController<BestQuizActivity> quiz = host.start(BestQuizActivity.class, host.nextStarted(BestQuizActivity.class));
        host.waitFor("the first question", () -> AppHost.texts(quiz.get()).contains("Which river flows through Paris?"));
        AppHost.click(quiz.get(), "The Seine");
        // An explanatory note appears after an answer, and Next is pressed only after it has been
        // shown.
        host.waitFor("the note", () -> AppHost.texts(quiz.get()).contains("The Seine crosses the city from east to west."));
        AppHost.click(quiz.get(), "Next");
        host.waitFor("the second question", () -> AppHost.texts(quiz.get()).contains("Which river flows through Vienna?"));
        AppHost.click(quiz.get(), "The Thames");
        AppHost.click(quiz.get(), "Next");
        // One right answer out of two questions gives 1 of 2, shown as 50%.
        host.waitFor("the score", () -> AppHost.texts(quiz.get()).contains("50% right: 1 of 2"));
    }

    /** A quiz that comes without questions is not offered: the article shows without its quiz row. */
    @Test
    public void aQuizWithoutQuestionsIsNotOffered() throws Exception {
        // Edits the quiz article's file in the host's data folder before this test opens any
        // screen, so the app reads the edited version.
        java.nio.file.Path file = host.data.resolve("articles/capitals-quiz.json");
        com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(file)).getAsJsonObject();
        // Each content item that has a "quiz" object gets an empty "questions" array; all other
        // items are written back unchanged.
        for (com.google.gson.JsonElement item : json.getAsJsonArray("content")) {
            if (item.getAsJsonObject().has("quiz")) {
                item.getAsJsonObject().getAsJsonObject("quiz").add("questions", new com.google.gson.JsonArray());
            }
        }
        java.nio.file.Files.writeString(file, json.toString());
        ActivityController<Sp21ArticlesActivity> article = open(FeedTest.openMain(host), "capitals-quiz");
        // The adapter's item classes show what the body was built from, independently of what is
        // currently laid out.
        ru.belrolia.reader5.adapter.ArticleAdapter body = (ru.belrolia.reader5.adapter.ArticleAdapter) article.get().<RecyclerView>findViewById(R.id.articleBestList).getAdapter();
        java.util.List<Class<?>> items = new java.util.ArrayList<>();
        for (int i = 0; i < body.getItemCount(); i++) {
            items.add(body.getItem(i).getClass());
        }
        // The lead item proves the article itself loaded, so a missing quiz item is not just an
        // empty body.
        assertTrue(items.toString(), items.contains(ru.belrolia.reader4.data.article.body.LeadBodyItem.class));
        assertFalse(items.toString(), items.contains(ru.belrolia.reader4.data.article.Quiz.class));
        assertFalse(AppHost.texts(article.get()).contains("Take the quiz"));
    }

    /** The article as the app opens a linked one. */
    private ActivityController<Sp21ArticlesActivity> open(ActivityController<MainActivity> screen, String id) throws Exception {
        // Waits for a known feed row so the main screen has loaded before it is handed an item.
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("Old harbour reopens after two years of repairs"));
        // The linked item carries the id and the server's web address for that id, under
        // /web/rian/.
        screen.get().selected(new LinkedArticleItem(id, "rian", id, host.server.baseUrl() + "/web/rian/" + id, 0L));
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        RecyclerView body = article.get().findViewById(R.id.articleBestList);
        // Waits until the body has at least one item, so the scroll below has a valid last
        // position.
        host.waitFor("the body", () -> body.getAdapter() != null && body.getAdapter().getItemCount() > 0);
        // Scrolling to the last position gets end-of-article items such as the poll, reactions and
        // quiz row created.
        body.scrollToPosition(body.getAdapter().getItemCount() - 1);
        return article;
    }

    /** Scrolls the old article's body to its end and tells whether the view is there. */
    private static boolean shown(ArticleActivity activity, int id) {
        // The adapter is null until the body loads; the scroll only happens once it is set.
        RecyclerView body = activity.findViewById(R.id.main_list);
        if (body.getAdapter() != null) {
            body.scrollToPosition(body.getAdapter().getItemCount() - 1);
        }
        AppHost.texts(activity);
        // True once the view exists anywhere in the hierarchy, whether or not it is visible.
        return activity.findViewById(id) != null;
    }

    /**
     * Every reaction view holds its own reaction_number text view; this returns its text, for
     * example "1".
     */
    private static String count(View reaction) {
        return ((TextView) reaction.findViewById(R.id.reaction_number)).getText().toString();
    }

    /**
     * Lays the screen out first, so the text read reflects the latest bound values.
     */
    private static String text(android.app.Activity activity, int id) {
        AppHost.texts(activity);
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
