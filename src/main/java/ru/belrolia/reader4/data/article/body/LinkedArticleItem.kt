package ru.belrolia.reader4.data.article.body

import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.Media

/**
 * Body item that points to another article. It is open, but equals matches only the exact runtime
 * class, so a subclass instance never equals a plain LinkedArticleItem.
 */
open class LinkedArticleItem : BaseBodyItem {
    /**
     * Linked article id
     */
    var linkedArticleId: String? = null
        private set

    /**
     * Linked article issuer
     */
    var linkedArticleIssuer: String? = null
        private set

    /**
     * Linked article title
     */
    var linkedArticleTitle: String? = null
        private set

    /**
     * Linked article URL
     */
    var url: String? = null

    /**
     * Linked article published date
     */
    var publishedAt: Long = 0L
        private set

    @get:JvmName("isShowReadAlso")
    var isShowReadAlso = false // whether to show the read-also block

    @get:JvmName("isShowTopMargin")
    var isShowTopMargin = false // to show top margin or not

    var cover: Media? = null

    constructor() : super()

    /**
     * Create a BodyItem based on the provided linked brief.
     * @param pId ArticleBrief id.
     * @param pIssuer ArticleBrief type.
     * @param pTitle ArticleBrief title.
     * @param pUrl ArticleBrief location URL.
     * @param publishedAt Date of ArticleBrief published.
     */
    constructor(pId: String, pIssuer: String, pTitle: String, pUrl: String, publishedAt: Long) : super() {
        // The display flags stay false and cover stays null. Only the five link fields are filled
        // here.
        linkedArticleId = pId
        linkedArticleIssuer = pIssuer
        linkedArticleTitle = pTitle
        url = pUrl
        this.publishedAt = publishedAt
    }

    /**
     * Create a LinkedArticleItem from an ArticleShort.
     *
     * @param articleShort the ArticleShort object
     */
    constructor(articleShort: ArticleShort) : super() {
        linkedArticleId = articleShort.id
        linkedArticleIssuer = articleShort.issuer
        linkedArticleTitle = articleShort.title
        url = articleShort.url
        publishedAt = articleShort.publishedAt
    }

    /**
     * These setters and the constructors are the only ways to change id, issuer and title from
     * outside. publishedAt can only be set by a constructor.
     */
    fun setId(linkedArticleId: String?) { this.linkedArticleId = linkedArticleId }

    fun setIssuer(linkedArticleIssuer: String?) { this.linkedArticleIssuer = linkedArticleIssuer }

    fun setTitle(linkedArticleTitle: String?) { this.linkedArticleTitle = linkedArticleTitle }

    override fun toString(): String {
        return "LinkedArticleItem(linkedArticleId=$linkedArticleId, linkedArticleIssuer=$linkedArticleIssuer, linkedArticleTitle=$linkedArticleTitle, url=$url, isShowReadAlso=$isShowReadAlso, isShowTopMargin=$isShowTopMargin, cover=$cover, publishedAt=$publishedAt)"
    }

    /**
     * View-holder type code for this item. Changing it changes which holder renders it.
     */
    override fun getIntType() = 20

    /**
     * Base-class state, the display flags and the cover all count, so the same link shown with
     * different margins is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as LinkedArticleItem

        if (linkedArticleId != other.linkedArticleId) return false
        if (linkedArticleIssuer != other.linkedArticleIssuer) return false
        if (linkedArticleTitle != other.linkedArticleTitle) return false
        if (url != other.url) return false
        if (isShowReadAlso != other.isShowReadAlso) return false
        if (isShowTopMargin != other.isShowTopMargin) return false
        if (cover != other.cover) return false
        if (publishedAt != other.publishedAt) return false

        return true
    }

    /**
     * Uses the same fields as equals, and null fields contribute 0. Any field added to equals must
     * be added here too, or equal items could hash differently.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (linkedArticleId?.hashCode() ?: 0)
        result = 31 * result + (linkedArticleIssuer?.hashCode() ?: 0)
        result = 31 * result + (linkedArticleTitle?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + isShowReadAlso.hashCode()
        result = 31 * result + isShowTopMargin.hashCode()
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + publishedAt.hashCode()
        return result
    }
}
