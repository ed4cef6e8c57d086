/*
 * Turns user choices into navigation. Picking an article opens the articles screen with a Bundle
 * of article fields. Picking a tag or a linked article sends a background request through
 * ArticleHelper, tagged with a fresh callback id. Replies come back as TagCallbackEvent or
 * CallbackEvent to the onEventMainThread handlers. These act only on the event whose id matches
 * the one stored when the request was made, so earlier replies are dropped. The companion's
 * instance tracks the screen resumed most recently.
 */
package ru.belrolia.reader5.activity

import android.app.Activity
import android.content.Intent
import android.content.res.AssetManager
import android.os.Bundle
import android.text.TextUtils
import com.ActivityEventListener
import com.AnalyticsTracker
import com.ArticleHelper
import com.ArticleSelectionListener
import com.AriaSendThread
import com.OpenActivityEvent
import com.ScreenViewEvent
import java.util.Locale
import ru.belrolia.radioSp21.views.AnimationOverriddenActivityBaseSp21
import ru.belrolia.reader.activity.WebViewActivity
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.TagItem
import ru.belrolia.reader4.data.article.body.LinkedArticleItem
import ru.belrolia.reader4.data.hs.Feed
import ru.belrolia.reader4.event.CallbackEvent
import ru.belrolia.reader4.event.TagCallbackEvent
import ru.belrolia.reader5.interfaces.IArticlesActivityRunner
import ru.belrolia.reader5.util.IntentHelper
import ru.belrolia.reader5.util.TagItemExtention
import ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity

open class NavigationBaseActivity : AnimationOverriddenActivityBaseSp21(), ArticleSelectionListener, ActivityEventListener, IArticlesActivityRunner {
    /**
     * Id of the latest tag request from selectTag. Tag replies carrying any other id are ignored.
     */
    private var mTagCallbackId: Long = 0
    /**
     * Overwritten by every submission in selected and showReloadDialog, and also settable from
     * outside through setCallbackId. That changes which CallbackEvent the handler accepts.
     */
    var mCallbackId: Long = 0
    /**
     * Set by selected, and replaced in the CallbackEvent handler when a reply names both an
     * article id and an issuer.
     */
    private var mLinkedArticle: LinkedArticleItem? = null
    private var mIsAdShown: Boolean = false

    private var mIsNeedToRefreshWhenOnResume: Boolean = false

    override fun getAssets(): AssetManager {
        return resources.assets
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared reference is cleared only if it still points here, so destroying an older
        // screen does not wipe the entry of a newer one.
        if (instance === this) {
            instance = null
        }
    }

    fun onEventMainThread(pTagCallbackEvent: TagCallbackEvent) {


        // Runs only for the reply to this screen's latest tag request whose error code is none of
        // 200, 2 or 300. For example, a matching id with code 0 opens the tag screen.
        if (pTagCallbackEvent.eventId == mTagCallbackId
                && pTagCallbackEvent.errorCode != 200
                && pTagCallbackEvent.errorCode != 2
                && pTagCallbackEvent.errorCode != 300) {

            sendAnalyticsEventTagOpen(pTagCallbackEvent.tagItem.title)

            // The intent carries the tag item and its feed. tagFeed is asserted non-null, so a
            // qualifying reply must bring a feed.
            val tagIntent = OpenActivityEvent.ActivityIntentBuilder(BestTagActivity::class.java)
                    .setContext(this)
                    .putExtra("tagItem", pTagCallbackEvent.tagItem)
                    .putExtra("tagFeed", pTagCallbackEvent.tagFeed!!).build()

            // Posted to the app's main handler instead of started directly, so the launch runs as
            // a later message on that handler.
            ReaderApp.getInstance().mainHandler.post(tagIntent)

        }
    }

    private fun sendAnalyticsEventTagOpen(pTagTitle: String) {

    }

    override fun onResume() {
        super.onResume()
        // Each resume claims the shared instance.
        instance = this
    }

    private fun sendAnalyticsEventArticleOpen() {

    }

    fun sendAnalyticsEventSearchQuery() {

    }

