package ru.belrolia.radioSp21.obsolete.settings.data.edition

import ru.belrolia.reader5.data.language.EditionWrapper

data class EditionItem(val editionWrap: EditionWrapper) : EditionBaseItem() {
    override val id: String
        get() = editionWrap.edition.editionId

    override val name: String
        get() = editionWrap.edition.editionValue

    override val type: Int
        get() = TYPE_EDITION_WRAPPER

    /**
     * Writes through to the shared wrapper, so any other holder of the same EditionWrapper sees
     * the flag change.
     */
    fun setIsEndOfGroup(isEndOfGroup: Boolean) {
        editionWrap.isEndOfGroup = isEndOfGroup
    }
}
