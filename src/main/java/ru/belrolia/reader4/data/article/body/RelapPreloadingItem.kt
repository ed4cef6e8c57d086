/*
 * Body item that carries a RelapTitleItem and reports view holder type 198.
 */
package ru.belrolia.reader4.data.article.body

class RelapPreloadingItem(val relapTitleItem: RelapTitleItem) : BaseBodyItem() {
    companion object {
        private val TAG = RelapPreloadingItem::class.java.simpleName
    }

    override fun getIntType() = 198
}
