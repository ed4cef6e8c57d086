/*
 * Drives the footer row at the end of a news list, which shows either a "load more" label or a
 * progress indicator. The choice depends on whether the bound download item reports it is in
 * progress, and either onBind overload makes it. The click listener passed in is attached to the
 * whole item view. delayedClick fires that listener again on a later pass through itemView.post,
 * but only once a model has been bound and it is idle.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R

import android.view.View
import android.widget.TextView

import com.BaseViewHolder3

import ru.belrolia.reader4.data.article.NextPageItem
import ru.belrolia.reader5.data.news.NewsDownloadItemModel

/**
 * typeOfHiding is the visibility given to whichever of the two views is hidden. The default GONE
 * lets the shown view take the freed space, while View.INVISIBLE keeps space reserved for both.
 */
class ListNewsItemFooterHolder(itemView: View,
                               private val itemListener: View.OnClickListener?,
                               private val typeOfHiding: Int = View.GONE) : BaseViewHolder3(itemView) {

    private val progressBar: View
    private val loadMoreText: TextView
    /**
     * Set only by the NewsDownloadItemModel overload, so a NextPageItem bind leaves whatever value
     * an earlier bind stored, and delayedClick acts on that.
     */
    var itemModel: NewsDownloadItemModel? = null

    init {
        progressBar = itemView.findViewById(R.id.loadingProgressView)
        // Starts hidden; the first onBind sets the real state.
        progressBar.visibility = View.GONE

        loadMoreText = itemView.findViewById(R.id.item_news_footer_loading_text_view)
        itemView.setOnClickListener(itemListener)
    }

    // true shows the "load more" text, false shows the progress indicator
    private fun visibleProgress(pIsButton: Boolean) {
        if (pIsButton) {
            progressBar.visibility = typeOfHiding
            loadMoreText.visibility = View.VISIBLE
        } else {
            loadMoreText.visibility = typeOfHiding
            progressBar.visibility = View.VISIBLE
        }
    }

    // Triggers the footer click later unless a download is already running
    fun delayedClick() {
        itemModel?.let {
            // post queues the click on the view's message queue, so callOnClick runs after the
            // current call returns rather than inside it.
            if (!it.isInProgress) itemView.post { itemView.callOnClick() }
        }
    }

    fun onBind(pPosition: Int, pDownloadItem: NewsDownloadItemModel) {
        itemModel = pDownloadItem
        "onBind:".plus(pDownloadItem.isInProgress())
        if (pDownloadItem.isInProgress()) {
            visibleProgress(false)
        } else {
            visibleProgress(true)
        }
    }

    fun onBind(pPosition: Int, pDownloadItem: NextPageItem) {
        if (pDownloadItem.isInProgress()) {
            visibleProgress(false)
        } else {
            visibleProgress(true)
        }
    }
}
