/*
 * Hosts a quiz screen built from the serialized Quiz and url in the launching intent, and handles
 * taps on articles linked from the quiz. A tapped article goes through selected, which stores it
 * and submits a request to ArticleHelper tagged with a fresh callbackId. The result comes back as
 * a CallbackEvent on the EventBus, and onEventMainThread matches it against that id before opening
 * a browser, starting ArticleActivity or offering a retry through showReloadDialog. Bus events
 * arrive only between onStart and onStop. Leaving through the home button flags
 * ArticleFragmentBest for refresh when the quiz has a stored result, and posts RebindPollResult.
 */
package ru.belrolia.radioSp21.obsolete.quiz

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat
import africa.sputniknews.R

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar

import com.ArticleHelper
import com.ArticleSelectionListener
import com.DialogHelper
import de.greenrobot.event.EventBus
import com.OpenActivityEvent
import com.QuizAdapter
import com.QuizView
import com.ThemeChangeEvent

import java.util.Hashtable

import ru.belrolia.radioSp21.views.ProgressViewBest
import ru.belrolia.radioSp21.views.setToolbarTextColor
import ru.belrolia.reader.activity.ArticleActivity
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.Quiz
import ru.belrolia.reader4.data.article.body.LinkedArticleItem
import ru.belrolia.reader4.event.CallbackEvent
import ru.belrolia.reader4.event.FavoriteOperationFinishedEvent
import ru.belrolia.reader4.event.RebindPollResult
import ru.belrolia.reader4.event.favorite.FavoriteBundle
import ru.belrolia.reader4.event.feed.SelectedNewsTab
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationFinishedEvent
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationStartedEvent
import ru.belrolia.reader5.fragment.ArticleFragmentBest
import ru.belrolia.reader5.ui.activity.AnimationOverriddenActivityBase
import ru.belrolia.reader5.util.IntentHelper
import ru.belrolia.riadata.settings.di.modules.getQuizResult

/**
 * Activity that shows a quiz and opens articles linked from it.
 *
 */
class BestQuizActivity : AnimationOverriddenActivityBase(), ArticleSelectionListener {

    /**
     * Found inside the QuizView content in onCreate and hidden immediately.
     */
    private lateinit var progressView: ProgressViewBest

    /**
     * Id of the one article request this screen still waits for; each new submit overwrites it, so
     * CallbackEvents for earlier requests are dropped.
     */
    private var callbackId: Long = 0
    private lateinit var bestContentQuiz: QuizView
    private var actionBar: ActionBar? = null

    private val pendingRequests = Hashtable<Any, Any>()

    /**
     * Article the current request is for; selected sets it from the tapped item, and
     * onEventMainThread may replace it with the id and issuer reported in the callback.
     */
    private var linkedArticle: LinkedArticleItem? = null

    /**
     * EventBus delivers this on the posting thread; any news tab selection closes this screen.
     */
    fun onEvent(event: SelectedNewsTab) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clears the shared QuizAdapter state only on a fresh launch, so a recreated activity
        // keeps whatever state the adapter already holds.
        if (savedInstanceState == null) {
            QuizAdapter.reset(null)
        }

        // The intent must carry extras, or the !! throws; a missing url extra is passed on as
        // null.
        val extras = intent.extras
        val url = extras!!.getString("url")
        bestContentQuiz = QuizView(this, quiz(), url)
        bestContentQuiz.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(bestContentQuiz)

        // The progress view and toolbar are looked up after setContentView because they are
        // searched for inside the QuizView content just set.
        progressView = findViewById<View>(R.id.loadingProgressView) as ProgressViewBest
        progressView.setVisibility(View.GONE)

        val textColorResource = ContextCompat.getColor(this, R.color.on_surface_font)

