/*
 * Holds one error entry; code is the only field that can be reassigned.
 */
package ru.belrolia.riadata.settings.model

data class AuthError(
    val status: String,
    var code: String,
    val source: Source
)
