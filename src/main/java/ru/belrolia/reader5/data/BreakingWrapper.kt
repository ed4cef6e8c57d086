/*
 * Builds a Breaking item from string fields and returns it typed as Serializable. Type defaults to
 * "text", and publishedAt is converted from text to an Int.
 */
package ru.belrolia.reader5.data

import java.io.Serializable
import ru.belrolia.reader5.data.informer.Breaking

object BreakingWrapper {

    fun create(
        id: String,
        issuer: String,
        title: String,
        url: String,
        publishedAt: String,
        type: String = "text"
    ): Serializable {

        val breaking = Breaking()
        breaking.id = id
        breaking.issuer = issuer
        breaking.title = title
        breaking.type = type
        breaking.url = url
        // publishedAt falls back to 0 when it is not a valid Int. For example, "abc" or
        // "3000000000" both give 0 instead of throwing.
        var publishedAtInt = 0
        try {
            publishedAtInt = publishedAt.toInt()
        } catch (nfe: NumberFormatException) {

        }
        breaking.publishedAt = publishedAtInt
        return breaking
    }
}
