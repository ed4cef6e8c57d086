/*
 * Process-wide in-memory map from string keys to int positions; nothing persists it.
 */
package ru.belrolia.reader4

object FragmentStateStorage {
    val positions: MutableMap<String, Int> by lazy {
        mutableMapOf()
    }
}
