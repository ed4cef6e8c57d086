/*
 * A serializable snapshot of a media item with its url, title, optional description, start offset
 * and article link.
 */
package ru.belrolia.radioSp21.audio

import ru.belrolia.reader4.data.article.Media
import java.io.Serializable

data class StorageMediaWrapper(
    val media: Media,
    val url: String,
    val title: String,
    val description: String? = null,
    val startsAtMs: Long? = null,
    val articleUrl: String? = null,
) : Serializable
