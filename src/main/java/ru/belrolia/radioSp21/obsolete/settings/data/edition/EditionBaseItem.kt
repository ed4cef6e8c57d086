/*
 * Gives the three list item kinds their distinct type codes, which getType returns.
 */
package ru.belrolia.radioSp21.obsolete.settings.data.edition

abstract class EditionBaseItem : IEditionItem {
    companion object {
        const val TYPE_EDITION_WRAPPER = 1
        const val TYPE_REGION = 2
        const val TYPE_TOP_DECORATION = 3
    }
}
