/*
 * Another block item holding an optional Block and a mutable ordered child-article list, with
 * equality over both.
 */
package ru.belrolia.reader4.data.article

import ru.belrolia.reader4.data.hs.Block

class NewsMunchkinBlockItem(val block: Block?) : IArticle {
    val list: ArrayList<IArticle> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (javaClass != other?.javaClass) false else block == (other as NewsMunchkinBlockItem).block && list == other.list
    }

    override fun hashCode(): Int {
        // Null block gives 0, then the list hash is mixed in. Mutating list after insertion into a
        // hash-based collection breaks lookup.
        var result = block?.hashCode() ?: 0
        result = 31 * result + list.hashCode()
        return result
    }

    companion object {
        private val TAG = NewsMunchkinBlockItem::class.java.simpleName
    }
}
