/*
 * Triggers a recommendations request for the item's title URL on a background thread the first
 * time the holder is bound.
 */
package ru.belrolia.reader5.holder.article

import android.view.View
import com.BaseViewHolder
import ru.belrolia.reader4.data.article.body.RelapPreloadingItem
import ru.belrolia.reader4.relap.RelapWrap
import ru.belrolia.reader4.relap.model.RecommendationCallback
import ru.belrolia.reader4.relap.model.RecommendationResponse

class ArticleRelapPreloadItemHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Belongs to the holder instance, not the item, so a recycled holder bound to a different item
     * sends no new request.
     */
    private var isRequestSent = false

    fun onBind(pData: RelapPreloadingItem) {
        if (!isRequestSent) {
            isRequestSent = true
            Thread(Runnable {
                val cb = RecommendationCallback<RecommendationResponse>(pData.relapTitleItem)
                RelapWrap.getRecomendationsAsynch(pData.relapTitleItem.url, cb)
            }).start()
        }
    }

    override fun setupScheme() {

    }

    companion object {
        private val TAG = ArticleRelapPreloadItemHolder::class.java.simpleName
    }
}
