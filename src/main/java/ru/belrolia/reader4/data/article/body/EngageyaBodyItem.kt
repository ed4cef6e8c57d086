/*
 * Data body item holding an article reference plus wid, pubid and webid values, tagged with its
 * class simple name and int type 430.
 */
package ru.belrolia.reader4.data.article.body

data class EngageyaBodyItem(val articleId: String,
                            val articleIssuer: String,
                            val articleUrl: String,
                            val wid: String,
                            val pubid: String,
                            val webid: String) : BaseBodyItem() {

  companion object {

    private val TAG = EngageyaBodyItem::class.java.simpleName
  }

  /**
   * Runs after the primary constructor, so every instance gets this tag.
   */
  init {
    mType = TAG
  }

  override fun getIntType(): Int = 430
}
