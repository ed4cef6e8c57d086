/*
 * Extension properties turn an episode into a podcast Media and wrap it in a BodyItem. Each access
 * builds a new Media, so poster values set later are picked up.
 */
@file:JvmName("EpisodeBodyItemKt")

package ru.belrolia.reader4.data.article.body

import ru.belrolia.reader4.data.article.Media

val EpisodeBodyItem.bodyItem: BodyItem
    get() {
        return BodyItem().apply {
            medias = arrayListOf(media)
        }
    }

val EpisodeBodyItem.media: Media
    get() {
        // 35 is the podcast media type
        val media = Media(id, issuer, sourceUrl, null, 35,
                title, description, null, posterUrl, posterWidth, posterHeight, null)
        media.podcastId = podcastId
        // A null duration leaves the Media's own default.
        duration?.let { media.duration = it }
        return media
    }
