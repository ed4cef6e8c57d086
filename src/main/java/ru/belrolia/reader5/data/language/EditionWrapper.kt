package ru.belrolia.reader5.data.language

/**
 * An edition in the edition list: isEndOfGroup marks the last edition of its region group,
 * isSelected the one the user picked.
 */
class EditionWrapper(val edition: Edition, val isEndOfGroup: Boolean = false) {
    var isSelected: Boolean = false
}
