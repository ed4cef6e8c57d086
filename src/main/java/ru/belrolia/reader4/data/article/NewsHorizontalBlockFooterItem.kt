/*
 * List item marking the footer of a horizontal block. Two footers are equal exactly when their
 * Block objects are equal, and the hash comes from the block alone.
 */
package ru.belrolia.reader4.data.article

import ru.belrolia.reader4.data.hs.Block

class NewsHorizontalBlockFooterItem(val block: Block) : IArticle {

    companion object {
        private val TAG = NewsHorizontalBlockFooterItem::class.java.simpleName
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (javaClass != other?.javaClass) false else block == (other as NewsHorizontalBlockFooterItem).block
    }

    override fun hashCode(): Int {
        return block.hashCode()
    }
}
