/*
 * Gson model of poll results with value equality over the vote count and answer list.
 */
package ru.belrolia.reader4.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.belrolia.reader4.data.article.body.AnswerPoll

class PollResults {
    @SerializedName("votes")
    @Expose
    var votes = 0

    @SerializedName("answers")
    @Expose
    var answers: List<AnswerPoll>? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (javaClass != other?.javaClass) false else votes == (other as PollResults).votes && answers == other.answers
    }

    /**
     * Hash covers the same two fields as equals, so equal results hash alike. A null answers list
     * contributes 0.
     */
    override fun hashCode(): Int {
        val result = votes
        return 31 * result + (answers?.hashCode() ?: 0)
    }
}
