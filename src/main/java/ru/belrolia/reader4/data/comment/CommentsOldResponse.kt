package ru.belrolia.reader4.data.comment

import java.io.Serializable

/**
 * Holds a list of comments that may contain nulls. Equality and hash depend on comments alone, so
 * isCommentingOpen never affects comparison.
 */
data class CommentsOldResponse(var isCommentingOpen: Boolean) : Serializable {
    val comments: MutableList<Comment?> = mutableListOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommentsOldResponse

        if (comments != other.comments) return false
        return true
    }

    override fun hashCode(): Int {
        return comments.hashCode()
    }
}