    /**
     * Run ArticlesActivity.
     *
     * @param articleShort - ShortArticle object.
     */
    override fun runArticlesActivity(articleShort: ArticleShort?, feed: Feed?) {
        // If either argument is null, the bundle stays empty and the articles screen is still
        // started, with no article fields.
        val data = Bundle()
        if (articleShort != null && feed != null) {
            // Case-sensitive match, so an id of "Favorites" does not count.
            val feedIdIsFavorites = "favorites".equals(feed.id, false)
            // 30 marks articles opened from the favorites feed
            data.putInt("article_parent_source", if (feedIdIsFavorites) 30 else 0)
            data.putSerializable("feed", feed)
            data.putString("ArticleId", articleShort.id)
            data.putString("Url", articleShort.url)
            data.putString("PublishedAt", articleShort.publishedAt.toString())
            data.putString("Issuer", articleShort.issuer)
            data.putString("Title", articleShort.title)
        }
        doRunArticlesActivity(data)
    }

    /**
     * Shared start path for list and single-article opening. It logs a screen view first, then
     * copies every bundle entry into the intent extras.
     */
    private fun doRunArticlesActivity(data: Bundle) {
        sendAnalyticsEventArticleView(data)
        val intent = Intent(this, Sp21ArticlesActivity::class.java)
        intent.putExtras(data)
        startActivity(intent)
    }

    private fun sendAnalyticsEventArticleView(data: Bundle) {
        val articleId = data.getString("ArticleId")
        // No event is sent when ArticleId is missing or empty, as in the empty bundle built from
        // null arguments. The id is lowercased with the default locale.
        if (articleId != null && !articleId.isEmpty()) {
            val builder = ScreenViewEvent.Builder()
                    .putExtraParam("ArticleOpen", articleId.lowercase(Locale.getDefault()))
            AnalyticsTracker
                    .getInstance()
                    .send(ReaderApp.getInstance(), "ScreenView", builder.build())
        }
    }

    override fun selectTag(tagItem: TagItem) {

        // The id is the tag's hash widened to Long plus the current time in milliseconds. For
        // example, hash 42 at time 1000 gives 1042.
        mTagCallbackId = (tagItem.hashCode() + System.currentTimeMillis())
        // A non-null model is sent on its own thread, so the selection does not wait for it.
        val model = TagItemExtention.getAriaModel(tagItem)
        if (model != null) {
            val sendThread = AriaSendThread(model)
            sendThread.start()
        }
        // The reply to this request is matched against mTagCallbackId in the TagCallbackEvent
        // handler.
        ArticleHelper.getInstance().handleTagEvent(TagCallbackEvent(mTagCallbackId, tagItem))
    }

    override fun setCallbackId(pCallbackId: Long) {
        mCallbackId = pCallbackId
    }

    override fun selected(pData: LinkedArticleItem) {

        // A selection missing an id, an issuer or a url is ignored and leaves the previous linked
        // article and callback id in place.
        if (TextUtils.isEmpty(pData.linkedArticleId)
                || TextUtils.isEmpty(pData.linkedArticleIssuer)
                || TextUtils.isEmpty(pData.url)) {
            return
        }
        mLinkedArticle = pData
        // Same hash-plus-time formula as selectTag. Replacing the id means any earlier pending
        // reply is dropped.
        mCallbackId = (pData.linkedArticleId!!.hashCode()
                + System.currentTimeMillis())
        ArticleHelper.getInstance()
                .submitWithCallback(pData.linkedArticleId!!, pData.linkedArticleIssuer!!, pData.url!!,
                        false, CallbackEvent(mCallbackId))
    }

    /**
     * Opens the article described by [data] as a web article.
     */
    override fun showWebViewArticle(data: Bundle) {
        // the page shows in the web view screen, which reads the fallback's INTENT_ARG_URL (the
        // one-article screen reads only an article's id, issuer and url)
        startActivity(Intent(this, WebViewActivity::class.java).putExtras(data))
    }

    /**
     * The caller's bundle is changed in place before the shared start path runs.
     */
    override fun showOneArticle(data: Bundle) {
        data.putBoolean("is_one_article", true)
        doRunArticlesActivity(data)
    }

