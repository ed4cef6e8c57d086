/*
 * Binds a reactions item to its comment-section view and, when the item differs from the one bound
 * before, starts ReactionLikeTask to refresh its reactions. Unlike the body holder, it applies no
 * theme and requests no recommendations.
 */
package com

import africa.sputniknews.R

import android.text.TextUtils
import android.view.View

import ru.belrolia.radioSp21.reactions.RadioSp21ReactionsView
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem

class CommentReactionsHolder(view: View): BaseViewHolder(view) {
    val maxCount = 6
    val reactionsView = view.findViewById(R.id.item_comment_reactions_view) as RadioSp21ReactionsView
    var boundData: ReactionsBodyItem? = null

    init {
        for (i in 0 until 6) {
        }
    }
    
    
    fun bind(pData: ReactionsBodyItem) {
        reactionsView.bind(pData)
        if(pData == boundData) {
            return
        }
        boundData = pData
        if(boundData ==null){
            return
        }
        // Download reactions
        if (!TextUtils.isEmpty(pData.articleId) && !TextUtils.isEmpty(pData.articleIssuer)) {
            // Uses the same rule as the body holder: a missing entity, empty JSON or missing
            // timestamp, or a lastUpdate plus 120000 ms that is earlier than now.
            if (pData.reactionsEntity == null || TextUtils.isEmpty(pData.reactionsEntity!!.reactionsJson) || pData.reactionsEntity!!.lastUpdate == null || pData.reactionsEntity!!.lastUpdate!! + 120000L < System.currentTimeMillis()) {
                (ReactionLikeTask(pData)).start()
            }
        }
        
    }
}
