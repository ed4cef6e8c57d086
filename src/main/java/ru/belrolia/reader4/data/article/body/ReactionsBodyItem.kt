package ru.belrolia.reader4.data.article.body

import com.ReactionEntity
import com.ReactionsEntity
import ru.belrolia.reader4.data.reaction.ReactionUnit

/**
 * @constructor Class for holding the reactions body item.
 *
 * @param articleId Id of the article.
 * @param articleIssuer Issuer of the article.
 * @param articleUrl Url of the article.
 */
data class ReactionsBodyItem(
    var articleId: String,
    val articleIssuer: String,
    val articleUrl: String?,
) : BaseBodyItem() {
    /**
     * These are declared in the body, so the data-class equals, hashCode, copy and toString ignore
     * them. Only the three constructor values count.
     */
    var reactionsEntity: ReactionsEntity? = null
    var reactionsCommentEntity: ReactionEntity? = null

    private var timestamp: Long = 0

    var reactionUnits: ArrayList<ReactionUnit> = ArrayList()

    companion object {
        private val TAG = ReactionsBodyItem::class.java.simpleName
    }

    /**
     * mType becomes the simple class name, and timestamp records when the item was created.
     */
    init {
        mType = TAG
        timestamp = System.currentTimeMillis()
    }

    /**
     * Return viewHolder type
     */
    override fun getIntType() = 370
}
