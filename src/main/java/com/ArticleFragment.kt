/*
 * Shows one article's body as a vertical RecyclerView list driven by BodyItemAdapter, and keeps
 * that list in step with EventBus messages about the same article. newInstance packs the article
 * into the arguments, onCreate reads it back, and onCreateView builds the list, fills it with the
 * body items and posts a scroll restore. onSaveInstanceState writes the last visible row into the
 * shared FragmentStateStorage.positions map under the article id, and restoreScrollPosition reads
 * and removes that entry. The event handlers act only on events whose article id matches this
 * article. onDestroyView unregisters from the bus before it drops the adapter, list, layout
 * manager and article.
 */
package com

import androidx.fragment.app.Fragment
import africa.sputniknews.R
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.ImageLoader
import de.greenrobot.event.EventBus
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.FragmentStateStorage
import ru.belrolia.reader4.data.article.ArticleFull
import ru.belrolia.reader4.data.article.body.CommentsBodyItem
import ru.belrolia.reader4.event.article.StartPrefetchAdsInArticleEvent
import ru.belrolia.reader4.event.comments.IncomingPopularCommentsResult
import ru.belrolia.reader4.event.settings.DoResetStyle

internal class ArticleFragment : Fragment() {

    companion object {
        val TAG = ArticleFragment::class.java.simpleName

        /**
         * The article may be null. If it is null, onCreate leaves article unset, the list stays
         * empty and every id-checked event handler returns early.
         */
        fun newInstance(
            article: ArticleFull?,
            pPosition: Int
        ): ArticleFragment {
            val bundle = Bundle()
            bundle.putSerializable("data", article)
            bundle.putInt("position", pPosition)

            val commentsFragment = ArticleFragment()
            commentsFragment.arguments = bundle
            return commentsFragment
        }

        /**
         * Returns quietly when there is no article or id. A saved value is used once:
         * positions["a1"] = 7 scrolls to row 7 and deletes the "a1" entry, so a later view
         * creation starts at the top.
         */
        private fun restoreScrollPosition(f: ArticleFragment) {
            val article = f.article ?: return
            val articleId = article.id ?: return
            val position = FragmentStateStorage.positions[articleId]

            if (position != null) {
                val p = position.toInt()

                if (f.layoutManager != null) {
                    f.layoutManager!!.scrollToPosition(p)
                }

                // The entry is removed even when the layout manager is already gone, so in that
                // case the saved position is dropped without scrolling.
                FragmentStateStorage.positions.remove(articleId)
            }
        }
    }

    private var instanceId = 0

    private var article: ArticleFull? = null
    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: BodyItemAdapter? = null

    private var restoredPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was created without arguments, that is, without newInstance.
        val arguments = arguments!!
        val fromArgs = arguments.getSerializable("data")
        // A missing "data" value or one of another type leaves article null.
        if (fromArgs == null || fromArgs !is ArticleFull) {
            return
        }

        article = fromArgs
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        instanceId = hashCode()

        // onCreateView can run again for the same fragment after onDestroyView. Registering a
        // subscriber twice makes greenrobot EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        ImageLoader.getInstance().resume()

        val view: View = inflater.inflate(R.layout.fragment_article, container, false)

        recyclerView = view.findViewById(R.id.articleList)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.setWillNotDraw(false)

        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager


        adapter = BodyItemAdapter(context)
        adapter!!.setHasStableIds(false)
        adapter!!.setArticleType(article?.type)
        recyclerView?.adapter = adapter

        // This is the same body list object that the popular-comments handler later edits and
        // passes to setData again.
        article?.let { article  ->
            article.body?.let {
                adapter?.setData(it)
            }
        }

        // Posted to the view's queue so the restore runs after onCreateView has returned and the
        // list has its adapter and layout manager.
        view.post { restoreScrollPosition(this) }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = activity ?: return
    }

    override fun onDestroyView() {
        // Unregistering comes first so that no handler runs after the adapter and recycler view
        // are nulled below. The comments handler dereferences both with !!.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (adapter != null) {
            adapter!!.close()
        }
        adapter = null

        recyclerView?.let {
            // Clearing the pool and detaching the adapter and layout manager releases the
            // references the RecyclerView holds to them and their views.
            it.recycledViewPool.clear()
            it.adapter = null
            it.layoutManager = null
        }
        recyclerView = null

        layoutManager?.let {
            it.removeAllViews()
        }
        layoutManager = null

        article = null

        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    fun onEventMainThread(message: EmptyMarker?) {
        // ignore
    }

    /**
     * Stores the last visible row, not the first. If rows 3 to 6 are visible, 6 is saved. Nothing
     * is stored when no row is visible (-1) or when the article id is null or empty.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        layoutManager?.let {
            val lastVisiblePosition = it.findLastVisibleItemPosition()
            if (lastVisiblePosition >= 0) {
                if (article != null) {
                    val articleId = article!!.id
                    if (!TextUtils.isEmpty(articleId)) {
                        FragmentStateStorage.positions[articleId!!] = lastVisiblePosition
                    }
                }
            }
        }
    }

    /**
     * Only events for this article's id reach adapter.releaseHolders.
     */
    fun onEventMainThread(event: StartPrefetchAdsInArticleEvent) {
        if (article == null) {
            return
        }

        if (event.articleId != article!!.id) {
            return
        }

        adapter?.releaseHolders()
    }

    /**
     * Searches the body from its end for a CommentsBodyItem and handles only the first one found.
     * If commenting is open or at least one comment arrived, the data goes straight to that row's
     * holder without touching the adapter. Otherwise the item is removed. For example, body [Lead,
     * Text, Comments] with commenting closed and no comments becomes [Lead, Text]. Throws if the
     * body is null.
     */
    fun onEventMainThread(pEvent: IncomingPopularCommentsResult) {
        if (article == null) {
            return
        }

        if (pEvent.articleId != article!!.id) {
            return
        }

        // check if comments open
        val check = pEvent.isCommentingOpen
        var checkComments = false
        if (pEvent.comments != null && pEvent.comments!!.size > 0) {
            checkComments = true
        }

        // remove comment body
        val list = article!!.body
        for (i in list!!.indices.reversed()) {
            if (list[i] is CommentsBodyItem) {
                if (check || checkComments) {
                    // notify specified view holder directly and skip update
                    val holder = recyclerView!!.findViewHolderForAdapterPosition(i)
                    // The body index is used as the adapter position, so this relies on the
                    // adapter showing body items one per row in order. The exact class must match,
                    // and an off-screen row has no holder, so nothing is shown in that case.
                    if (holder != null && holder.javaClass == CommentsViewHolder::class.java) {
                        (holder as CommentsViewHolder)
                            .showComments(pEvent.articleId, check, pEvent.comments)
                    }
                    return
                } else {
                    list.removeAt(i)
                    adapter!!.setData(list)
                }
                return
            }
        }
    }

    /**
     * The event's contents are not read. The theme is re-read from settings with a default of 0,
     * and the whole list is rebound so every visible holder applies it.
     */
    fun onEventMainThread(event: DoResetStyle?) {
        val textStyle = ApiEngineHelper.getInstance().getIntValue(
            "settings_theme",
            0
        )

        if (adapter != null) {
            adapter!!.setTheme2(textStyle)
            adapter!!.notifyDataSetChanged()
        }
    }
}
