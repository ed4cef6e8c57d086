/*
 * List item pairing an optional Block with a mutable list of child articles. Equality and hash
 * cover both the block and the children, in order.
 */
package ru.belrolia.reader4.data.article

import ru.belrolia.reader4.data.hs.Block

class NewsHorizontalBlockItem(val block: Block?) : IArticle {
    val list: ArrayList<IArticle> = ArrayList()
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (javaClass != other?.javaClass) false else block == (other as NewsHorizontalBlockItem).block && list == other.list
    }

    override fun hashCode(): Int {
        // A null block contributes 0. Because list is mutable and hashed, adding children while
        // the item sits in a hash-based collection breaks its lookup.
        var result = block?.hashCode() ?: 0
        result = 31 * result + list.hashCode()
        return result
    }

    companion object {
        private val TAG = NewsHorizontalBlockItem::class.java.simpleName
    }
}
