package com

import africa.sputniknews.R

import android.text.TextUtils
import android.view.View

import ru.belrolia.reader4.data.article.body.ReactionsBodyItem
import ru.belrolia.reader4.relap.RelapWrap
import ru.belrolia.reader4.relap.model.RecommendationCallback
import ru.belrolia.reader4.relap.model.RecommendationResponse
import ru.belrolia.reader4.relap.model.RelapCacheItem
import ru.belrolia.reader4.ui.view.ReactionsView

class BodyReactionsHolder(itemView: View): BaseViewHolder(itemView) {
    val reactionsView = itemView.findViewById(R.id.item_body_reactions_view) as ReactionsView
    var boundData: ReactionsBodyItem? = null
    var recommendationsRequested = false
    

    /**
     * Applies the current theme colours to the row background and the reactions view.
     */
    override fun setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getItemBackgroundColor(itemView.context, mTheme))
        reactionsView.setupScheme(mTheme)

    }
    
    fun bind(pData: ReactionsBodyItem) {
        reactionsView.bind(pData)
        // The theme is reapplied on every bind, before the duplicate check, so a theme change
        // reaches recycled rows.
        setupScheme()
        // A repeated bind with an equal item returns here so that neither recommendations nor
        // reactions are requested twice.
        if (pData == boundData) {
            return //don't want to make the same request
        }
        boundData = pData
        if(boundData==null){
            return
        }


        // Recommendations are requested once per holder, only when both the article URL and ID are
        // present.
        if (!recommendationsRequested && pData !=null && !TextUtils.isEmpty(pData.articleUrl) && !TextUtils.isEmpty(pData.articleId)) {
            val rcItem: RelapCacheItem? = RelapWrap.getRelapCacheItem(pData.articleId)
            // A cached recommendation entry is reused unless it is absent or deprecated.
            if (rcItem == null || rcItem.isDeprecated) {
                // The flag is set before the async call, so a second bind cannot start another
                // request while the first is running.
                recommendationsRequested = true
                val cb = RecommendationCallback<RecommendationResponse>(pData.articleId, pData.articleUrl!!)
                RelapWrap.getRecomendationsAsynch(pData.articleUrl, cb)

            }
        }


        // Download reactions
        if (!TextUtils.isEmpty(pData.articleId) && !TextUtils.isEmpty(pData.articleIssuer)) {
            if (pData.reactionsEntity == null || TextUtils.isEmpty(pData.reactionsEntity!!.reactionsJson) || pData.reactionsEntity!!.lastUpdate == null || pData.reactionsEntity!!.lastUpdate!! + 120000L < System.currentTimeMillis()) {
                (ReactionLikeTask(pData)).start()
            }
        }

    }



}
