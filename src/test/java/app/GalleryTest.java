/*
 * Robolectric tests of what an article screen opens: the photobook gallery with paging and
 * double-tap zoom, sharing through the system chooser, links in the article's text, and the video
 * button's web player. Each test starts from FeedTest.openMain on a fresh AppHost. It then opens
 * an article either by tapping a feed row or by calling MainActivity.selected with a
 * LinkedArticleItem. Started screens come from host.nextStarted and are brought up with
 * host.start. tapLink stands in for a touch on a link by handing the link's URL straight to the
 * text's movement method listener.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import africa.sputniknews.R;

import ru.belrolia.radioSp21.obsolete.gallery.GalleryActivity;
import ru.belrolia.radioSp21.obsolete.gallery.GalleryViewPagerItemView;
import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity;

/** The gallery of issue 23, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A tap on the photobook opens the gallery at that image, with its caption and counter; a swipe shows the next, a double tap zooms it. */
    @Test
    public void aPhotobookImageOpensTheGalleryAtItSwipesAndZooms() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        String title = "A night at the city museum in pictures";
        host.waitFor("the row", () -> AppHost.find(screen.get(), title) != null);
        AppHost.find(screen.get(), title).performClick();
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        // Waits for both the caption and the image view, so the click lands on a view that exists.
        host.waitFor("the photobook", () -> AppHost.texts(article.get()).contains("Queue at the gate")
                && article.get().findViewById(R.id.media_image_view) != null);
        article.get().findViewById(R.id.media_image_view).performClick();

        ActivityController<GalleryActivity> gallery = host.start(GalleryActivity.class, host.nextStarted(GalleryActivity.class));
        // the article's cover comes first, the photobook's first image second
        host.waitFor("the first image", () -> AppHost.texts(gallery.get()).contains("Queue at the gate"));
        List<String> texts = AppHost.texts(gallery.get());
        // With the cover first, the photobook's first image is item 2 of 4.
        assertTrue(texts.toString(), texts.contains("2 of 4"));

        ViewPager pager = gallery.get().findViewById(R.id.galleryViewPager);
        // false switches the page without smooth scrolling, so no animation has to finish first.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        host.waitFor("the next image", () -> AppHost.texts(gallery.get()).contains("The whale hall") && AppHost.texts(gallery.get()).contains("3 of 4"));

        // a double tap zooms the shown image in to its largest scale
        GalleryViewPagerItemView page = null;
        // The shown page is the child whose left edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = (GalleryViewPagerItemView) pager.getChildAt(i);
            }
        }
        android.widget.ImageView image = page.getMainImageView();
        host.waitFor("the image", () -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // Two taps at the image's centre, 100 ms apart and each held 50 ms, make a double tap.
        float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        for (long at : new long[] {t, t + 100}) {
            image.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            image.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        }
        GalleryViewPagerItemView zoomed = page;
        // The attacher's scale must reach its maximum scale, within 0.01 for float error.
        host.waitFor("the zoom", () -> Math.abs(zoomed.getMAttacher().getScale() - zoomed.getMAttacher().getMaximumScale()) < 0.01f);
    }

    /** The article's Share sends its title and address through the system's chooser. */
    @Test
    public void theArticlesShareSendsItsTitleAndAddressThroughTheChooser() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        String title = "Old harbour reopens after two years of repairs";
        host.waitFor("the row", () -> AppHost.find(screen.get(), title) != null);
        AppHost.find(screen.get(), title).performClick();
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        host.waitFor("the article", () -> AppHost.texts(article.get()).contains("Fishing boats and ferries return to the east quay this morning."));

        // A RoboMenuItem carrying only the share id goes straight to onOptionsItemSelected, so no
        // toolbar menu has to be built.
        article.get().onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_article_share));
        // The started intent is the chooser, with the send intent inside it as EXTRA_INTENT.
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(article.get()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(android.content.Intent.EXTRA_TEXT);
        // After trimming, the text must end with the article's web address on the test server and
        // must start with the title.
        assertTrue(text, text.startsWith(title) && text.trim().endsWith(host.server.baseUrl() + "/web/rian/harbour-reopens"));
    }

    /** Links in an article's text: one naming an article of the app's own site opens that article, another the app's web page of its address, one without a scheme that page with the address as it stands; the web view screen loads the page. */
    @Test
    public void anArticlesLinksOpenTheNamedArticleOrTheWebPage() throws Exception {
        // The sample file in host.data is edited before the app loads it, adding two links: one
        // with data-id and data-issuer naming an article, one with an address that has no scheme.
        // The backslashes put escaped quotes into the JSON string.
        java.nio.file.Path file = host.data.resolve("articles/weekend-reading.json");
        java.nio.file.Files.writeString(file, java.nio.file.Files.readString(file).replace("the week in five longer reads", "<a href=\\\"https://news.example.org/rian/gone\\\" data-id=\\\"gone\\\" data-issuer=\\\"rian\\\">the week</a> in <a href=\\\"www.example.org/reads\\\">five longer reads</a>"));
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        // selected opens the given article directly, with no feed row to tap.
        screen.get().selected(new ru.belrolia.reader4.data.article.body.LinkedArticleItem("weekend-reading", "rian", "weekend-reading",
                host.server.baseUrl() + "/web/rian/weekend-reading", 0L));
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        String paragraph = "From a rebuilt harbour to a reef that is growing back: the week in five longer reads.";
        host.waitFor("the paragraph", () -> AppHost.find(article.get(), paragraph) != null);
        android.widget.TextView text = AppHost.find(article.get(), paragraph).findViewById(R.id.item_article_html_value_text_view);

        // The sample text's link on rebuilt harbour opens the harbour article inside the app.
        tapLink(text, "rebuilt harbour");
        ActivityController<Sp21ArticlesActivity> harbour = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        host.waitFor("the harbour article", () -> AppHost.texts(harbour.get()).contains("Old harbour reopens after two years of repairs"));

        // with no browser offering Custom Tabs, the web view screen loads the page
        tapLink(text, "reef that is growing back");
        ActivityController<ru.belrolia.reader.activity.WebViewActivity> web = host.start(ru.belrolia.reader.activity.WebViewActivity.class,
                host.nextStarted(ru.belrolia.reader.activity.WebViewActivity.class));
        // The expected https address is the sample's own link on the reef text.
        assertEquals("https://www.example.org/reef-report",
                org.robolectric.Shadows.shadowOf(web.get().<android.webkit.WebView>findViewById(R.id.activity_web_view_web_view)).getLastLoadedUrl());

        // a link without a scheme goes to the web page as it stands
        tapLink(text, "five longer reads");
        // The intent is read without bringing the screen up; its INTENT_ARG_URL extra keeps the
        // address without a scheme unchanged.
        android.content.Intent noScheme = host.nextStarted(ru.belrolia.reader.activity.WebViewActivity.class);
        assertEquals("www.example.org/reads", noScheme.getExtras().getString("INTENT_ARG_URL"));

        // an article the server does not have: its address goes to the web page
        tapLink(text, "the week");
        // The link's data-id names an article, gone, that the server does not have, so its href
        // goes to the web screen.
        assertEquals("https://news.example.org/rian/gone",
                host.nextStarted(ru.belrolia.reader.activity.WebViewActivity.class).getExtras().getString("INTENT_ARG_URL"));
    }

    /** A YouTube item, with no YouTube app on the device, opens the web player with its video id. */
    @Test
    public void aYoutubeItemOpensTheWebPlayerWithoutTheApp() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        screen.get().selected(new ru.belrolia.reader4.data.article.body.LinkedArticleItem("bridge-design", "rian", "bridge-design",
                host.server.baseUrl() + "/web/rian/bridge-design", 0L));
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        androidx.recyclerview.widget.RecyclerView body = article.get().findViewById(R.id.articleBestList);
        // Each poll scrolls to the body's last item and calls AppHost.texts, ignoring its result,
        // until the video item's button can be found; an adapter that is missing or empty returns
        // false to try again.
        host.waitFor("the video", () -> {
            if (body.getAdapter() == null || body.getAdapter().getItemCount() == 0) {
                return false;
            }
            body.scrollToPosition(body.getAdapter().getItemCount() - 1);
            AppHost.texts(article.get());
            return article.get().findViewById(R.id.item_youtube_body_media_button) != null;
        });
        article.get().findViewById(R.id.item_youtube_body_media_button).performClick();
        android.content.Intent player = host.nextStarted(ru.belrolia.reader5.ui.activity.WebYoutubeActivity.class);
        // The player intent carries the video id from the sample's article.
        assertEquals("fold-bridge-01", player.getStringExtra("YOUTUBE_ID"));
    }

    /** A tap on the link: the text's movement method hands the link's address to its listener. */
    private static void tapLink(android.widget.TextView text, String link) {
        android.text.Spanned shown = (android.text.Spanned) text.getText();
        // link must occur in the text; indexOf would give -1 otherwise and the span lookup below
        // would find no span.
        int offset = shown.toString().indexOf(link);
        // The first URLSpan over the link's text gives the address passed on to the listener.
        String url = shown.getSpans(offset, offset + link.length(), android.text.style.URLSpan.class)[0].getURL();
        ((com.LinkClickMovementMethod) text.getMovementMethod()).listener.onLinkClicked(url);
    }
}
