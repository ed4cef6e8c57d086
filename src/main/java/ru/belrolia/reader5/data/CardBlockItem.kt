/*
 * Splits a list of articles into two columns by alternating index when constructed. Each instance
 * also takes a sequence number from a counter shared by all instances.
 */
package ru.belrolia.reader5.data

import ru.belrolia.reader4.data.article.IArticle

data class CardBlockItem (
    val originalItems: ArrayList<IArticle>
) : IArticle{

    val leftItems: ArrayList<IArticle> = ArrayList()
    val rightItems: ArrayList<IArticle> = ArrayList()
    /**
     * Starts at 1 for the first instance built and rises by one with each construction. It is not
     * part of equals or hashCode.
     */
    var objectNumber : Int

    companion object {
        @JvmField
        var counter = 0
    }

    init {
        // The counter is bumped before prepare() runs, so the number is set even if splitting the
        // items throws.
        objectNumber = ++counter
        prepare()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CardBlockItem

        // Equality uses only the split lists, not originalItems or objectNumber, so two blocks
        // built from the same items are equal.
        if (leftItems != other.leftItems) return false
        if (rightItems != other.rightItems) return false

        return true
    }

    override fun hashCode(): Int {
        var result = leftItems.hashCode()
        result = 31 * result + rightItems.hashCode()
        return result
    }

    /**
     * Items A, B, C, D, E become left A, C, E and right B, D. Clearing first means calling it
     * again after originalItems changes rebuilds both columns instead of appending.
     */
    fun prepare() {
        leftItems.clear()
        rightItems.clear()

        originalItems.forEachIndexed { index, item ->
            when(index%2) {
                0 -> leftItems.add(item)
                else -> rightItems.add(item)
            }
        }
    }

    override fun toString(): String {
        return "CardBlockItem(leftItems=$leftItems, rightItems=$rightItems)"
    }

}
