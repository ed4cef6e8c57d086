/*
 * Starts the news server on the sample data folder before each test and stops it after, then
 * fetches its endpoints over plain HTTP and checks the answers. The handshake is parsed with the
 * app's own Gson setup and Handshake model, then round-tripped through ObjectSerializer. Article
 * lists are checked for filtering, sort order and cursor paging, and single articles for their
 * body. Images are checked by reading width and height straight out of the PNG header. The helpers
 * get, getJson and ids carry every request, so each test only names a path and its expected
 * values.
 */
package newsserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ObjectSerializer;
import com.UrlQueryArgsAdapter;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.belrolia.reader4.data.general.UrlQueryArgs;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.Handshake;
import ru.belrolia.reader4.data.hs.Section;

/** The stand-in news server on the sample data, read with the app's own handshake model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsServerTest {

    /**
     * A new server for each test, set in start and shut in stop, so no state or port carries over
     * between tests.
     */
    private NewsServer server;

    @Before
    public void start() throws IOException {
        // The data path is relative to the working directory of the test run. start returns the
        // server itself, so the field is set in one step.
        server = new NewsServer(Paths.get("stubs/server/sample")).start();
    }

    @After
    public void stop() {
        server.stop();
        // Koin outlives the test's Application; the next one starts it again
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    /**
     * Opens the URL, reads the whole body and closes the stream through try-with-resources, even
     * when reading fails. An HTTP error status surfaces as an IOException from openStream and
     * fails the test.
     */
    private byte[] get(String path) throws IOException {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Decodes the bytes as UTF-8 and requires a JSON object at the top level; an array or other
     * value makes getAsJsonObject throw.
     */
    private JsonObject getJson(String path) throws IOException {
        return JsonParser.parseString(new String(get(path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Collects the id of each entry of the "articles" array in the order the server sent them, so
     * the assertions check sort order as well as membership.
     */
    private static List<String> ids(JsonObject list) {
        List<String> ids = new ArrayList<>();
        for (var article : list.getAsJsonArray("articles")) {
            ids.add(article.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    @Test
    public void handshakeParsesIntoTheModelWithSourcesOnTheServer() throws IOException {
        String json = new String(get("/handshake?family=reader&platform=android&version=1&edition=afr-en"), StandardCharsets.UTF_8);
        // With the adapter registered for UrlQueryArgs, the context and the block query arguments
        // are read the way the app reads them rather than by Gson's default reflection.
        Handshake hs = new GsonBuilder().registerTypeAdapter(UrlQueryArgs.class, new UrlQueryArgsAdapter()).create()
                .fromJson(json, Handshake.class);

        assertEquals("rian", hs.getIssuer());
        // The source URLs carry the server's own base URL, so the app's later requests for
        // articles, images and privacy text come back to this server.
        assertEquals(server.baseUrl() + "/articles", hs.getSources().getArticles());
        assertEquals(server.baseUrl() + "/images", hs.getSources().getImages());
        assertEquals(server.baseUrl() + "/gdpr/privacy", hs.getSources().getGdprSource().getPrivacy());
        // The context names come back in the order the handshake query gave them.
        assertEquals(Arrays.asList("family", "platform", "version", "edition"), Arrays.asList(hs.getContext().getNames()));

        Section main = hs.getSections().get(0);
        assertEquals("main-list", main.getId());
        Feed top = main.getFeeds().get(0);
        assertEquals("top-stories", top.getId());
        assertTrue(top.isDefault());
        Block block = top.getBlocks().get(0);
        // Names and values are parallel arrays, so issuer pairs with rian, lists with top, sort
        // with sortkey and limit with 10: the same request the article-list test sends.
        assertEquals(Arrays.asList("issuer", "lists", "sort", "limit"), Arrays.asList(block.getDataUrlQueryArgs().getNames()));
        assertEquals(Arrays.asList("rian", "top", "sortkey", "10"), Arrays.asList(block.getDataUrlQueryArgs().getValues()));
        assertEquals(1, block.getIntSortBy());

        // stored the app's way (Java serialisation) and read back equal
        assertEquals(hs, ObjectSerializer.deserialize(ObjectSerializer.serialize(hs), Handshake.class));
    }

    @Test
    public void articleListsAreFilteredSortedAndPaged() throws IOException {
        // Six articles are on the top list, fewer than the limit of 10, so the answer carries no
        // next cursor.
        JsonObject top = getJson("/articles?issuer=rian&lists=top&sort=sortkey&limit=10");
        assertEquals(Arrays.asList("rail-link", "harbour-reopens", "solar-boats", "museum-night", "river-festival",
                "city-budget-poll"), ids(top));
        assertFalse(top.has("next"));

        // Without a list filter, the issuer's articles are paged by ten. next is the offset of the
        // following page, as a string, and the query object echoes the request's sort.
        JsonObject first = getJson("/articles?issuer=rian&sort=publishedAt&limit=10");
        assertEquals(10, first.getAsJsonArray("articles").size());
        assertEquals("10", first.get("next").getAsString());
        assertEquals("publishedAt", first.getAsJsonObject("query").get("sort").getAsString());
        // The page at cursor 20 holds only four, so the issuer has 24 articles under this query.
        // The last page has no next, and its query echo leaves out the cursor.
        JsonObject last = getJson("/articles?issuer=rian&sort=publishedAt&limit=10&cursor=20");
        assertEquals(Arrays.asList("school-meals", "podcast-1", "podcast-2", "podcast-3"), ids(last));
        assertFalse(last.has("next"));
        assertFalse(last.getAsJsonObject("query").has("cursor"));

        // type takes a comma-separated list, here video and audio, and dir=asc orders by views
        // from least to most. With no limit given, all three matches come back.
        JsonObject media = getJson("/articles?issuer=rian&type=video,audio&sort=views&dir=asc");
        assertEquals(Arrays.asList("jazz-week", "marathon-video", "river-festival"), ids(media));
    }

    @Test
    public void singleArticleComesWithItsBody() throws IOException {
        // An id filter still answers with an articles array, here of one.
        JsonArray found = getJson("/articles?issuer=rian&id=night-sky").getAsJsonArray("articles");
        assertEquals(1, found.size());
        JsonObject article = found.get(0).getAsJsonObject();
        // The article url is built from the server's base URL, the issuer and the id.
        assertEquals(server.baseUrl() + "/web/rian/night-sky", article.get("url").getAsString());
        assertEquals("headline", article.getAsJsonArray("content").get(0).getAsJsonObject().get("type").getAsString());
        // An unknown id gives an empty array rather than an HTTP error.
        assertEquals(0, getJson("/articles?issuer=rian&id=no-such-article").getAsJsonArray("articles").size());
    }

    @Test
    public void imagesComeFromTheDataOrAsPlaceholders() throws IOException {
        // s=orig returns the image at its stored size, 64 by 36.
        assertEquals(Arrays.asList(64, 36), pngSize(get("/images?issuer=rian&id=img-solar-boats&s=orig")));
        // crop with both a width and a height gives exactly 320 by 180.
        assertEquals(Arrays.asList(320, 180), pngSize(get("/images?issuer=rian&id=img-night-sky&w=320&h=180&s=crop")));
        // fit with only a width derives the height: 400 wide comes back 225 high, the same 16:9
        // shape as the 320 by 180 crop.
        assertEquals(Arrays.asList(400, 225), pngSize(get("/images?issuer=rian&id=img-night-sky&w=400&s=fit")));
    }

    /** Width and height from the PNG header. */
    private static List<Integer> pngSize(byte[] png) {
        ByteBuffer header = ByteBuffer.wrap(png);
        // The first four bytes must open the PNG signature, so a body that is not a PNG fails here
        // instead of giving a wrong size.
        assertEquals(0x89504e47, header.getInt(0));
        // After the 8-byte signature come the IHDR chunk's 4-byte length and 4-byte type, so width
        // sits at byte 16 and height at byte 20. Both are big-endian, which is ByteBuffer's
        // default order.
        return Arrays.asList(header.getInt(16), header.getInt(20));
    }
}
