/*
 * Turns taps in article lists into analytics events and navigation. An article tap is logged
 * according to the feed and then passed to the runner. A news block tap either selects a tag or
 * opens a link. The feed set through setFeed decides both the event name and whether an article
 * tap does anything at all.
 */
package ru.belrolia.reader5.listener

import android.net.Uri
import android.view.View

import com.ActivityEventListener
import com.ArticleHelper
import com.AnalyticsEvent
import com.AnalyticsTracker
import androidx.browser.customtabs.CustomTabsIntent

import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.NewsBlockTitleItem
import ru.belrolia.reader4.data.article.TagItem
import ru.belrolia.reader4.data.hs.Feed
import ru.belrolia.reader4.event.TagCallbackEvent
import ru.belrolia.reader5.adapter.ArticleClickListener
import ru.belrolia.reader5.interfaces.IArticlesActivityRunner

/**
 * To See Article List Click Listener
 */
class ArticleListClickListener(private var bottomSheet: IArticlesActivityRunner?) : ArticleClickListener {
    /**
     * Feed id compared with the current feed so that radio taps are logged under their own event.
     */
    private var radioFeedId = "radio"
    private var feed: Feed? = null

    /**
     * Opens the given URL in a custom tab
     */
    private fun openBrowser(view: View, articleUrl: String?) {
        // Any failure to build or launch the tab is swallowed, so the tap simply has no effect.
        try {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(view.context, Uri.parse(articleUrl))
        } catch (e: Exception) {
        }
    }

    /**
     * To handle event on article item click
     */
    override fun onClick(articleShort: ArticleShort) {
        // Without a feed set, an article tap neither logs an event nor opens anything.
        if (feed != null) {
            val builder = AnalyticsEvent.Builder()
            when {
                feed!!.id == radioFeedId -> {
                    builder.putExtraParam("ArticleOpen", articleShort.id)
                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "RadioFeed", builder.build())
                }
                // Views are tested before comments, so a popular article with both is logged as
                // Popular. Discussed is used only when views are zero or less.
                feed!!.id == "popular" && articleShort.views > 0 -> {
                    builder.putExtraParam("Popular", articleShort.id)
                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "Popular", builder.build())
                }
                feed!!.id == "popular" && articleShort.comments > 0 -> {
                    builder.putExtraParam("Discussed", articleShort.id)
                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "Popular", builder.build())
                }
                else -> {
                    builder.putExtraParam("ArticleID", articleShort.id)
                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "ArticleOpen", builder.build())
                }
            }
            // The runner may be null, in which case only the event is sent.
            bottomSheet?.runArticlesActivity(articleShort, feed)
        }
    }

    override fun onClick(v: View, issuer: String, blockItem: NewsBlockTitleItem) {
        // A target list id takes precedence over a target URL; when neither is present, the tap is
        // ignored.
        if (blockItem.getTargetListId() != null) {


            // The view's context must implement ActivityEventListener, or the cast below throws.
            val tagItem = TagItem(issuer, blockItem.getTargetListId()!!, blockItem.title, "https://news.example/")
            (v.context as ActivityEventListener).selectTag(tagItem)

            // The id is the hash plus the current time in milliseconds, e.g. 100 + 5000 gives
            // 5100, so repeated taps on the same tag get different ids.
            val id = tagItem.hashCode() + System.currentTimeMillis()
            val tagCallbackEvent = TagCallbackEvent(id, tagItem)
            ArticleHelper.getInstance().handleTagEvent(tagCallbackEvent)
        } else if (blockItem.targetUrl != null) {
            openBrowser(v, blockItem.targetUrl)
        }
    }

    fun setFeed(feed: Feed?) {
        this.feed = feed
    }
}
