/*
 * Linked-article body item that also carries a media list and reports int type 410. It can be
 * built from raw fields or converted from an existing LinkedArticleItem, and both constructors set
 * mType to this class's simple name.
 */
package ru.belrolia.reader4.data.article.body

import ru.belrolia.reader4.data.article.Media
import java.util.ArrayList

class ArticlePhotobookItem : LinkedArticleItem {

  /**
   * Null until assigned; two items with null lists compare equal here.
   */
  var medias: ArrayList<Media>? = null

  constructor(pId: String, pIssuer: String, pTitle: String, pUrl: String, publishedAt: Long) : super(pId, pIssuer, pTitle, pUrl, publishedAt) {
    mType = ArticlePhotobookItem::class.java.simpleName
  }

  /**
   * Copies id, issuer, title, url and publication time from the source; a null in any of the first
   * four throws NullPointerException, and medias start null.
   */
  constructor(linkedArticleItem: LinkedArticleItem) : super(linkedArticleItem.linkedArticleId!!, linkedArticleItem.linkedArticleIssuer!!, linkedArticleItem.linkedArticleTitle!!, linkedArticleItem.url!!, linkedArticleItem.publishedAt) {
    mType = ArticlePhotobookItem::class.java.simpleName
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    // Superclass state must match before medias are compared.
    if (!super.equals(other)) return false

    other as ArticlePhotobookItem

    if (medias != other.medias) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (medias?.hashCode() ?: 0)
    return result
  }

  override fun getIntType(): Int {
    return 410
  }
}