    open fun onEventMainThread(pCallbackEvent: CallbackEvent) {

        val eventId = pCallbackEvent.eventId
        // Only the reply to the most recent submission gets past this check.
        if (eventId != mCallbackId) {
            return
        }

        if (pCallbackEvent.errorCode == 300) {
            return
        }
        // The new item holds only the id and issuer from the reply. The url kept from selected is
        // not copied over.
        if (!TextUtils.isEmpty(pCallbackEvent.articleId)
                && !TextUtils.isEmpty(pCallbackEvent.issuer)) {
            mLinkedArticle = LinkedArticleItem()
            mLinkedArticle!!.setIssuer(pCallbackEvent.issuer)
            mLinkedArticle!!.setId(pCallbackEvent.articleId)
        }

        // Codes 200 and 2 try to open the url in a browser. If startBrowserIntent returns false,
        // the article is submitted again. A linked article lacking an id, an issuer or a url does
        // nothing here.
        if (pCallbackEvent.errorCode == 200
                || pCallbackEvent.errorCode == 2) {
            if (mLinkedArticle != null
                    && !TextUtils.isEmpty(mLinkedArticle!!.linkedArticleId)
                    && !TextUtils.isEmpty(mLinkedArticle!!.linkedArticleIssuer)
                    && !TextUtils.isEmpty(mLinkedArticle!!.url)) {
                if (!IntentHelper.INSTANCE.startBrowserIntent(this,
                        mLinkedArticle!!.url!!)) {
                    showReloadDialog(mLinkedArticle!!.linkedArticleId!!, mLinkedArticle!!.linkedArticleIssuer!!, mLinkedArticle!!.url!!)
                }
            }

        } else {

            // Any other code fetches the full article, which getOneArticle returns directly. It is
            // shown in the one-article screen only if it has a non-empty body, id, url, issuer and
            // title.
            if (!TextUtils.isEmpty(mLinkedArticle!!.linkedArticleId)
                    && !TextUtils.isEmpty(mLinkedArticle!!.linkedArticleIssuer)) {
                val articleFull = ApiEngineHelper.getInstance()
                        .getOneArticle(ReaderApp.getInstance(),
                                mLinkedArticle!!.linkedArticleIssuer!!,
                                mLinkedArticle!!.linkedArticleId!!)
                if (articleFull != null && articleFull.body != null && !articleFull.body!!.isEmpty() &&
                        !TextUtils.isEmpty(articleFull.id) && !TextUtils.isEmpty(articleFull.url) &&
                        !TextUtils.isEmpty(articleFull.issuer) && !TextUtils.isEmpty(articleFull.title)) {

                    val bundle = Bundle()
                    bundle.putString("ArticleId", articleFull.id)
                    bundle.putString("Url", articleFull.url)
                    bundle.putString("PublishedAt", articleFull.publishedAt.toString())
                    bundle.putString("Issuer", articleFull.issuer)
                    bundle.putString("Title", articleFull.title)
                    // Unlike runArticlesActivity's bundle, this one has no feed or
                    // article_parent_source entry.
                    bundle.putBoolean("isArticleLoaded", true)

                    showOneArticle(bundle)
                } else {
                    // An incomplete fetch is submitted again. A missing url is passed as an empty
                    // string.
                    showReloadDialog(mLinkedArticle!!.linkedArticleId!!, mLinkedArticle!!.linkedArticleIssuer!!, mLinkedArticle!!.url ?: "")
                }
            } else if (mLinkedArticle != null
                    && !TextUtils.isEmpty(mLinkedArticle!!.linkedArticleId)
                    && !TextUtils.isEmpty(mLinkedArticle!!.linkedArticleIssuer)) {
                showReloadDialog(mLinkedArticle!!.linkedArticleId!!, mLinkedArticle!!.linkedArticleIssuer!!, mLinkedArticle!!.url ?: "")
            }
        }
    }

    private fun showReloadDialog(pIdLoading: String, pIssuerLoading: String, pUrlLoading: String) {
        // The retry runs on the UI thread and stores a new hash-plus-time callback id, so the
        // handler next accepts this retry's reply. An empty id skips the retry and keeps the old
        // id.
        runOnUiThread {
            if (!TextUtils.isEmpty(pIdLoading)) {
                mCallbackId = (pIdLoading.hashCode()
                        + System.currentTimeMillis())
                ArticleHelper.getInstance()
                        .submitWithCallback(pIdLoading, pIssuerLoading,
                                pUrlLoading, false,
                                CallbackEvent(mCallbackId))

            }
        }

    }

    /**
     * Returns false for this class and for any subclass that does not override it.
     */
    override fun statusBarTextColorIsDarkAlways(): Boolean {
        return false
    }

    companion object {

        val TAG: String = NavigationBaseActivity::class.java.simpleName

        /**
         * Typed as Activity. Set in onResume and cleared in onDestroy, so it is null once the
         * screen that last claimed it is destroyed.
         */
        var instance: Activity? = null

    }
}
