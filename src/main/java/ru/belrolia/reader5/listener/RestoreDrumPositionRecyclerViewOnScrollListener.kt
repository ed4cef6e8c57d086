/*
 * Records where the user left a news list. Once a scroll that began with a drag comes to rest, it
 * stores the first visible adapter position and, when that item is an ArticleShort, its id and
 * pixel offset. The values live in the companion object, so all instances share them and they
 * outlive any single list.
 */
package ru.belrolia.reader5.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader5.adapter.NewsAdapter

class RestoreDrumPositionRecyclerViewOnScrollListener : RecyclerView.OnScrollListener() {

    private var isWaitingIdleState = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            isWaitingIdleState = true
        }

        // A fling goes through SETTLING before IDLE and the flag stays true across it. Scrolls
        // that never enter DRAGGING are not recorded.
        if (isWaitingIdleState && newState == RecyclerView.SCROLL_STATE_IDLE) {
            isWaitingIdleState = false
            firstVisiblePosition =
                (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            (recyclerView.adapter as NewsAdapter).getItem(firstVisiblePosition).let {
                if (it is ArticleShort) {
                    // For items that are not ArticleShort, only firstVisiblePosition changes;
                    // articleId and offset keep their earlier values.
                    articleId = it.id
                    //The first visible item's offset from the list's left padding.
                    offset = (recyclerView.layoutManager as LinearLayoutManager).getChildAt(0)?.let { child ->
                        child.left - (recyclerView.layoutManager as LinearLayoutManager).paddingLeft
                    } ?: 0
                }
            }
        }
    }

    /**
     * Example offset: a child at left 40 with paddingLeft 16 stores 24; if there is no child, 0 is
     * stored.
     */
    companion object {
        var articleId: String? = null
        var firstVisiblePosition: Int = -1
        var offset: Int = -1
    }

}
