/*
 * Pairs a non-null token with an AuthError list that may be null.
 */
package ru.belrolia.riadata.settings.model

data class AuthResp(
    val token: String,
    val errors: List<AuthError>?
)
