/*
 * Headline body item pointing to another article, with an optional cover, publisher and
 * supplemented flag. Its mType is the class simple name and its int type 330.
 */
package ru.belrolia.reader4.data.article.body

import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.data.article.Publisher

data class HeadlineBodyItem(val title: String,
                            val articleId: String,
                            val issuer: String,
                            var cover: Media?,
                            val articleUrl: String?) : BaseBodyItem() {

  var isSupplemented: Boolean? = null
  var publisher: Publisher? = null

  init {
    mType = HeadlineBodyItem::class.java.simpleName
  }

  /**
   * Placeholder with empty strings and a null cover.
   */
  constructor() : this("", "", "", null, "") {
  }

  override fun getIntType(): Int {
    return 330
  }
}
