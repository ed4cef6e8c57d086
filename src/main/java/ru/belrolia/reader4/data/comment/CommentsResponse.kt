/*
 * Holds one page of comments and the cursor for the next page. comments is filled after
 * construction. equals and hashCode use nextPageComment and comments but ignore isCommentingOpen,
 * so responses differing only in that flag are equal.
 */
package ru.belrolia.reader4.data.comment

import java.io.Serializable

data class CommentsResponse(val nextPageComment: NextPageComment?, var isCommentingOpen: Boolean) :
    Serializable {
    val comments: MutableList<Comment> = mutableListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommentsResponse

        if (nextPageComment != other.nextPageComment) return false
        if (comments != other.comments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nextPageComment?.hashCode() ?: 0
        result = 31 * result + comments.hashCode()
        return result
    }


}
