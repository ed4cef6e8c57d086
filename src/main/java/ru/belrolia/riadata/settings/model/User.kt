/*
 * Groups identity, names, email and verification flag, avatar URL and Provider list, all non-null.
 */
package ru.belrolia.riadata.settings.model

data class User(
    val id: String,
    val email: String,
    val isEmailVerified: Boolean,
    val firstName: String,
    val lastName: String,
    val displayName: String,
    val avatarUrl: String,
    val providers: List<Provider>
)
