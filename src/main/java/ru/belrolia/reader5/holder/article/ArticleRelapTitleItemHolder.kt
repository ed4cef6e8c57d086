/*
 * Manages the recommendations header. A filled item shows the header text. An unfilled item hides
 * it and either replays a cached, non-deprecated result through ThreadRecommendationIncome or
 * requests fresh recommendations on a background thread. isRequestSent records whether one of
 * these paths already ran for the bound item.
 */
package ru.belrolia.reader5.holder.article

import africa.sputniknews.R
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.BaseViewHolder
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.body.RelapTitleItem
import ru.belrolia.reader4.relap.RelapWrap
import ru.belrolia.reader4.relap.ThreadRecommendationIncome
import ru.belrolia.reader4.relap.model.RecommendationCallback
import ru.belrolia.reader4.relap.model.RecommendationResponse
import ru.belrolia.reader5.relap.listener.RecommendationRequestListenerImpl
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.utils.HelperKt.getStringById

class ArticleRelapTitleItemHolder(itemView: View) : BaseViewHolder(itemView) {
    private val title: TextView
    private var mData: RelapTitleItem? = null
    private var isRequestSent = false
    private val mRecommendationRequestListener: RecommendationRequestListenerImpl

    /**
     * Lets outside code force the next bind to request again.
     */
    fun resetRequestFlag() {
        isRequestSent = false
    }

    fun onBind(pData: RelapTitleItem) {
        // Items without an article id or URL are ignored, so the previous binding and text stay as
        // they were.
        if (!TextUtils.isEmpty(pData.articleId) && !TextUtils.isEmpty(pData.url)) {
            // Article ids are compared ignoring case; a different id, or a first bind, clears the
            // flag.
            if (mData == null || !pData.articleId.equals(mData!!.articleId, true)) {
                isRequestSent = false
            }
            mData = pData
            title.text = ""
            if (mData!!.isFilled) {
                isRequestSent = true
                title.visibility = View.VISIBLE
                title.text = getStringById(ReaderApp.getInstance(), R.string.recommendation_header_title)
            } else {
                title.visibility = View.GONE
                val cache = RelapWrap.getRelapCacheItem(mData!!.articleId)
                // A cached response is reused only when it is not deprecated; otherwise the flag
                // is cleared and a new request follows below.
                if (cache != null && !cache.isDeprecated) {
                    isRequestSent = true
                    ThreadRecommendationIncome.send(cache)
                } else {
                    isRequestSent = false
                }
            }
            if (!isRequestSent) {
                isRequestSent = true
                // The thread reads mData when it runs rather than when it was started.
                Thread(Runnable {
                    mRecommendationRequestListener.setUrl(mData!!.url)
                    val cb = RecommendationCallback<RecommendationResponse>(mData!!)
                    RelapWrap.getRecomendationsAsynch(mData!!.url, cb)
                }).start()
            }

            setupScheme()
        }
    }

    override fun setupScheme() {
        title.applyScaledFont(R.style.header_2)
    }

    companion object {
        private val TAG = ArticleRelapTitleItemHolder::class.java.simpleName
    }

    init {
        title = itemView.findViewById(R.id.item_body_block_title_text_view)
        mRecommendationRequestListener = RecommendationRequestListenerImpl(TAG, this)
    }
}
