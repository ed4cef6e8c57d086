package ru.belrolia.reader5.data

import java.io.Serializable
import ru.belrolia.reader5.data.informer.Breaking

object BreakingWrapper {

    /**
     * Builds a Breaking item; type defaults to "text".
     */
    fun create(
        id: String,
        issuer: String,
        title: String,
        url: String,
        publishedAt: String,
        type: String = "text"
    ): Serializable {

        val breaking = Breaking()
        breaking.setId(id)
        breaking.setIssuer(issuer)
        breaking.setTitle(title)
        breaking.setType(type)
        breaking.setUrl(url)
        // A non-numeric publishedAt, for example "", leaves the time at 0 rather than failing.
        var publishedAtInt = 0
        try {
            publishedAtInt = publishedAt.toInt()
        } catch (nfe: NumberFormatException) {

        }
        breaking.setPublishedAt(publishedAtInt)
        return breaking
    }
}
