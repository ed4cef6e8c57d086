/*
 * Describes what an article navigation panel shows: which article it refers to and which of the
 * back, share, like and comment controls are visible. The companion builds a default state that
 * carries the isDefault mark. The hand-written equals and hashCode include that mark, so a default
 * instance differs from an otherwise identical plain one.
 */
package ru.belrolia.reader5.data

data class ArticleNavPanelState(
    val articleId: String?,
    val issuerId: String?,
    val articleUrl: String?,
    val title: String?,
    val isBackVisible: Boolean,
    val isShareVisible: Boolean,
    val isLikeVisible: Boolean,
    val isCommentVisible: Boolean
) {

    /**
     * Declared in the body rather than the constructor, so the generated copy() and toString()
     * leave it out. A copy() of the default state comes back with isDefault false.
     */
    var isDefault: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ArticleNavPanelState

        if (articleId != other.articleId) return false
        if (issuerId != other.issuerId) return false
        if (articleUrl != other.articleUrl) return false
        if (title != other.title) return false
        if (isBackVisible != other.isBackVisible) return false
        if (isShareVisible != other.isShareVisible) return false
        if (isLikeVisible != other.isLikeVisible) return false
        if (isCommentVisible != other.isCommentVisible) return false

        // Because of this check, a default state and a constructor-built state with the same field
        // values are never equal.
        return isDefault == other.isDefault
    }

    override fun hashCode(): Int {
        // Combines fields by multiplying by 31, with nulls counting as 0. It covers exactly the
        // fields that equals compares, isDefault included, so equal states hash alike.
        var result = articleId?.hashCode() ?: 0
        result = 31 * result + (issuerId?.hashCode() ?: 0)
        result = 31 * result + (articleUrl?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + isBackVisible.hashCode()
        result = 31 * result + isShareVisible.hashCode()
        result = 31 * result + isLikeVisible.hashCode()
        result = 31 * result + isCommentVisible.hashCode()
        result = 31 * result + isDefault.hashCode()
        return result
    }

    companion object {
        public fun getDefaultState(): ArticleNavPanelState {
            // The default has all ids, the URL and the title null, back hidden, and share, like
            // and comment shown.
            val ret = ArticleNavPanelState(
                articleId = null,
                articleUrl = null,
                issuerId = null,
                title = null,
                isBackVisible = false,
                isShareVisible = true,
                isLikeVisible = true,
                isCommentVisible = true
            )

            // Set after construction because isDefault is not a constructor parameter.
            ret.isDefault = true

            return ret
        }
    }
}
