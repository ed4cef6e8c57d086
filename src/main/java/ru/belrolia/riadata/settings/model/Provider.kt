package ru.belrolia.riadata.settings.model

/**
 * Holds an id and a name, and equality compares both fields.
 */
data class Provider(
    val id: String,
    val name: String
)
