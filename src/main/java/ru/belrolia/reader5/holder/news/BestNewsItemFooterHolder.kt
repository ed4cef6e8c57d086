/*
 * Footer row of a paged list that shows either a load-more label or a progress bar for a
 * NextPageItem and requests the next page when tapped. onBind stores the item and, the first time
 * this holder binds an idle item, posts a simulated click; the click marks the item in progress
 * and calls ArticleHelper.loadNextPage on a new thread.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R

import android.view.View
import android.widget.TextView

import com.ArticleHelper
import com.BaseViewHolder3

import ru.belrolia.reader4.data.article.NextPageItem

/**
 * typeOfHiding is the visibility used to hide whichever element is idle; it defaults to View.GONE.
 */
class BestNewsItemFooterHolder(itemView: View, private val typeOfHiding: Int = View.GONE) :
    BaseViewHolder3(itemView) {
    private val progressBar: View = itemView.findViewById(R.id.loadingProgressView)
    private val loadMoreText: TextView = itemView.findViewById(R.id.item_news_footer_loading_text_view)

    private var data: NextPageItem? = null
    private var isNeedTryLoading = true

    init {
        progressBar.visibility = View.GONE
    }

    /**
     * Removes itself from the tapped view so a second tap cannot start another load; the progress
     * bar shows because isInProgress is now true.
     */
    private val listener = View.OnClickListener { v ->
        data?.apply {
            isInProgress = true
            v.setOnClickListener(null)
            visibleProgress(!data!!.isInProgress)
            val l = System.currentTimeMillis()
            object : Thread() {
                override fun run() {
                    super.run()
                    ArticleHelper.getInstance().loadNextPage(data!!.complexId, data!!.queryValue)
                }
            }.start()
        }
    }

    private fun visibleProgress(isLoadMoreMode: Boolean) {
        if (isLoadMoreMode) {
            progressBar.visibility = typeOfHiding
            loadMoreText.visibility = View.VISIBLE
        } else {
            loadMoreText.visibility = typeOfHiding
            progressBar.visibility = View.VISIBLE
        }
    }

    fun onBind(pData: NextPageItem, position: Int /*Not Used*/) {
        visibleProgress(!pData.isInProgress)
        if (!pData.isInProgress) {
            itemView.setOnClickListener(listener)
            if (isNeedTryLoading) {
                isNeedTryLoading = false
                // Posted so the click runs after data is assigned below; calling it synchronously
                // would find data null and do nothing.
                itemView.post {
                    try {
                        itemView.callOnClick()
                    } catch (e: Exception) {
                        // ignored
                    }
                }
            }
        } else {
            itemView.setOnClickListener(null)
        }
        data = pData
    }
}
