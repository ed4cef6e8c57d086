/*
 * Podcast episode body item with int type 420. Besides its constructor data it implements
 * PosterTarget, whose setters fill poster pointer type, url and size after construction. The media
 * extension reads posterUrl, posterWidth and posterHeight when building a Media.
 */
package ru.belrolia.reader4.data.article.body

import com.PosterTarget

data class EpisodeBodyItem(val id: String,
                           val podcastId: String,
                           val title: String,
                           val description: String?,
                           val url: String?,
                           val sourceUrl: String?,
                           val issuer: String,
                           val duration: Long?) : BaseBodyItem(), PosterTarget {

    /**
     * Poster fields start empty and are filled only through the PosterTarget setters; they stay
     * out of data-class equality and copy.
     */
    internal var posterPointerType: Int = 0
    internal var posterUrl: String? = null
    internal var posterHeight: Int = 0
    internal var posterWidth: Int = 0

    override fun setPosterPointerType(posterPointerType: Int) {
        this.posterPointerType = posterPointerType
    }

    override fun setPosterUrl(posterUrl: String?) {
        this.posterUrl = posterUrl
    }

    override fun setPosterHeight(posterHeight: Int) {
        this.posterHeight = posterHeight
    }

    override fun setPosterWidth(posterWidth: Int) {
        this.posterWidth = posterWidth
    }

    /**
     * Distinguishes episode items from the other body types, such as 410 and 430.
     */
    override fun getIntType(): Int = 420
}
