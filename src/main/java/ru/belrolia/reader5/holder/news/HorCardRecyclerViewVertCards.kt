/*
 * Hosts a horizontally scrolling RecyclerView of vertical article cards inside one row of a larger
 * list. onBind wraps the caller's click listener so it also logs an analytics event for articles
 * not yet marked as opened. It then builds a fresh NewsAdapter for the block's list and attaches
 * the layout manager created once in init. The decoration and scroll listeners are attached only
 * once per holder, guarded by isDecorated. Scroll state held in static fields of
 * RestoreDrumPositionRecyclerViewOnScrollListener is then used to restore an earlier position when
 * the saved article still sits at the saved index.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.AnalyticsEvent
import com.AnalyticsTracker
import com.ArticleOpenChecker
import com.BaseViewHolder3
import ru.belrolia.reader5.util.ScreenUtils

import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.NewsHorizontalBlockItem
import ru.belrolia.reader5.adapter.ArticleClickListener
import ru.belrolia.reader5.adapter.NewsAdapter
import ru.belrolia.reader5.decorator.HeadlineDecoration
import ru.belrolia.reader5.listener.DrumAnalyticsRecyclerViewOnScrollListener
import ru.belrolia.reader5.listener.RestoreDrumPositionRecyclerViewOnScrollListener

class HorCardRecyclerViewVertCards(itemView: View) : BaseViewHolder3(itemView) {

    private val recyclerView: RecyclerView
    private val newsLayoutManager: LinearLayoutManager
    private var isDecorated = false

    /**
     * Jumps straight to pos without a smooth-scroll animation.
     */
    fun changeSelectedMediaPos(pos: Int) {
        recyclerView.scrollToPosition(pos)
    }

    fun onBind(pData: NewsHorizontalBlockItem,
                        onClickListener: ArticleClickListener) {
        // An empty list skips the whole bind, so the adapter and scroll state from the previous
        // bind stay in place.
        if (pData.list.isNotEmpty()) {
            val proxyClickListener = object : ArticleClickListener {
                override fun onClick(article: ArticleShort) {
                    // The caller's listener runs first, before any analytics work.
                    onClickListener.onClick(article)
                    val tracker = ArticleOpenChecker
                    // The event is tracked only when isOpened reports the article as not yet
                    // opened, and markOpened is called for it right after tracking.
                    if (!tracker.isOpened(article)) {
                        val bld = AnalyticsEvent.Builder()
                            .put("SmallDrumAction",
                                "ArticleOpen",
                            )
                        AnalyticsTracker.getInstance().track(ReaderApp.getInstance(),
                            "Feed",
                            bld.build())
                        tracker.markOpened(article)
                    }
                }
            }
            val adapter = NewsAdapter(itemView.context, proxyClickListener)
            adapter.IsHorizontalListVerticalCards = true
            adapter.setData(pData.list, false)
            recyclerView.adapter = adapter
            // The same layout manager instance is reused on every bind because it is created once
            // in init.
            recyclerView.layoutManager = newsLayoutManager
            // 4 dp of spacing converted to pixels for HeadlineDecoration; the value only matters
            // on the first bind, because the decoration is added just once.
            val pxOffset = ScreenUtils.pxFromDp(itemView.context, 4F).toInt()
            // The decoration and two scroll listeners are added to the RecyclerView on the first
            // bind only, so they do not pile up when the holder is rebound.
            if (!isDecorated) {
                recyclerView.addItemDecoration(HeadlineDecoration(pxOffset))
                recyclerView.addOnScrollListener(DrumAnalyticsRecyclerViewOnScrollListener(0))
                recyclerView.addOnScrollListener(RestoreDrumPositionRecyclerViewOnScrollListener())
                isDecorated = true
            }
            recyclerView.isHorizontalScrollBarEnabled = true
            // A position of -1 or a null article id means nothing was saved; both must be set
            // before a restore is tried.
            if (RestoreDrumPositionRecyclerViewOnScrollListener.firstVisiblePosition != -1 && RestoreDrumPositionRecyclerViewOnScrollListener.articleId != null) {
                val articleId = RestoreDrumPositionRecyclerViewOnScrollListener.articleId
                val firstVisiblePosition = RestoreDrumPositionRecyclerViewOnScrollListener.firstVisiblePosition
                val iArticle = adapter.getItem(firstVisiblePosition)
                // Restores only if the item at the saved index is an ArticleShort with the saved
                // id, compared ignoring case. For example, saved index 3 with id "a1" restores
                // when item 3's id is "a1" or "A1"; if another article now sits there, the row
                // keeps its default position.
                if (iArticle is ArticleShort && articleId.equals(iArticle.id, true)) {
                    val offset = RestoreDrumPositionRecyclerViewOnScrollListener.offset
                    (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(firstVisiblePosition, offset)
                }
            }
        }
    }

    companion object {
        private var isScrollbarDisabled = false
        private var isWaitingIdleState = false
    }

    init {
        // Looked up once per holder; the cast throws if the view with this id is not a
        // RecyclerView.
        recyclerView = itemView.findViewById<View>(R.id.cardHorizontalRecyclerViewVertCards) as RecyclerView
        // Horizontal orientation, not reversed, so the cards run left to right and the row scrolls
        // sideways.
        newsLayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }
}
