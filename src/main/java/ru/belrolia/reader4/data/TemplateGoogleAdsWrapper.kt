/*
 * Placeholder item typed "google_ad" that can sit among body items, articles or comments. It holds
 * an id and a creation timestamp.
 */
package ru.belrolia.reader4.data

import android.os.Parcel
import ru.belrolia.reader4.data.article.IArticle
import ru.belrolia.reader4.data.article.IBodyItem
import ru.belrolia.reader4.data.comment.IComment
import java.io.Serializable

class TemplateGoogleAdsWrapper() : Serializable, IBodyItem, IArticle, IComment {
    private lateinit var id: String
    private var time: Long = 0

    /**
     * Stamping System.nanoTime() keeps two wrappers with the same id unequal. Equality and
     * hashCode read id, so objects made by the no-arg constructor need id set before use.
     */
    constructor(pYandexId: String) : this() {
        id = pYandexId
        time = System.nanoTime()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (javaClass != other?.javaClass) false else id == (other as TemplateGoogleAdsWrapper).id && time == other.time
    }

    /**
     * Combines id and time the same way equals does, so equal wrappers hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun getType(): String = "google_ad"
    override fun getIntType(): Int = 235

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }
}
