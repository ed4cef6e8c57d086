/*
 * Mutable list-row state around one fixed Edition; the enum inside serializes by name, so the
 * whole wrapper serializes.
 */
package ru.belrolia.reader5.data.language

import java.io.Serializable

/**
 * An edition in the edition list: isEndOfGroup marks the last edition of its region group,
 * isSelected the one the user picked.
 */
class EditionWrapper(val edition: Edition, var isEndOfGroup: Boolean = false) : Serializable {
    var isSelected: Boolean = false
}