        var toolbar: Toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar as Toolbar?)

        // Wrapping and mutating makes the tint apply to this toolbar's own drawable instead of
        // state shared with other users of the resource. The toolbar text colour is set only when
        // an overflow icon exists.
        var overflowIcon = toolbar.overflowIcon
        if (overflowIcon != null) {
            overflowIcon = DrawableCompat.wrap(overflowIcon)
            DrawableCompat.setTint(overflowIcon.mutate(), textColorResource)
            toolbar.overflowIcon = overflowIcon
            toolbar.setToolbarTextColor(textColorResource)
        }

        // Shows home as an up arrow, whose click onOptionsItemSelected handles.
        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.setDisplayShowHomeEnabled(true)
            actionBar!!.setHomeButtonEnabled(true)
        }

        // The up arrow gets the same tint as the overflow icon.
        val upArrow = toolbar.navigationIcon
        if (upArrow != null) {
            val navigationIcon = DrawableCompat.wrap(upArrow)
            DrawableCompat.setTint(navigationIcon.mutate(), textColorResource)
            toolbar.navigationIcon = navigationIcon
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNavigateUp(): Boolean {
        return super.onNavigateUp()
    }

    override fun onNavigateUpFromChild(child: Activity): Boolean {
        return super.onNavigateUpFromChild(child)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A stored quiz result of 0 or more makes the article screen refresh, while a negative
        // value leaves the flag alone; RebindPollResult is posted before finish either way. Other
        // menu items return false and fall through to default handling.
        return if (android.R.id.home == item.itemId) {
            val quizId = quiz().id
            if (getQuizResult(quizId) >= 0) {
                ArticleFragmentBest.needToRefresh = true
            }
            RebindPollResult(null).post()
            finish()
            true
        } else {
            false
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    fun onEventMainThread(event: ThemeChangeEvent) {
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means bus events, article callbacks
        // included, are missed while the screen is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun selected(pData: LinkedArticleItem) {
        val debugData = "selected id:" + pData.linkedArticleId + " issuer:" + pData.linkedArticleIssuer

        // Items missing an id, issuer or url are ignored, and the previous request stays current.
        if (TextUtils.isEmpty(pData.linkedArticleId) || TextUtils.isEmpty(pData.linkedArticleIssuer) ||
                TextUtils.isEmpty(pData.url)) return

        this.linkedArticle = pData
        // Current time plus the id's hash: at 1000 ms with id "a" (hash 97) the callback id is
        // 1097. A later request replaces it.
        callbackId = System.currentTimeMillis() + pData.linkedArticleId.hashCode()

        // The result arrives as a CallbackEvent carrying this id.
        ArticleHelper.getInstance().submitWithCallback(pData.linkedArticleId,
                pData.linkedArticleIssuer, pData.url, false, CallbackEvent(callbackId))
    }

    /**
     * Shows dialog to reload article
     *
     * @param id     article's id
     * @param issuer article's issuer
     * @param url    article's url
     */
    fun showReloadDialog(id: String?, issuer: String?, url: String?) {
        ApiEngineHelper.getInstance().getIntValue("settings_theme", 0)

        DialogHelper.showDialog(this, R.string.article_not_found, R.string.one_article_question,
                R.string.yes_text, R.string.settings_social_account_dlg_cancel) {
            // The callback passed to DialogHelper submits the same id, issuer and url again under
            // a new callbackId, and does nothing for an empty id. linkedArticle is not changed
            // here, so the next callback works with the stored article or with the one it reports.
            if (!TextUtils.isEmpty(id)) {
                val requestId = "try to load article with id:" + id
                val callbackId = System.currentTimeMillis() + id.hashCode()
                this@BestQuizActivity.callbackId = callbackId
                ArticleHelper.getInstance().submitWithCallback(id,
                        issuer, url, false, CallbackEvent(this@BestQuizActivity.callbackId))
            }
        }
    }

    /**
     * Reads the quiz extra on every call; a missing extra or a value that is not a Quiz throws.
     */
    fun quiz(): Quiz {
        val extras = intent.extras
        val serializable = extras!!.getSerializable("quiz")
        return serializable as Quiz
    }

    fun onEventMainThread(event: FavoriteBundle?) {
        event?.list ?: return
    }

    /**
     * Refreshes the options menu after a favourite operation and shows its message, if it has one.
     */
    fun onEventMainThread(event: FavoriteOperationFinishedEvent) {
        if (!TextUtils.isEmpty(event.message)) {
            Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
        }
        invalidateOptionsMenu()
    }

    fun onEventMainThread(event: LikeDislikeOperationFinishedEvent) {
        if (!TextUtils.isEmpty(event.message)) {
            Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
        }
    }

    fun onEventMainThread(event: LikeDislikeOperationStartedEvent) {
        val resumeEvent = isResumedState()
    }

    fun onEventMainThread(pCallbackEvent: CallbackEvent) {
        val data = "CallbackEvent, id:" + pCallbackEvent.eventId + ", errCode:" +
                pCallbackEvent.errorCode + ", errMess:" + pCallbackEvent.errorDescription

        val tmp = "actual Callback id:" + callbackId

        // Callbacks for any request other than the latest one are ignored.
        if (pCallbackEvent.eventId != callbackId) {
            return
        }

        // Error code 300 ends handling with no dialog or navigation.
        if (pCallbackEvent.errorCode == 300) {
            return
        }

        // When the callback reports an id and issuer, linkedArticle is replaced by a new item
        // holding just those two values.
        if (!TextUtils.isEmpty(pCallbackEvent.articleId) && !TextUtils.isEmpty(pCallbackEvent.issuer)) {
            linkedArticle = LinkedArticleItem()
            linkedArticle!!.setIssuer(pCallbackEvent.issuer)
            linkedArticle!!.setId(pCallbackEvent.articleId)
        }

        // For codes 200 and 2 the article opens in the browser by url. With no stored url nothing
        // happens, and if the browser cannot start, the retry dialog is shown.
        if (pCallbackEvent.errorCode == 200 || pCallbackEvent.errorCode == 2) {
            if (linkedArticle != null && !TextUtils.isEmpty(linkedArticle!!.linkedArticleId) &&
                    !TextUtils.isEmpty(linkedArticle!!.linkedArticleIssuer)) {
                if (!TextUtils.isEmpty(linkedArticle!!.url)) {
                    if (!IntentHelper.INSTANCE.startBrowserIntent(this@BestQuizActivity, linkedArticle!!.url)) {
                        showReloadDialog(linkedArticle!!.linkedArticleId, linkedArticle!!.linkedArticleIssuer, linkedArticle!!.url)
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(linkedArticle!!.linkedArticleId) && !TextUtils.isEmpty(linkedArticle!!.linkedArticleIssuer)) {
                // Other codes look the article up through ApiEngineHelper by issuer and id.
                val article = ApiEngineHelper.getInstance().getOneArticle(
                        ReaderApp.getInstance(), linkedArticle!!.linkedArticleIssuer,
                        linkedArticle!!
                                .linkedArticleId)

                val debugInfo = ("article for id:"
                        + linkedArticle!!.linkedArticleId
                        + " is "
                        + article)

                // Only an article with a non-empty body, id, url, issuer and title is opened;
                // anything less leads to the retry dialog.
                if (article != null && article.body != null && !article.body.isEmpty() &&
                        !TextUtils.isEmpty(article.id) && !TextUtils.isEmpty(article.url) && !TextUtils.isEmpty(article.issuer) &&
                        !TextUtils.isEmpty(article.title)) {
                    // Builds an ArticleActivity launch with the NEW_TASK and CLEAR_TOP flags and
                    // the article's fields as extras, marked as already loaded, then posts it to
                    // the app's main handler.
                    val openArticle = OpenActivityEvent.ActivityIntentBuilder(ArticleActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putString("ArticleId", article.id)

                            .putString("Url", article.url)
                            .putString("PublishedAt", article.publishedAt.toString())
                            .putString("Issuer", article.issuer)
                            .putString("Title", article.title)
                            .putExtra("isArticleLoaded", true).build()

                    ReaderApp.getInstance().mainHandler.post(openArticle)
                } else {
                    showReloadDialog(linkedArticle!!.linkedArticleId, linkedArticle!!.linkedArticleIssuer,
                            linkedArticle!!.url)
                }
            } else if (linkedArticle != null && !TextUtils.isEmpty(linkedArticle!!.linkedArticleId) &&
                    !TextUtils.isEmpty(linkedArticle!!.linkedArticleIssuer)) {
                showReloadDialog(linkedArticle!!.linkedArticleId, linkedArticle!!.linkedArticleIssuer, linkedArticle!!.url)
            }
        }
    }

    companion object {

        private val TAG = BestQuizActivity::class.java.simpleName
    }
}
