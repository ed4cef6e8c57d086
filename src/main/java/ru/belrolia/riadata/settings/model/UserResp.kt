/*
 * Wraps a single User that may be null, so callers must handle absence.
 */
package ru.belrolia.riadata.settings.model

data class UserResp (
    val user: User?
)
