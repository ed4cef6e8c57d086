/*
 * Shows the articles of one tag feed, which is passed as Serializable intent extras. Both onCreate
 * and onNewIntent go through handleIntent. handleIntent reads the feed, titles the toolbar, hands
 * the feed to the click listener, and loads the first block's short articles from the cache on the
 * IO dispatcher before filling the adapter. While registered on the default EventBus, from
 * onCreate to onDestroy, the activity does two more things. An ArticleBundle event replaces the
 * adapter data and hides the progress view. An OpenArticles event from source 60 finds the
 * matching full article in the cache and opens ArticleActivity.
 */
package ru.belrolia.reader5.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ActivityBestTagBinding
import de.greenrobot.event.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.belrolia.radioSp21.views.ProgressViewBest
import ru.belrolia.radioSp21.views.applyBoldToTexts
import ru.belrolia.reader.activity.ArticleActivity
import ru.belrolia.reader.activity.ArticlesActivity
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.ArticleBundle
import ru.belrolia.reader4.data.article.ArticleFull
import ru.belrolia.reader4.data.article.TagItem
import ru.belrolia.reader4.data.hs.Block
import ru.belrolia.reader4.data.hs.Feed
import ru.belrolia.reader4.event.feed.OpenArticles
import ru.belrolia.reader5.adapter.ListOfArticlesAdapter
import ru.belrolia.reader5.listener.ArticleListClickListener
import java.io.Serializable

class BestTagActivity : NavigationBaseActivity() {
    private var mRecyclerView: RecyclerView? = null
    /**
     * Readable from outside but set only here; it is nulled in onDestroy, so a late ArticleBundle
     * skips setData.
     */
    var feedAdapter: ListOfArticlesAdapter? = null
        private set
    private var mLlm: LinearLayoutManager? = null
    private var mProgressView: ProgressViewBest? = null
    private var mLogo: ImageView? = null
    private lateinit var binding: ActivityBestTagBinding

    /**
     * Filled by handleIntent; the OpenArticles handler returns early while it is null.
     */
    var tagFeed: Feed? = null
    var tagItem: TagItem? = null
    var articleListener: ArticleListClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBestTagBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registration happens only if the activity is not already registered, so a repeated
        // onCreate does not subscribe it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        setSupportActionBar(toolBar())
        toolBar().applyBoldToTexts()
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setDisplayShowHomeEnabled(true)
        }

        mRecyclerView = binding.recyclerView
        mRecyclerView!!.setHasFixedSize(true)
        mLlm = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView!!.setLayoutManager(mLlm)

        // The same listener instance later receives the feed through setFeed in handleIntent.
        articleListener = ArticleListClickListener(this)
        feedAdapter = ListOfArticlesAdapter(this, articleListener!!)
        mRecyclerView!!.setAdapter(feedAdapter)

        mProgressView = binding.progressLayout.progressView
        // Starts hidden; the ArticleBundle handler hides it again after data arrives.
        mProgressView!!.setVisibility(View.GONE)

        // This must come after the listener and adapter are built, because handleIntent
        // dereferences articleListener with !!.
        handleIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        feedAdapter = null
        super.onDestroy()
    }

    /**
     * Called on the main thread by the EventBus method-name convention. A non-null event always
     * hides the progress view, even when its list is null.
     */
    fun onEventMainThread(aEvent: ArticleBundle?) {
        if (aEvent != null) {
            if (aEvent.list != null && feedAdapter != null) {
                feedAdapter!!.setData(aEvent.list, false)
            }
            mProgressView!!.visibility = View.GONE
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // The back key finishes the activity on release instead of using the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent reloads the feed and replaces the list in this same activity.
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result: Boolean
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                result = true
            }

            else -> result = super.onOptionsItemSelected(item)
        }
        return result
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        CoroutineScope(Dispatchers.Main).cancel()
    }

    fun toolBar(): Toolbar {
        return binding.sp21Appbar.toolbarSimpleLayout.toolbarSimple
    }


    fun onEventMainThread(aEvent: OpenArticles) {
        // Only requests tagged with parent source 60 are handled here. That is the same value this
        // activity later passes as article_parent_source.
        if (aEvent.articleParentSource != 60) return
        if (tagFeed == null) return
        if (TextUtils.isEmpty(aEvent.articleId)) return
        val block: Block?
        if (tagFeed!!.blocks != null && !tagFeed!!.blocks.isEmpty()) {
            block = tagFeed!!.blocks[0]
        } else {
            block = null
        }
        if (block == null) return
        var articleFull: ArticleFull? = null
        val engine = ApiEngineHelper.getInstance()
        // Only the full-article cache is consulted; a cache miss opens nothing.
        val bundle =
            engine.getArticlesFullFromCache(ReaderApp.getInstance(), block.complexId)
        if (bundle != null && bundle.list != null && !bundle.list.isEmpty()) {
            for (item in bundle.list) {
                // Cached entries that are not ArticleFull are skipped.
                if (item !is ArticleFull) continue
                val item1 = item

                // Ids are compared ignoring case, so "AB12" matches "ab12". The first match wins.
                if (aEvent.articleId!!.equals(item1.id, true)) {
                    articleFull = item1
                    break
                }
            }

            // If no cached article has the requested id, nothing is opened.
            if (articleFull == null) return

            val intent = Intent(this, ArticleActivity::class.java)
            intent.putExtra("ArticleId", articleFull!!.id)
                .putExtra("Issuer", articleFull!!.issuer)
                .putExtra("Url", articleFull!!.url)
                .putExtra("Title", articleFull!!.title)
                .putExtra("isArticleLoaded", true)
                .putExtra("article_parent_source", 60)
                .putExtra("isFromWidget", false)
                .putExtra("fullOneArticle", articleFull as Serializable?)
            startActivity(intent)
        }
    }


    private fun handleIntent(intent: Intent) {
        CoroutineScope(Dispatchers.Main).launch {
            // Without extras nothing changes, and tagFeed keeps its earlier value.
            val extras = intent.extras ?: return@launch
            tagFeed =
                extras.getSerializable("tagFeed") as Feed
            tagItem =
                extras.getSerializable("tagItem") as TagItem
            // Uses the first block, the same one the OpenArticles handler searches.
            val complexId = tagFeed!!.blocks[0].complexId
            toolBar().title = tagFeed!!.title
            articleListener!!.setFeed(tagFeed)
            // The cache read runs on the IO dispatcher. The result is applied back on the main
            // dispatcher, where the coroutine was launched.
            val bundle = withContext(Dispatchers.IO) {
                feedAdapter?.feedId = complexId
                ApiEngineHelper.getInstance().getShortArticlesFromCache(complexId)
            }
            // A null bundle or list leaves the adapter's current data in place.
            if (bundle != null && bundle.list != null) {
                feedAdapter?.setData(bundle.list, (false))
            }
        }
    }

    companion object {
        private val TAG: String = ArticlesActivity::class.java.simpleName
    }
}
