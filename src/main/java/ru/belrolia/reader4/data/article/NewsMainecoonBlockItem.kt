/*
 * Same shape as the horizontal block item: an optional Block plus a mutable ordered list of child
 * articles, both part of equality.
 */
package ru.belrolia.reader4.data.article

import ru.belrolia.reader4.data.hs.Block

class NewsMainecoonBlockItem(val block: Block?) : IArticle {
    val list: ArrayList<IArticle> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (javaClass != other?.javaClass) false else block == (other as NewsMainecoonBlockItem).block && list == other.list
    }

    override fun hashCode(): Int {
        // A null block hashes as 0. Changing list changes the hash, so do not mutate it while the
        // item is a key in a hash set or map.
        var result = block?.hashCode() ?: 0
        result = 31 * result + list.hashCode()
        return result
    }

    companion object {
        private val TAG = NewsMainecoonBlockItem::class.java.simpleName
    }
}
