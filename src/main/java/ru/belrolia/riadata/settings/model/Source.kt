/*
 * Wraps one string field, parametr, and each AuthError carries one Source.
 */
package ru.belrolia.riadata.settings.model

data class Source(
    val parametr: String
)
