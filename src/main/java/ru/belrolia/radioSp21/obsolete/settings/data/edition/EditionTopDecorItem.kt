/*
 * A decoration row whose id is its time as a decimal string, so 42 gives "42", and whose name is
 * always empty. Two rows with the same time are equal.
 */
package ru.belrolia.radioSp21.obsolete.settings.data.edition

data class EditionTopDecorItem(private val time: Long) : EditionBaseItem() {
    override fun getId(): String = "$time"
    override fun getName(): String = ""
    override fun getType(): Int = TYPE_TOP_DECORATION
}
