/*
 * Runs FeedRepository and ApiEngineHelper against a NewsServer started on the sample folder. A
 * system property points the handshake address at that server. Work the app keeps off the main
 * thread goes to one worker thread through onWorker, which blocks until the result is ready. The
 * first test checks values read from the handshake. The second fetches block pages with
 * NetworkWrapper, stores them through updateBlockData, and reads them back as ids with next-page
 * markers. Setup clears the stored handshake, and teardown clears the property and stops the
 * worker, the server and Koin.
 */
package newsserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.FeedRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.NextPageItem;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;

/**
 * The app's own handshake and article-list code against the stand-in server on the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsServerAppTest {

    private NewsServer server;
    /**
     * A single thread, so jobs run one at a time in the order they are submitted.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Before
    public void start() throws Exception {
        server = new NewsServer(Paths.get("stubs/server/sample")).start();
        // Must be set before any handshake load so that the load reaches this server.
        System.setProperty("reader.handshake.url", server.handshakeUrl());
        // The stored handshake is cleared so each test loads it from the server rather than
        // reusing an earlier one.
        onWorker(() -> {
            FeedRepository.clearHandshake();
            return null;
        });
    }

    @After
    public void stop() {
        System.clearProperty("reader.handshake.url");
        worker.shutdown();
        server.stop();
        // Koin outlives the test's Application; the next one starts it again
        org.koin.core.context.DefaultContextExtKt.stopKoin();
    }

    /** The app does its network and cache work off the main thread. */
    private <T> T onWorker(Callable<T> job) throws Exception {
        // get() blocks; an exception thrown in the job comes back wrapped in an
        // ExecutionException.
        return worker.submit(job).get();
    }

    @Test
    public void loadHandshakeReadsFeedsAndSourcesFromTheDataFolder() throws Exception {
        // A null result is what this test treats as a successful load.
        assertNull(onWorker(FeedRepository::loadHandshake));

        assertEquals("rian", FeedRepository.getIssuer());
        assertEquals(server.baseUrl() + "/articles", FeedRepository.getSourceUrl(40));
        assertEquals(server.baseUrl() + "/images", FeedRepository.getSourceUrl(130));
        assertEquals(server.baseUrl() + "/gdpr/cookie", FeedRepository.getSourceUrl(390));
        assertEquals("top-stories", FeedRepository.getDefaultFeed().getId());
        assertEquals("main-list", FeedRepository.findFeedSection("latest", "main-cards").section.getId());
        assertEquals("Podcasts", FeedRepository.findFeedById("product_podcasts").getTitle());
        // blocks stamped by normalizeHandshake
        Block top = FeedRepository.findFeedById("top-stories").getBlocks().get(0);
        // The stamped id begins with the section id "main-list" and then the feed id.
        assertEquals("main-listtop-storiestop", top.getComplexId());
        assertTrue(top.isNextPageAllowed());
    }

    @Test
    public void blockListStoredThroughTheEngineKeepsTheBlockOrder() throws Exception {
        assertNull(onWorker(FeedRepository::loadHandshake));
        ApiEngineHelper engine = ApiEngineHelper.getInstance();
        String source = FeedRepository.getSourceUrl(40);

        Block top = FeedRepository.findFeedById("top-stories").getBlocks().get(0);
        assertEquals(Arrays.asList("rail-link", "harbour-reopens", "solar-boats", "museum-night",
                "river-festival", "city-budget-poll"), load(engine, source, top));

        // "latest": ten of 24 a page, newest first, then the next page through the engine's cursor
        Block latest = FeedRepository.findFeedById("latest").getBlocks().get(0);
        List<String> first = load(engine, source, latest);
        assertEquals(Arrays.asList("harbour-reopens", "solar-boats", "museum-night", "river-festival",
                "city-budget-poll", "rail-link", "bridge-design", "library-robots", "mountain-rescue",
                "jazz-week", "next:10"), first);
        // The engine keeps the cursor for the next page; after a first page of ten it ends with
        // cursor=10.
        String next = engine.getNextPageBlockUrl(source, latest.getComplexId());
        assertTrue(next, next.endsWith("&cursor=10"));
        RequestResult page = NetworkWrapper.getArticlesResult(next, "test");
        assertEquals(0, engine.updateBlockData(latest.getComplexId(), latest.getSectionId(), latest.getFeedId(),
                latest.getId(), latest.getIntSortBy(), latest.getSortDir(), latest.getLimit(), latest.getTitle(),
                page.result, 3));
        List<String> two = onWorker(() -> ids(engine.getShortArticlesFromCache(latest.getComplexId())));
        // 21 = two pages of ten articles plus one next-page marker. Index 10 is the first article
        // of page two, and index 20 is the marker for cursor 20.
        assertEquals(21, two.size());
        assertEquals("coral-survey", two.get(10));
        assertEquals("next:20", two.get(20));
    }

    /** The block's first page fetched and stored the way NewsImpl does it; the ids read back. */
    private List<String> load(ApiEngineHelper engine, String source, Block block) throws Exception {
        // The block's query names and values are merged into the source address, and the block is
        // fetched like a first page.
        String url = engine.getPreparedUrl(source, block.getDataUrlQueryArgs().getNames(), block.getDataUrlQueryArgs().getValues());
        RequestResult result = NetworkWrapper.getArticlesResult(url, "test");
        assertEquals(200, result.responseCode);
        assertEquals(0, engine.updateBlockData(block.getComplexId(), block.getSectionId(), block.getFeedId(),
                block.getId(), block.getIntSortBy(), block.getSortDir(), block.getLimit(), block.getTitle(),
                result.result, 1));
        return onWorker(() -> ids(engine.getShortArticlesFromCache(block.getComplexId())));
    }

    /**
     * Keeps only articles and next-page markers; any other item type is dropped. A marker is
     * written as "next:" followed by its query value.
     */
    private static List<String> ids(ArticleBundle bundle) {
        List<String> ids = new ArrayList<>();
        for (Object item : bundle.getList()) {
            if (item instanceof ArticleShort) {
                ids.add(((ArticleShort) item).getId());
            } else if (item instanceof NextPageItem) {
                ids.add("next:" + ((NextPageItem) item).getQueryValue());
            }
        }
        return ids;
    }
}
