/*
 * Holds a mutable, ordered list of edition items; two models are equal, and hash alike, exactly
 * when their lists hold equal items in the same order.
 */
package ru.belrolia.radioSp21.obsolete.settings.data.edition

import java.io.Serializable

class EditionModel: Serializable {
    var editionItems = mutableListOf<IEditionItem>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes, not using is, means an instance of a subclass never equals an
        // EditionModel.
        if (javaClass != other?.javaClass) return false

        other as EditionModel

        if (editionItems != other.editionItems) return false

        return true
    }

    override fun hashCode(): Int {
        return editionItems.hashCode()
    }

    override fun toString(): String {
        return "EditionModel(editionItems=$editionItems)"
    }
}
