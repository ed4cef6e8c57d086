package ru.belrolia.reader4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.NextPageItem;
import ru.belrolia.reader4.event.favorite.FavoriteBundle;

/** The native engine through ApiEngineHelper, called as the app calls it. */
@RunWith(RobolectricTestRunner.class)
public class ApiEngineHelperTest {

    private static final String SOURCE = "http://127.0.0.1:1/articles";

    private final ApiEngineHelper engine = ApiEngineHelper.getInstance();
    private final Context ctx = ApplicationProvider.getApplicationContext();

    private static String page(String next, String... idsAndTitles) {
        StringBuilder json = new StringBuilder("{\"articles\":[");
        for (int i = 0; i < idsAndTitles.length; i += 2) {
            json.append(i > 0 ? "," : "").append("{\"id\":\"").append(idsAndTitles[i]).append("\",\"issuer\":\"news\",\"type\":\"article\",\"title\":\"")
                    .append(idsAndTitles[i + 1]).append("\",\"url\":\"u\",\"sortkey\":\"").append(i).append("\"}");
        }
        return json.append("],\"next\":").append(next == null ? "null" : "\"" + next + "\"")
                .append(",\"query\":{\"feed\":\"main\",\"limit\":2}}").toString();
    }

    private static String id(Object article) {
        return ((ArticleShort) article).getId();
    }

    @Test
    public void committedValuesOutliveAReloadAndAbsentKeysGiveTheDefault() {
        assertEquals(7, engine.getIntValue("absent", 7));
        assertEquals("d", engine.getStringValue("absent", "d"));
        engine.putIntValue("settings_theme", 2);
        engine.putStringValue("settings_selected_editions", "afr-en");
        engine.putLongValue("uncommitted", 5L);
        assertEquals(2, engine.getIntValue("settings_theme", 0));
        engine.commitIntDutyValues();
        engine.commitStringDutyValues();

        // a new helper reads the store from the files directory, as a new process does
        ApiEngineHelper reloaded = new ApiEngineHelper();
        assertEquals(2, reloaded.getIntValue("settings_theme", 0));
        assertEquals("afr-en", reloaded.getStringValue("settings_selected_editions", ""));
        assertEquals(-1L, reloaded.getLongValue("uncommitted", -1L));
        assertEquals(0, reloaded.removeIntValue("settings_theme"));
        assertEquals(1, reloaded.removeIntValue("settings_theme"));
    }

    @Test
    public void aStoredBlockReadsBackInOrderAndTheNextPageAppends() {
        String block = "mainfeedtop";
        assertNull(engine.getShortArticlesFromCache("never-stored"));
        assertEquals(1, engine.updateBlockData("", "main", "feed", "top", 0, 0, 0, "", page(null, "a", "A"), 1));
        assertEquals(0, engine.updateBlockData(block, "main", "feed", "top", 0, 0, 0, "", page("c2", "a1", "First", "a2", "Second"), 1));

        List<Object> list = engine.getShortArticlesFromCache(block).getList();
        assertEquals("a1", id(list.get(0)));
        assertEquals("Second", ((ArticleShort) list.get(1)).getTitle());
        assertTrue(list.get(2) instanceof NextPageItem);
        assertEquals(SOURCE + "?feed=main&limit=2&cursor=c2", engine.getNextPageBlockUrl(SOURCE, block));

        assertEquals(0, engine.updateBlockData(block, "main", "feed", "top", 0, 0, 0, "", page(null, "a3", "Third"), 3));
        list = engine.getShortArticlesFromCache(block).getList();
        assertEquals(3, list.size());
        assertEquals("a3", id(list.get(2)));
        assertEquals("", engine.getNextPageBlockUrl(SOURCE, block));
        assertEquals("Third", engine.getOneArticle(ctx, "news", "a3").getTitle());
        assertNull(engine.getOneArticle(ctx, "", ""));
    }

    @Test
    public void favouritesAreAddedListedAndDeleted() {
        engine.updateBlockData("favblock", "s", "f", "b", 0, 0, 0, "", page(null, "f1", "One", "f2", "Two"), 1);
        assertFalse(engine.addFavoriteIfValid(ctx, "", "f1"));
        assertFalse(engine.addFavoriteIfValid(ctx, "news", "unknown"));
        assertTrue(engine.addFavoriteIfValid(ctx, "news", "f1"));
        assertTrue(engine.isArticleFavorite(ctx, "news", "f1"));
        assertFalse(engine.isArticleFavorite(ctx, "news", "f2"));

        FavoriteBundle bundle = new FavoriteBundle();
        engine.getFavoriteArticlesList(ctx, bundle);
        assertEquals(1, bundle.getList().size());
        assertEquals("f1", id(bundle.getList().get(0)));

        // favourites outlive the article cache
        engine.clearArticlesCache(ctx);
        assertEquals(1, engine.getFavoriteArticlesCount(ctx));
        assertTrue(engine.removeFavoriteIfValid(ctx, "news", "f1"));
        assertEquals(0, engine.getFavoriteArticlesCount(ctx));
    }
}
