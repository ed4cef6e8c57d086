/*
 * Adapts an EditionWrapper into a list item whose id and name are read from the wrapped edition on
 * every call.
 */
package ru.belrolia.radioSp21.obsolete.settings.data.edition

import ru.belrolia.reader5.data.language.EditionWrapper

data class EditionItem(val editionWrap: EditionWrapper) : EditionBaseItem() {
    override fun getId(): String = editionWrap.edition.editionId

    override fun getName(): String = editionWrap.edition.editionValue

    override fun getType(): Int = TYPE_EDITION_WRAPPER

    /**
     * Writes through to the held wrapper, so any other holder of the same wrapper sees the change.
     */
    fun setIsEndOfGroup(isEndOfGroup: Boolean) {
        editionWrap.isEndOfGroup = isEndOfGroup
    }
}
